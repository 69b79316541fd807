/*
 * Per-field flags, all true by default, that keep SignValues from reporting required-field or
 * confirmation errors while a flag stays set.
 */
package br.com.cyroto.progressoam.models.sign

data class ListenerFirstUse (
    val name: Boolean = true,
    val familyName: Boolean = true,
    val birthdate: Boolean = true,
    val email: Boolean = true,
    val phoneNumber: Boolean = true,
    val password: Boolean = true,
    val confirmPassword: Boolean = true
)

/*
 * Holds one optional validation message per listener field, built by SignValues.errorMessage; null
 * means that field shows no error.
 */
package br.com.cyroto.progressoam.models.sign

data class ListenerErrorMessage (
    val name : String? = null,
    val familyName : String? = null,
    val birthdate : String? = null,
    val email : String? = null,
    val phoneNumber : String? = null,
    val password : String? = null,
    val confirmPassword : String? = null
)

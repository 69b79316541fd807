/*
 * Pairs an optional Radio with optional Settings. Both start as null.
 */
package br.com.cyroto.progressoam.models.radio

data class RadioModel(
    var radio: Radio? = null,
    var settings: Settings? = null
)

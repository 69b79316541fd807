/*
 * Holds one Gson-parsed social contact; an empty value or a NONE type counts as absent.
 */
package br.com.cyroto.progressoam.models.social

import com.google.gson.annotations.SerializedName

data class Social(
    @SerializedName("type")
    val type: SocialType = SocialType.NONE,
    @SerializedName("value")
    private val value: String = ""
) {
    fun isNone(): Boolean = value.isEmpty() || type == SocialType.NONE
    /**
     * A PHONE entry with value 123 gives tel:123.
     */
    fun getCompleteValue(): String = "${type.prefix}${value}"
}

/*
 * Gson maps JSON fields onto this category. The raw name and status strings stay private and are
 * read through derived getters: name decodes HTML entities, and status becomes a boolean.
 */
package br.com.cyroto.progressoam.models.podcast

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.apache.commons.text.StringEscapeUtils

data class Category(
        @Expose
        @SerializedName("name")
        private val _name: String,
        @Expose
        @SerializedName("status")
        private val _status: String,
        @Expose
        @SerializedName("icon")
        val icon: String,
        @Expose
        @SerializedName("color")
        val color: String,
        @Expose
        @SerializedName("id")
        var id: String
) {
    val name: String
        get() = StringEscapeUtils.unescapeHtml4(_name)

    /**
     * Only "i", "I", "inactive" and "Inactive" give false. Any other text, such as "active",
     * counts as active.
     */
    val status: Boolean
        get() = when (_status) {
            "i" -> false
            "I" -> false
            "inactive" -> false
            "Inactive" -> false
            else -> true
        }
}

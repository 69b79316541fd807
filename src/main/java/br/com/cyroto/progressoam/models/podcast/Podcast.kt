package br.com.cyroto.progressoam.models.podcast

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.apache.commons.text.StringEscapeUtils

/**
 * Gson model for one episode. The categories field holds category ids as strings, not Category
 * objects.
 */
data class Podcast(
    @Expose
    @SerializedName("timestamp")
    val timestamp: Long = 0L,
    @Expose
    @SerializedName("name")
    private val _name: String,
    @Expose
    @SerializedName("file")
    val file: String,
    @Expose
    @SerializedName("duration")
    val duration: String,
    @Expose
    @SerializedName("image")
    val image: String,
    @Expose
    @SerializedName("categories")
    val categories: List<String>
) {
    /**
     * Decodes HTML entities on every read, so "Rock &amp; Pop" comes back as "Rock & Pop".
     */
    val name: String
        get() = StringEscapeUtils.unescapeHtml4(_name)
}

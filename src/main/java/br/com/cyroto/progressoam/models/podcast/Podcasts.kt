/*
 * Holds the parsed podcasts and categories. Each list defaults to empty.
 */
package br.com.cyroto.progressoam.models.podcast

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Podcasts(
        @Expose
        @SerializedName("podcasts")
        val podcasts: List<Podcast> = listOf(),
        @Expose
        @SerializedName("categories")
        val categories: List<Category> = listOf()
) {
    /**
     * Recomputed on each read, this keeps only categories whose status is true.
     */
    val activeCategoryList: List<Category>
        get() = categories.filter { it.status }
}

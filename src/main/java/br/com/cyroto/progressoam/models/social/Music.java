/*
 * Write-only request model of the song a listener asks for. Both fields carry @Expose, so a Gson
 * that skips fields without that mark still writes them.
 */
package br.com.cyroto.progressoam.models.social;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The song of a listener's request (name and artist).
 */
public class Music {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("author")
    private String author;

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}

/*
 * Read-only Gson model of one radio in a group. Each field is a String filled from the JSON key of
 * the same name and stays null when that key is absent.
 */
package br.com.cyroto.progressoam.models.radio;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one radio of a group (GET /radiogroup/{radioGroupId}).
 */
public class Radio {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    @SerializedName("location")
    private String location;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLocation() {
        return location;
    }
}

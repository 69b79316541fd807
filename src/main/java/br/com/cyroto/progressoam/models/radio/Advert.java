package br.com.cyroto.progressoam.models.radio;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an advert of the radio's settings; "local" is where it shows, e.g. "home".
 */
public class Advert {

    /**
     * Null when absent, so compare it as "home".equals(local) rather than calling equals on it.
     */
    @SerializedName("local")
    private String local;
    @SerializedName("type")
    private String type;
    @SerializedName("image")
    private String image;

    public String getLocal() {
        return local;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }
}

/*
 * Read-only Gson model of one radio's settings: colours, channels, RSS feed, social links, store
 * links, splash image and adverts. Each list stays null, not empty, when the JSON lacks its key.
 */
package br.com.cyroto.progressoam.models.radio;

import com.google.gson.annotations.SerializedName;
import br.com.cyroto.progressoam.models.social.Social;
import java.util.List;

/**
 * Gson model of a radio's settings (GET /{radioid}).
 */
public class Settings {

    @SerializedName("radioId")
    private String radioId;
    @SerializedName("color")
    private Color color;
    /**
     * Each Channel carries an rds address, which Requests.getRds fetches as an absolute URL.
     */
    @SerializedName("channels")
    private List<Channel> channels;
    @SerializedName("rss")
    private String rss;
    @SerializedName("social")
    private List<Social> social;
    @SerializedName("linkAndroid")
    private String linkAndroid;
    @SerializedName("linkIos")
    private String linkIos;
    /**
     * Read from the S3 address that UploadTransferService.endpoint gives.
     */
    @SerializedName("splash")
    private String splash;
    /**
     * Advert.local names where each advert shows, such as home.
     */
    @SerializedName("adverts")
    private List<Advert> adverts;

    public String getRadioId() {
        return radioId;
    }

    public Color getColor() {
        return color;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public String getRss() {
        return rss;
    }

    public List<Social> getSocial() {
        return social;
    }

    public String getLinkAndroid() {
        return linkAndroid;
    }

    public String getLinkIos() {
        return linkIos;
    }

    public String getSplash() {
        return splash;
    }

    public List<Advert> getAdverts() {
        return adverts;
    }
}

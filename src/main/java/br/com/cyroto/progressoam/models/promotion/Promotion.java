/*
 * Read-only Gson model of a promotion, with getters and no setters. It is Serializable, so Java
 * serialization of it also needs the PromotionPrizesItem objects in prizes to be Serializable.
 */
package br.com.cyroto.progressoam.models.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a promotion; the timestamp is its id.
 */
public class Promotion implements Serializable {

    /**
     * A boxed Long that stays null when the JSON lacks the key, so unboxing it to long would then
     * throw.
     */
    @SerializedName("timestamp")
    private Long timestamp;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("drawDate")
    private String drawDate;
    @SerializedName("endingDate")
    private String endingDate;
    @SerializedName("prizes")
    private List<PromotionPrizesItem> prizes;
    /**
     * The video page that YoutubeModal.show loads and can also open outside the app.
     */
    @SerializedName("linkYoutube")
    private String linkYoutube;
    @SerializedName("linkRegulation")
    private String linkRegulation;

    public Long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDrawDate() {
        return drawDate;
    }

    public String getEndingDate() {
        return endingDate;
    }

    public List<PromotionPrizesItem> getPrizes() {
        return prizes;
    }

    public String getLinkYoutube() {
        return linkYoutube;
    }

    public String getLinkRegulation() {
        return linkRegulation;
    }
}

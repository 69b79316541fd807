/*
 * Request body for POST /{radioid}/favorite-song, which sets a listener's like flag for a named
 * song on a radio.
 */
package br.com.cyroto.progressoam.models.social;

import br.com.cyroto.progressoam.models.listener.Listener;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeSong {

    @Expose
    @SerializedName("like")
    private Boolean like;
    @Expose
    @SerializedName("listener")
    private Listener listener;
    @Expose
    @SerializedName("nameMusic")
    private String nameMusic;
    @Expose
    @SerializedName("radioId")
    private String radioId;

    public LikeSong() {
    }

    public Boolean getLike() {
        return like;
    }

    public Listener getListener() {
        return listener;
    }

    public String getNameMusic() {
        return nameMusic;
    }

    public String getRadioId() {
        return radioId;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setNameMusic(String nameMusic) {
        this.nameMusic = nameMusic;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

}

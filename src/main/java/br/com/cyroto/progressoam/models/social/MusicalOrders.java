/*
 * Request body for POST /{radioid}/musical-orders, pairing the listener who makes a song request
 * with the requested Music.
 */
package br.com.cyroto.progressoam.models.social;

import br.com.cyroto.progressoam.models.listener.Listener;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MusicalOrders {

    @Expose
    @SerializedName("listener")
    private Listener listener;
    @Expose
    @SerializedName("music")
    private Music music;

    public MusicalOrders() {
    }

    public Listener getListener() {
        return listener;
    }

    public Music getMusic() {
        return music;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

}

package br.com.cyroto.progressoam.models.listener;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that links a listener (id = e-mail) to a radio.
 */
public class RadioListener {

    /**
     * Holds the listener's e-mail, the same value getListeners takes as its path id.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("radioId")
    private String radioId;
    @SerializedName("name")
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public void setName(String name) {
        this.name = name;
    }
}

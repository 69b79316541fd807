/*
 * Maps a status reply to and from JSON with Gson under the keys isListener and status. The fields
 * start as false and null, so a reply missing a key leaves getListener returning false and
 * getStatus returning null.
 */
package br.com.cyroto.progressoam.models;

import com.google.gson.annotations.SerializedName;

public class ResponseCheck {

    @SerializedName("isListener")
    private Boolean isListener = false;

    @SerializedName("status")
    private String status = null;

    /**
     * Get listener status
     * @return isListener
     **/
    public Boolean getListener() {
        return isListener;
    }

    /**
     * Get current status
     * @return status
     **/
    public String getStatus() {
        return status;
    }

    public void setListener(Boolean listener) {
        isListener = listener;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

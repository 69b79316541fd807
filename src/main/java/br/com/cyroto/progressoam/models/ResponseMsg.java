package br.com.cyroto.progressoam.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the API's writes; "success" is the only status the app takes as a success.
 */
public class ResponseMsg {

    /**
     * Stays null when the answer has no "status" field, so compare it as "success".equals(status).
     */
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}

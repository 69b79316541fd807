package br.com.cyroto.progressoam.models.programs;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Gson model of a program's host; picture is a file name under the radio's S3 folder.
 */
public class Host implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Only a file name; it becomes an address when joined with UploadTransferService.endpoint()
     * and the radio's S3 folder.
     */
    @SerializedName("picture")
    private String picture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}

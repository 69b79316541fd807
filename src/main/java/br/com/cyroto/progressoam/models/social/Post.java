/*
 * One social-feed post. It is the body of POST /{radioid}/posts, the reply to that call, and the
 * item type of a Posts page.
 */
package br.com.cyroto.progressoam.models.social;

import com.google.gson.annotations.SerializedName;

public class Post {

    /**
     * This is a primitive long, so a post whose JSON lacks this key holds 0, not null.
     */
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * The String fields default to an empty string rather than null, so getters return empty text
     * for anything never set. An explicit JSON null still overwrites the default with null.
     */
    @SerializedName("authorId")
    private String authorId = "";
    @SerializedName("authorName")
    private String authorName = "";
    @SerializedName("authorPicture")
    private String authorPicture = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("content")
    private String content = "";
    @SerializedName("attachment")
    private String attachment = "";
    @SerializedName("radioId")
    private String radioId = "";

    /**
     * Gson builds instances through this no-arg constructor, which runs the field initializers, so
     * the defaults above hold for any key missing from a reply.
     */
    public Post() {
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPicture() {
        return authorPicture;
    }

    public String getContent() {
        return content;
    }

    public String getRadioId() {
        return radioId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorPicture(String authorPicture) {
        this.authorPicture = authorPicture;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

}

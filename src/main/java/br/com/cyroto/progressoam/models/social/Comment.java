/*
 * Holds one comment on a social post as plain fields mapped to JSON keys. The client's comments
 * GET returns these inside Comments, and its comments POST both takes and returns one. Every field
 * starts as null, so a value stays null until a setter or deserialization fills it.
 */
package br.com.cyroto.progressoam.models.social;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Comment {

    @SerializedName("authorId")
    private String authorId = null;
    @SerializedName("authorName")
    private String authorName = null;
    @SerializedName("authorPicture")
    private String authorPicture = null;
    @SerializedName("content")
    private String content = null;
    @SerializedName("timestamp")
    private BigDecimal timestamp = null;
    @SerializedName("postId")
    private String postId = null;
    @SerializedName("radioId")
    private String radioId = null;

    public Comment() {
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

    public String getPostId() {
        return postId;
    }

    public String getRadioId() {
        return radioId;
    }

    public BigDecimal getTimestamp() {
        return timestamp;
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

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public void setTimestamp(BigDecimal timestamp) {
        this.timestamp = timestamp;
    }

}

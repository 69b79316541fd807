/*
 * One page of comments, plus the key for fetching the next page.
 */
package br.com.cyroto.progressoam.models.social;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class Comments {

    /**
     * The comments GET takes lastKey as a String query value, so this number must be turned into
     * text to request the next page.
     */
    @SerializedName("lastKey")
    private BigDecimal lastKey = null;
    @SerializedName("comments")
    private List<Comment> comments = null;

    public Comments() {
    }

    public List<Comment> getComments() {
        return comments;
    }

    public BigDecimal getLastKey() {
        return lastKey;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setLastKey(BigDecimal lastKey) {
        this.lastKey = lastKey;
    }

}

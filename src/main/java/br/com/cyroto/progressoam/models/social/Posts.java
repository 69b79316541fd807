/*
 * One page of posts from GET /{radioid}/posts; passing lastKey back as that call's query parameter
 * fetches the following page.
 */
package br.com.cyroto.progressoam.models.social;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Posts {

    /**
     * This defaults to an empty string, not null, unlike the list of posts.
     */
    @SerializedName("lastKey")
    private String lastKey = "";
    @SerializedName("posts")
    private List<Post> posts = null;

    public Posts() {
    }

    public String getLastKey() {
        return lastKey;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public void setLastKey(String lastKey) {
        this.lastKey = lastKey;
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }

}

/*
 * Gson model of one radio channel: a name, a main flag, an rds string, high and low lists of
 * stream strings, and an optional video stream string.
 */
package br.com.cyroto.progressoam.models.radio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Channel {

    /**
     * Boxed Boolean, so getMain returns null when the JSON lacks the key; unboxing that into a
     * plain boolean would throw a NullPointerException.
     */
    @SerializedName("main")
    private Boolean main = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("rds")
    private String rds = null;
    /**
     * Gson fills these lists with whatever strings it parses; they stay null, not empty, when the
     * key is missing.
     */
    @SerializedName("highStreams")
    private List<String> highStreams = null;
    @SerializedName("lowStreams")
    private List<String> lowStreams = null;
    /**
     * The JSON key is snake case, so this annotation, not the field name, decides which key Gson
     * reads into the field.
     */
    @SerializedName("streaming_video")
    private String streamingVideo = null;

    public List<String> getHighStreams() {
        return highStreams;
    }

    public List<String> getLowStreams() {
        return lowStreams;
    }

    public Boolean getMain() {
        return main;
    }

    public String getName() {
        return name;
    }

    public String getRds() {
        return rds;
    }

    public String getStreamingVideo() {
        return streamingVideo;
    }

    public void setHighStreams(List<String> highStreams) {
        this.highStreams = highStreams;
    }

    public void setLowStreams(List<String> lowStreams) {
        this.lowStreams = lowStreams;
    }

    public void setMain(Boolean main) {
        this.main = main;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRds(String rds) {
        this.rds = rds;
    }

    public void setStreamingVideo(String streamingVideo) {
        this.streamingVideo = streamingVideo;
    }

}

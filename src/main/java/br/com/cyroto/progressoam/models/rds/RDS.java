/*
 * Gson model pairing the song under "musica_play" with the one under "musica_next"; both fields
 * use MusicaPlay, so MusicaNext plays no part here.
 */
package br.com.cyroto.progressoam.models.rds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RDS {

    @SerializedName("musica_play")
    @Expose
    private MusicaPlay musicaPlay;
    /**
     * Either field is null when its key is absent, so callers should check it first.
     */
    @SerializedName("musica_next")
    @Expose
    private MusicaPlay musicaNext;

    public MusicaPlay getMusicaPlay() {
        return musicaPlay;
    }

    public void setMusicaPlay(MusicaPlay musicaPlay) {
        this.musicaPlay = musicaPlay;
    }

    public MusicaPlay getMusicaNext() {
        return musicaNext;
    }

    public void setMusicaNext(MusicaPlay musicaNext) {
        this.musicaNext = musicaNext;
    }

}

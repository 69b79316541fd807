/*
 * Gson model of a song entry with the same three keys as MusicaNext; RDS uses this type for both
 * its current and next song.
 */
package br.com.cyroto.progressoam.models.rds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MusicaPlay {

    /**
     * Since break is a reserved word in Java, SerializedName binds the JSON "break" key to the
     * _break field.
     */
    @SerializedName("break")
    @Expose
    private String _break;
    @SerializedName("interprete")
    @Expose
    private String interprete;
    @SerializedName("titulo")
    @Expose
    private String titulo;

    public String getBreak() {
        return _break;
    }

    public void setBreak(String _break) {
        this._break = _break;
    }

    public String getInterprete() {
        return interprete;
    }

    public void setInterprete(String interprete) {
        this.interprete = interprete;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

}

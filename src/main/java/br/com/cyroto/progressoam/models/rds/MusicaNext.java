/*
 * Gson model of a song entry with three strings from the "break", "interprete" and "titulo" keys;
 * @Expose matters only when Gson excludes unexposed fields.
 */
package br.com.cyroto.progressoam.models.rds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MusicaNext {

    /**
     * break is a Java keyword, so the field is named _break and the annotation maps the JSON key
     * onto it.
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

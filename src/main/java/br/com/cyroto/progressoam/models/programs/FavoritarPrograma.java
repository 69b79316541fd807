/*
 * Wraps one FavoriteProgram under the JSON key favorite_program, so Gson reads or writes that
 * record nested one level down; the getter returns null until the record is set or read.
 */
package br.com.cyroto.progressoam.models.programs;

import com.google.gson.annotations.SerializedName;

public class FavoritarPrograma {

    @SerializedName("favorite_program")
    private FavoriteProgram favoriteProgram = null;

    /**
     * Get favoriteProgram
     * @return favoriteProgram
     **/
    public FavoriteProgram getFavoriteProgram() {
        return favoriteProgram;
    }

    public void setFavoriteProgram(FavoriteProgram favoriteProgram) {
        this.favoriteProgram = favoriteProgram;
    }

}

/*
 * Gson model of a radio's colour scheme, holding seven raw strings for background, gradient ends,
 * fonts, icons, menu and player; nothing here parses or checks their format.
 */
package br.com.cyroto.progressoam.models.radio;

import com.google.gson.annotations.SerializedName;

public class Color {

    /**
     * Each field starts null and keeps that value when Gson finds no matching key.
     */
    @SerializedName("bg")
    private String bg = null;
    /**
     * Hyphenated JSON keys cannot be Java identifiers, so SerializedName maps "degrade-bottom" and
     * "degrade-top" onto camel-case fields; renaming the field is harmless, changing the
     * annotation string breaks parsing.
     */
    @SerializedName("degrade-bottom")
    private String degradeBottom = null;
    @SerializedName("degrade-top")
    private String degradeTop = null;
    @SerializedName("fonts")
    private String fonts = null;
    @SerializedName("icons")
    private String icons = null;
    @SerializedName("menu")
    private String menu = null;
    @SerializedName("player")
    private String player = null;

    public String getBg() {
        return bg;
    }

    public String getDegradeBottom() {
        return degradeBottom;
    }

    public String getDegradeTop() {
        return degradeTop;
    }

    public String getFonts() {
        return fonts;
    }

    public String getIcons() {
        return icons;
    }

    public String getMenu() {
        return menu;
    }

    public String getPlayer() {
        return player;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setDegradeBottom(String degradeBottom) {
        this.degradeBottom = degradeBottom;
    }

    public void setDegradeTop(String degradeTop) {
        this.degradeTop = degradeTop;
    }

    public void setFonts(String fonts) {
        this.fonts = fonts;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

}

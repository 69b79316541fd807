package br.com.cyroto.progressoam.helpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.cyroto.progressoam.models.radio.Color;
import br.com.cyroto.progressoam.models.radio.Settings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Applies the radio's colours (session "SETTINGS": Settings.color, six-digit hex strings) to views.
 */
public class ColorsUtils {

    /**
     * A six-digit hex colour, with or without its '#', as a colour int.
     */
    public static int toHex6(String hex) {
        // "1A2B3C" and "#1A2B3C" both give 0xFF1A2B3C, six digits being fully opaque. Malformed
        // text throws IllegalArgumentException.
        return android.graphics.Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }

    private static Color colors(Sessao session) {
        Settings settings = session.getObject("SETTINGS", Settings.class);
        // Null when no SETTINGS are stored.
        return settings == null ? null : settings.getColor();
    }

    public static int setFontColor(Sessao session) {
        // Settings with a font colour must be stored; with none this throws.
        return toHex6(colors(session).getFonts());
    }

    public static void changeTextViewColor(Sessao session, TextView view) {
        view.setTextColor(setFontColor(session));
    }

    public static void changeTextInputColor(Sessao session, TextInputLayout layout, TextInputEditText edit) {
        ColorStateList fonts = ColorStateList.valueOf(setFontColor(session));
        // One colour for every state of stroke, hint and text.
        layout.setBoxStrokeColorStateList(fonts);
        layout.setHintTextColor(fonts);
        edit.setTextColor(fonts);
    }

    /**
     * The button takes the menu colour as its background and the font colour as its text.
     */
    public static void changeButtonColor(Sessao session, Button button) {
        Color color = colors(session);
        // Without stored settings the button keeps its theme colours.
        if (color != null) {
            changeColor(button, color.getMenu());
            button.setTextColor(toHex6(color.getFonts()));
        }
    }

    /**
     * For dialogs, which have a context but no session: the colours are read from the stored
     * settings; with none stored the button keeps its theme colours.
     */
    public static void resetColorButton(Context context, Button button) {
        changeButtonColor(new Sessao(context), button);
    }

    public static void changeColor(Button view, String hexColor) {
        view.setBackgroundTintList(ColorStateList.valueOf(toHex6(hexColor)));
    }

    public static void changeIconColor(Button view, String hexColor) {
        // A null colour leaves the button as it is.
        if (hexColor != null) {
            changeColor(view, hexColor);
        }
    }

    public static void changeProgressTextColor(Sessao session, ProgressBar progress) {
        // Either a null session or absent settings leaves the progress bar's tint unchanged.
        Color color = session == null ? null : colors(session);
        if (color != null) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(toHex6(color.getFonts())));
        }
    }
}

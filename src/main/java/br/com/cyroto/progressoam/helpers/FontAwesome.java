package br.com.cyroto.progressoam.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws its text (icon glyphs such as "&#xf0f3;") with the Font Awesome font in
 * assets/fonts.
 */
public class FontAwesome extends AppCompatTextView {

    public FontAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is loaded from assets on every construction; the path must match the file under
        // assets/fonts.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf"));
    }
}

/*
 * Gives typed access to the two views of the sobre_item layout, an ImageView and a TextView under
 * a LinearLayout root. inflate hands the inflated root to bind, which finds both by ID, throws
 * naming the first one missing, and otherwise builds the binding.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class SobreItemBinding implements ViewBinding {

    @NonNull

    private final LinearLayout rootView;

    @NonNull

    public final ImageView iconSocial;

    @NonNull

    public final TextView txtSocial;

    private SobreItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconSocial, @NonNull TextView txtSocial) {
        this.rootView = rootView;
        this.iconSocial = iconSocial;
        this.txtSocial = txtSocial;
    }

    @Override

    @NonNull

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull

    public static SobreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached, so the result is the LinearLayout root that bind expects.
     * With attachToParent true it is then added to parent, which must be non-null.
     */
    @NonNull

    public static SobreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sobre_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static SobreItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // icon_social is checked before txt_social, so when both are absent the message names
        // icon_social.
        missingId: {
            id = R.id.icon_social;
            ImageView iconSocial = ViewBindings.findChildViewById(rootView, id);
            if (iconSocial == null) {
                break missingId;
            }
            id = R.id.txt_social;
            TextView txtSocial = ViewBindings.findChildViewById(rootView, id);
            if (txtSocial == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the tree passed to bind is not rooted at
            // a LinearLayout.
            return new SobreItemBinding((LinearLayout) rootView, iconSocial, txtSocial);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}

/*
 * Wraps the nav_header layout and exposes only its ConstraintLayout root; bind looks up no
 * children, so it succeeds for any ConstraintLayout.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.cyroto.progressoam.R;

public final class NavHeaderBinding implements ViewBinding {

    @NonNull

    private final ConstraintLayout rootView;

    private NavHeaderBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull

    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull

    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nav_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static NavHeaderBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only null guard; without it a
        // null root would pass the cast and be stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }


        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new NavHeaderBinding((ConstraintLayout) rootView);
    }
    
}

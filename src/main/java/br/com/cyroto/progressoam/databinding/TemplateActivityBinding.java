/*
 * Gives typed access to the template_activity layout: its LinearLayout root and a ViewStub inside
 * it. bind resolves the stub by ID and throws naming it if absent. contentHome is not looked up;
 * it is the root itself.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class TemplateActivityBinding implements ViewBinding {

    @NonNull

    private final LinearLayout rootView;

    @NonNull

    public final LinearLayout contentHome;

    @NonNull

    public final ViewStub stub;

    private TemplateActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentHome, @NonNull ViewStub stub) {
        this.rootView = rootView;
        this.contentHome = contentHome;
        this.stub = stub;
    }

    @Override

    @NonNull

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull

    public static TemplateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull

    public static TemplateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.template_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast before the labeled block, so a root that is not a LinearLayout fails with
     * ClassCastException before the stub lookup is attempted.
     */
    @NonNull

    public static TemplateActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        LinearLayout contentHome = (LinearLayout) rootView;

        int id;
        missingId: {
            // A ViewStub removes itself from its parent when inflated, so this lookup can only
            // succeed if bind runs before the stub is inflated.
            id = R.id.stub;
            ViewStub stub = ViewBindings.findChildViewById(rootView, id);
            if (stub == null) {
                break missingId;
            }
            return new TemplateActivityBinding((LinearLayout) rootView, contentHome, stub);
        }
        // Reached only when the stub lookup fails, so the message always names the stub ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}

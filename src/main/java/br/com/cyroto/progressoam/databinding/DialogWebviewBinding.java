/*
 * Gives typed access to the views of the dialog_webview layout: a close button, a title TextView,
 * a WebView and an inner ConstraintLayout. inflate builds the layout and hands its root to bind,
 * which can also take a root inflated elsewhere; bind either returns a binding with every field
 * set or throws.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class DialogWebviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnFechar;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final WebView webview;

    /**
     * Only bind calls this, and only after every lookup succeeded, which backs the non-null marks
     * on the fields.
     */
    private DialogWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFechar,
            @NonNull ConstraintLayout constraintLayout, @NonNull TextView txtTitle,
            @NonNull WebView webview) {
        this.rootView = rootView;
        this.btnFechar = btnFechar;
        this.constraintLayout = constraintLayout;
        this.txtTitle = txtTitle;
        this.webview = webview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's root, not parent; parent, if
        // given, still supplies layout params, and it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWebviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it on the first view not found, and that
        // view's name is the one reported.
        missingId: {
            id = R.id.btn_fechar;
            Button btnFechar = ViewBindings.findChildViewById(rootView, id);
            if (btnFechar == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new DialogWebviewBinding((ConstraintLayout) rootView, btnFechar, constraintLayout,
                    txtTitle, webview);
        }
        // getResourceName gives the package:id/name form, e.g. ending in id/webview when the
        // WebView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

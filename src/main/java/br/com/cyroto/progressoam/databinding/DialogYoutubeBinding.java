/*
 * Gives typed access to the views of the dialog_youtube layout: a close button, a second button, a
 * title TextView, a WebView and an inner ConstraintLayout. inflate creates the layout and passes
 * its root to bind; bind resolves every view by id and returns a fully populated binding or throws
 * naming the first view it could not find.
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

public final class DialogYoutubeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnFechar;

    @NonNull
    public final Button btnGotoYoutube;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final WebView webview;

    /**
     * Private; bind is the only caller and reaches it only when all five lookups returned views.
     */
    private DialogYoutubeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFechar,
            @NonNull Button btnGotoYoutube, @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView txtTitle, @NonNull WebView webview) {
        this.rootView = rootView;
        this.btnFechar = btnFechar;
        this.btnGotoYoutube = btnGotoYoutube;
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
    public static DialogYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root gets no layout params from one and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogYoutubeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root; the
        // addView below then attaches it, and fails if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.dialog_youtube, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogYoutubeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the id that failed; checks run in the order listed, so with several views
        // missing only the first is reported.
        missingId: {
            id = R.id.btn_fechar;
            Button btnFechar = ViewBindings.findChildViewById(rootView, id);
            if (btnFechar == null) {
                break missingId;
            }

            id = R.id.btn_goto_youtube;
            Button btnGotoYoutube = ViewBindings.findChildViewById(rootView, id);
            if (btnGotoYoutube == null) {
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

            // The root is cast to ConstraintLayout, so the layout must use that as its top-level
            // view.
            return new DialogYoutubeBinding((ConstraintLayout) rootView, btnFechar, btnGotoYoutube,
                    constraintLayout, txtTitle, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the mini_player layout. Its ConstraintLayout root has
 * descendants of type RelativeLayout, ConstraintLayout, ProgressBar and Button, plus two
 * TextViews. inflate passes the freshly inflated root to bind, which resolves the six children by
 * ID and throws on the first one missing.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class MiniPlayerBinding implements ViewBinding {

    @NonNull

    private final ConstraintLayout rootView;

    @NonNull

    public final RelativeLayout layPlay;

    /**
     * miniPlayer comes from a lookup among the root's descendants rather than from casting the
     * root. It is therefore a different view from rootView, even though both are
     * ConstraintLayouts.
     */
    @NonNull

    public final ConstraintLayout miniPlayer;

    @NonNull

    public final ProgressBar playLoading;

    @NonNull

    public final Button playMiniBtn;

    @NonNull

    public final TextView txtMiniRadio;

    @NonNull

    public final TextView txtOuvindo;

    private MiniPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout layPlay, @NonNull ConstraintLayout miniPlayer, @NonNull ProgressBar playLoading, @NonNull Button playMiniBtn, @NonNull TextView txtMiniRadio, @NonNull TextView txtOuvindo) {
        this.rootView = rootView;
        this.layPlay = layPlay;
        this.miniPlayer = miniPlayer;
        this.playLoading = playLoading;
        this.playMiniBtn = playMiniBtn;
        this.txtMiniRadio = txtMiniRadio;
        this.txtOuvindo = txtOuvindo;
    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached and without layout params from a container.
     */
    @NonNull

    public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate is told not to attach, so it returns the mini_player root. Attachment, when
     * requested, is done by addView and needs a non-null parent.
     */
    @NonNull

    public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mini_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static MiniPlayerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup records its ID first, so breaking out leaves id naming the missing view. For
        // example, with play_loading absent, lay_play and mini_player succeed and the message
        // names play_loading.
        missingId: {
            id = R.id.lay_play;
            RelativeLayout layPlay = ViewBindings.findChildViewById(rootView, id);
            if (layPlay == null) {
                break missingId;
            }
            id = R.id.mini_player;
            ConstraintLayout miniPlayer = ViewBindings.findChildViewById(rootView, id);
            if (miniPlayer == null) {
                break missingId;
            }
            id = R.id.play_loading;
            ProgressBar playLoading = ViewBindings.findChildViewById(rootView, id);
            if (playLoading == null) {
                break missingId;
            }
            id = R.id.play_mini_btn;
            Button playMiniBtn = ViewBindings.findChildViewById(rootView, id);
            if (playMiniBtn == null) {
                break missingId;
            }
            id = R.id.txt_mini_radio;
            TextView txtMiniRadio = ViewBindings.findChildViewById(rootView, id);
            if (txtMiniRadio == null) {
                break missingId;
            }
            id = R.id.txt_ouvindo;
            TextView txtOuvindo = ViewBindings.findChildViewById(rootView, id);
            if (txtOuvindo == null) {
                break missingId;
            }
            // Casting rootView to ConstraintLayout throws ClassCastException when bind is given a
            // tree with a different root type.
            return new MiniPlayerBinding((ConstraintLayout) rootView, layPlay, miniPlayer, playLoading,
                    playMiniBtn, txtMiniRadio, txtOuvindo);
        }
        // Only reachable by break, so id is the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}

/*
 * Gives typed access to the twenty-two view fields of the fragment_player layout: play, like,
 * share, alarm and other buttons, two ProgressBars, image and text views, and the nested layouts
 * that hold them. inflate creates the layout and passes its root to bind. bind resolves each child
 * view by id and, if all are present, builds a binding whose fields are all non-null; otherwise it
 * throws, naming the first absent view. One field, fragmentPlayer, is not looked up: it is the
 * root itself.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class FragmentPlayerBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as fragmentPlayer.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView adsImage;

    @NonNull
    public final ConstraintLayout adsLay;

    @NonNull
    public final RelativeLayout adsLayRl;

    @NonNull
    public final Button alarmBtn;

    @NonNull
    public final Button btnRds;

    @NonNull
    public final CardView cardImage;

    /**
     * Not found by id: bind assigns the root view itself here, so this and getRoot() refer to one
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout fragmentPlayer;

    @NonNull
    public final RelativeLayout layPlay;

    @NonNull
    public final LinearLayout layShare;

    @NonNull
    public final LinearLayout layoutText;

    @NonNull
    public final Button likeBtn;

    @NonNull
    public final ImageView logoPlayer;

    @NonNull
    public final ConstraintLayout parentView;

    @NonNull
    public final Button playBtn;

    @NonNull
    public final ProgressBar playLoading;

    @NonNull
    public final ProgressBar progressLike;

    @NonNull
    public final Button shareBtn;

    @NonNull
    public final TextView txtAnnouncement;

    @NonNull
    public final TextView txtRds;

    @NonNull
    public final TextView txtYoutube;

    @NonNull
    public final Button wallBtn;

    @NonNull
    public final Button youtubeBtn;

    /**
     * Private; bind calls it only after all twenty-one lookups succeeded, and passes the root
     * twice, once as rootView and once as fragmentPlayer.
     */
    private FragmentPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView adsImage,
            @NonNull ConstraintLayout adsLay, @NonNull RelativeLayout adsLayRl,
            @NonNull Button alarmBtn, @NonNull Button btnRds, @NonNull CardView cardImage,
            @NonNull FrameLayout fragmentPlayer, @NonNull RelativeLayout layPlay,
            @NonNull LinearLayout layShare, @NonNull LinearLayout layoutText, @NonNull Button likeBtn,
            @NonNull ImageView logoPlayer, @NonNull ConstraintLayout parentView,
            @NonNull Button playBtn, @NonNull ProgressBar playLoading,
            @NonNull ProgressBar progressLike, @NonNull Button shareBtn,
            @NonNull TextView txtAnnouncement, @NonNull TextView txtRds,
            @NonNull TextView txtYoutube, @NonNull Button wallBtn, @NonNull Button youtubeBtn) {
        this.rootView = rootView;
        this.adsImage = adsImage;
        this.adsLay = adsLay;
        this.adsLayRl = adsLayRl;
        this.alarmBtn = alarmBtn;
        this.btnRds = btnRds;
        this.cardImage = cardImage;
        this.fragmentPlayer = fragmentPlayer;
        this.layPlay = layPlay;
        this.layShare = layShare;
        this.layoutText = layoutText;
        this.likeBtn = likeBtn;
        this.logoPlayer = logoPlayer;
        this.parentView = parentView;
        this.playBtn = playBtn;
        this.playLoading = playLoading;
        this.progressLike = progressLike;
        this.shareBtn = shareBtn;
        this.txtAnnouncement = txtAnnouncement;
        this.txtRds = txtRds;
        this.txtYoutube = txtYoutube;
        this.wallBtn = wallBtn;
        this.youtubeBtn = youtubeBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and no parent layout params are
        // applied to it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root rather than
        // parent, while a non-null parent still decides its layout params; the addView below is
        // the only attaching step and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each block writes id before its lookup, so on a break id holds the first view that was
        // not found. The lookups follow the order of the fields, so when several views are missing
        // the one earliest in that order is named.
        missingId: {
            id = R.id.ads_image;
            ImageView adsImage = ViewBindings.findChildViewById(rootView, id);
            if (adsImage == null) {
                break missingId;
            }

            id = R.id.ads_lay;
            ConstraintLayout adsLay = ViewBindings.findChildViewById(rootView, id);
            if (adsLay == null) {
                break missingId;
            }

            id = R.id.ads_lay_rl;
            RelativeLayout adsLayRl = ViewBindings.findChildViewById(rootView, id);
            if (adsLayRl == null) {
                break missingId;
            }

            id = R.id.alarm_btn;
            Button alarmBtn = ViewBindings.findChildViewById(rootView, id);
            if (alarmBtn == null) {
                break missingId;
            }

            id = R.id.btn_rds;
            Button btnRds = ViewBindings.findChildViewById(rootView, id);
            if (btnRds == null) {
                break missingId;
            }

            id = R.id.card_image;
            CardView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches only below the given view, so it would not
            // match the root's own id; the root is taken directly instead. id is left unchanged,
            // so a later miss still reports its own id.
            FrameLayout fragmentPlayer = (FrameLayout) rootView;

            id = R.id.lay_play;
            RelativeLayout layPlay = ViewBindings.findChildViewById(rootView, id);
            if (layPlay == null) {
                break missingId;
            }

            id = R.id.lay_share;
            LinearLayout layShare = ViewBindings.findChildViewById(rootView, id);
            if (layShare == null) {
                break missingId;
            }

            id = R.id.layout_text;
            LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
            if (layoutText == null) {
                break missingId;
            }

            id = R.id.like_btn;
            Button likeBtn = ViewBindings.findChildViewById(rootView, id);
            if (likeBtn == null) {
                break missingId;
            }

            id = R.id.logo_player;
            ImageView logoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (logoPlayer == null) {
                break missingId;
            }

            id = R.id.parent_view;
            // parent_view is a ConstraintLayout nested inside the root, distinct from
            // fragmentPlayer.
            ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
            if (parentView == null) {
                break missingId;
            }

            id = R.id.play_btn;
            Button playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.play_loading;
            ProgressBar playLoading = ViewBindings.findChildViewById(rootView, id);
            if (playLoading == null) {
                break missingId;
            }

            // progress_like and play_loading are both ProgressBars and are told apart only by id.
            id = R.id.progress_like;
            ProgressBar progressLike = ViewBindings.findChildViewById(rootView, id);
            if (progressLike == null) {
                break missingId;
            }

            id = R.id.share_btn;
            Button shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.txt_announcement;
            TextView txtAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (txtAnnouncement == null) {
                break missingId;
            }

            id = R.id.txt_rds;
            TextView txtRds = ViewBindings.findChildViewById(rootView, id);
            if (txtRds == null) {
                break missingId;
            }

            id = R.id.txt_youtube;
            TextView txtYoutube = ViewBindings.findChildViewById(rootView, id);
            if (txtYoutube == null) {
                break missingId;
            }

            id = R.id.wall_btn;
            Button wallBtn = ViewBindings.findChildViewById(rootView, id);
            if (wallBtn == null) {
                break missingId;
            }

            id = R.id.youtube_btn;
            Button youtubeBtn = ViewBindings.findChildViewById(rootView, id);
            if (youtubeBtn == null) {
                break missingId;
            }

            // The root is cast once more here; both this and the earlier cast to fragmentPlayer
            // need a FrameLayout root, and a different root fails at the first one with
            // ClassCastException.
            return new FragmentPlayerBinding((FrameLayout) rootView, adsImage, adsLay, adsLayRl,
                    alarmBtn, btnRds, cardImage, fragmentPlayer, layPlay, layShare, layoutText,
                    likeBtn, logoPlayer, parentView, playBtn, playLoading, progressLike, shareBtn,
                    txtAnnouncement, txtRds, txtYoutube, wallBtn, youtubeBtn);
        }
        // Reached only by a break; e.g. if every view through like_btn is found but logo_player is
        // not, id is R.id.logo_player and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

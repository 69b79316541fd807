/*
 * Shows the social wall's posts as cards and plays audio posts in place. Each bind fills in the
 * author, date and text, then shows the image area for image posts or the audio controls for audio
 * posts. One MediaPlayer serves the whole list. lastPodcast names the row that owns it, isPlaying
 * and firstTime record its state, and clickOnPlay uses them to decide whether to start, pause,
 * resume or switch. While a track plays, a runnable on the handler reschedules itself to update
 * that row's seek bar and elapsed time every second.
 */
package br.com.cyroto.progressoam.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.helpers.DateUtils;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.models.social.Post;
import br.com.cyroto.progressoam.player.PlayerHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.util.List;

public class MuralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor casts the given activity, so it must be a MainActivity.
     */
    private MainActivity mainActivity;
    /**
     * The list passed in is kept as it is, and getItemCount reads its current size.
     */
    private List<Post> posts;
    /**
     * True until a player has been prepared once. After that, clickOnPlay resumes or switches
     * instead of starting fresh.
     */
    private Boolean firstTime = true;
    private Boolean isPlaying = false;
    /**
     * Built without a looper argument, so the progress updates run on the thread that built the
     * adapter.
     */
    private final Handler handler = new Handler();
    /**
     * The track length, read when the player is prepared. The progress percentage divides by it.
     */
    private int lengthInMilliseconds;
    /**
     * The adapter position of the row whose audio the player holds.
     */
    private int lastPodcast;
    public MediaPlayer mediaPlayer;
    /**
     * The single pending progress runnable, kept so it can be removed.
     */
    private Runnable notification;

    public MuralAdapter(Activity activity, List<Post> posts) {
        this.mainActivity = (MainActivity)activity;
        this.posts = posts;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mainActivity).inflate(R.layout.card_mural_item, parent, false);
        return new MuralAdapter.RecyclerViewViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The play listener below also captures position, so a tap acts on the position from this
        // bind.
        final Post post = this.posts.get(position);
        final MuralAdapter.RecyclerViewViewHolder viewHolder = (MuralAdapter.RecyclerViewViewHolder)holder;
        viewHolder.txtName.setText(Utils.handleNull(post.getAuthorName()));
        viewHolder.txtDate.setText(DateUtils.formatTimeStamp(post.getTimestamp()));
        viewHolder.txtContent.setText(Utils.handleNull(post.getContent()));
        if(!post.getAuthorPicture().isEmpty()) {
            // Disk caching is off, so each bind fetches the picture again unless the memory cache
            // still holds it.
            Glide.with(this.mainActivity).load(post.getAuthorPicture()).placeholder(R.drawable.user).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.profileImage);
        } else {
            viewHolder.profileImage.setImageResource(R.drawable.user);
        }

        // A recycled holder starts as a text post, which needs nothing more; the branch of the
        // other types then sets the visibility it needs.
        viewHolder.layAudio.setVisibility(View.GONE);
        viewHolder.layImage.setVisibility(View.GONE);
        viewHolder.txtContent.setVisibility(View.VISIBLE);

        // An image post with an attachment shows the picture, and its text is hidden when the text
        // is empty.
        if(post.getType().equals("image") && !post.getAttachment().isEmpty()) {
            Glide.with(this.mainActivity).load(post.getAttachment()).diskCacheStrategy(DiskCacheStrategy.NONE).addListener(new RequestListener<Drawable>() {
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Hides the image area when loading fails. Returning false still lets Glide
                    // handle the failure on the target.
                    viewHolder.layImage.setVisibility(View.GONE);
                    return false;
                }

                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide put the drawable into postImage.
                    return false;
                }
            }).into(viewHolder.postImage);
            viewHolder.layAudio.setVisibility(View.GONE);
            viewHolder.layImage.setVisibility(View.VISIBLE);
            if(post.getContent().isEmpty()) {
                viewHolder.txtContent.setVisibility(View.GONE);
            }
        }

        if(post.getType().equals("audio") && !post.getAttachment().isEmpty()) {
            viewHolder.txtContent.setVisibility(View.GONE);
            viewHolder.layImage.setVisibility(View.GONE);
            viewHolder.layAudio.setVisibility(View.VISIBLE);
            viewHolder.btnPlay.setOnClickListener((view) -> {
                this.clickOnPlay(viewHolder, position, post.getAttachment());
            });
            // A bound row starts with the play icon. clickOnPlay and the prepared listener switch
            // it to pause.
            this.setupBtnPlay(viewHolder, false);
            // If this row owns the playing track, the updater restarts on this holder, so its seek
            // bar keeps moving after recycling.
            if(this.lastPodcast == position && this.isPlaying) {
                this.primarySeekBarProgressUpdater(viewHolder);
            }
        }

    }

    public int getItemCount() {
        return this.posts.size();
    }

    private void setupBtnPlay(MuralAdapter.RecyclerViewViewHolder viewHolder, boolean isPlay) {
        if(isPlay) {
            viewHolder.btnPlay.setImageResource(R.drawable.ic_pause_white);
        } else {
            viewHolder.btnPlay.setImageResource(R.drawable.ic_play_white);
        }

    }

    private void clickOnPlay(MuralAdapter.RecyclerViewViewHolder viewHolder, int position, String url) {
        // PlayerHolder.INSTANCE is paused first, before any row's audio starts.
        PlayerHolder.INSTANCE.pause();
        if(this.mediaPlayer == null) {
            // The screen released the player when it paused, or it failed: this tap starts anew.
            this.isPlaying = false;
            this.firstTime = true;
        }
        // The cases are as follows. Paused and never prepared: start. Paused on this row: resume.
        // Paused or playing on another row: stop and release the old player, refresh its row and
        // start this one. Playing on this row: pause. For example, with row 2 playing, a tap on
        // row 5 stops 2 and loads 5.
        if(!this.isPlaying) {
            if(this.firstTime) {
                this.startPodPlayer(viewHolder, position, url);
            } else if(this.lastPodcast == position) {
                this.primarySeekBarProgressUpdater(viewHolder);
                this.mediaPlayer.start();
                this.setupBtnPlay(viewHolder, true);
                this.isPlaying = true;
            } else {
                this.handler.removeCallbacks(this.notification);
                // Rebinding the old row resets its button to play. The updater was removed just
                // before, so that row stops updating as well.
                this.notifyItemChanged(this.lastPodcast);
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.startPodPlayer(viewHolder, position, url);
            }
        } else if(this.lastPodcast == position) {
            this.mediaPlayer.pause();
            this.setupBtnPlay(viewHolder, false);
            this.isPlaying = false;
        } else {
            this.handler.removeCallbacks(this.notification);
            this.notifyItemChanged(this.lastPodcast);
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.startPodPlayer(viewHolder, position, url);
        }

    }

    private void startPodPlayer(MuralAdapter.RecyclerViewViewHolder viewHolder, int position, String url) {
        try {
            // lastPodcast changes before preparing, so when the old row is rebound it is no longer
            // treated as the owner.
            this.lastPodcast = position;
            // The spinner replaces the button until the track is prepared or fails.
            viewHolder.btnPlay.setVisibility(View.GONE);
            viewHolder.loadPlay.setVisibility(View.VISIBLE);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setDataSource(url);
            // Preparing runs in the background, and playback and the pause icon start only in the
            // prepared listener.
            this.mediaPlayer.prepareAsync();
            this.mediaPlayer.setOnPreparedListener((player) -> {
                player.start();
                // The duration is read once here and used for every later percentage.
                this.lengthInMilliseconds = player.getDuration();
                this.primarySeekBarProgressUpdater(viewHolder);
                viewHolder.loadPlay.setVisibility(View.GONE);
                viewHolder.btnPlay.setVisibility(View.VISIBLE);
                this.setupBtnPlay(viewHolder, true);
                this.isPlaying = true;
                this.firstTime = false;
            });
            // Errors while preparing or playing go to failPodPlayer. Its true result marks the
            // error as handled, so no completion callback follows.
            this.mediaPlayer.setOnErrorListener((player, what, extra) -> this.failPodPlayer(viewHolder));
        } catch (IOException e) {
            Log.v("Exception: ", String.valueOf(e.getMessage()));
            this.failPodPlayer(viewHolder);
        }

    }

    /**
     * The audio could not be loaded or played: the row shows its "play" button again and, with no
     * player left, clickOnPlay starts a new one on the next tap, as on the first tap.
     */
    private boolean failPodPlayer(MuralAdapter.RecyclerViewViewHolder viewHolder) {
        // The updater stops first so it does not read the player being released.
        this.handler.removeCallbacks(this.notification);
        this.mediaPlayer.release();
        this.mediaPlayer = null;
        viewHolder.loadPlay.setVisibility(View.GONE);
        viewHolder.btnPlay.setVisibility(View.VISIBLE);
        this.setupBtnPlay(viewHolder, false);
        return true;
    }

    private void primarySeekBarProgressUpdater(MuralAdapter.RecyclerViewViewHolder viewHolder) {
        if(this.mediaPlayer != null) {
            // Progress is a percentage. For example, 30000 ms into a 120000 ms track gives 25. It
            // shows only while the holder still shows the post that owns the player.
            if(viewHolder.getAdapterPosition() == this.lastPodcast) {
                float progress = (float)this.mediaPlayer.getCurrentPosition() / (float)this.lengthInMilliseconds * 100.0F;
                viewHolder.seekBar.setProgress((int)progress);
                viewHolder.txtTempoPlay.setText(DateUtils.milliSecondsToTimer(this.mediaPlayer.getCurrentPosition()));
            }
            // Reschedules itself every second until removeCallbacks cancels it. notification
            // always holds the only runnable: an earlier one is removed before it.
            this.handler.removeCallbacks(this.notification);
            this.notification = () -> {
                this.primarySeekBarProgressUpdater(viewHolder);
            };
            this.handler.postDelayed(this.notification, 1000L);
        }

    }

    /**
     * Holds one card's views, looked up once when the holder is created. The adapter reads them
     * directly.
     */
    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName;
        private TextView txtDate;
        private TextView txtContent;
        private ImageView profileImage;
        private ImageView postImage;
        private ConstraintLayout layImage;
        private LinearLayout layAudio;
        private ProgressBar loadPlay;
        private ImageButton btnPlay;
        private SeekBar seekBar;
        private TextView txtTempoPlay;

        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
            this.txtName = itemView.findViewById(R.id.txt_name);
            this.txtDate = itemView.findViewById(R.id.txt_date);
            this.txtContent = itemView.findViewById(R.id.txt_content);
            this.profileImage = itemView.findViewById(R.id.image_profile);
            this.postImage = itemView.findViewById(R.id.post_image);
            this.layImage = itemView.findViewById(R.id.image_lay);
            this.layAudio = itemView.findViewById(R.id.podcast_lay);
            this.btnPlay = itemView.findViewById(R.id.btn_play_podcast);
            this.loadPlay = itemView.findViewById(R.id.loading_icon);
            this.seekBar = itemView.findViewById(R.id.seekbar_podcast);
            this.txtTempoPlay = itemView.findViewById(R.id.tempo_podcast);
        }
    }
}

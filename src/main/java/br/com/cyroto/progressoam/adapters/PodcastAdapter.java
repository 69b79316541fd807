/*
 * Shows a list of podcast episodes, each row with a date, title, play button, seek bar and elapsed
 * time, and plays at most one episode at a time through a single MediaPlayer held by the adapter.
 * A tap goes to clickOnPlay. It uses the flags isPlaying, isLoading and firstTime, plus
 * lastPodcast (the row that owns the player), to pause, to resume, or to stop the old player and
 * start a new one. startPodPlayer prepares the player asynchronously, and its prepared listener
 * starts playback and calls setSeekBar. The runnable set up there refreshes the owning row every
 * second on the adapter's handler, while rebinding and failPodPlayer keep each row's visuals in
 * step with the flags.
 */
package br.com.cyroto.progressoam.adapters;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.helpers.DateUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.podcast.Podcast;
import br.com.cyroto.progressoam.player.PlayerHolder;

import java.io.IOException;
import java.util.List;

public class PodcastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * True until a player has been started, and set true again after a failure, so the next tap
     * starts a fresh player instead of resuming one.
     */
    private Boolean firstTime = true;
    private List<Podcast> podcasts;
    private Activity context;
    public MediaPlayer mediaPlayer;
    /**
     * lastPodcast is the adapter position whose episode owns the player; it defaults to 0 before
     * anything plays.
     */
    private int lengthInMilliseconds, lastPodcast;
    /**
     * Both flags start false: the chained assignment gives isPlaying false and then gives
     * isLoading that same value.
     */
    private Boolean isPlaying, isLoading = isPlaying = false;
    /**
     * Created on the thread that builds the adapter, and posts the progress runnable back to that
     * thread.
     */
    private final Handler handler = new Handler();
    /**
     * The one progress runnable currently posted, kept so it can be removed before a new one is
     * posted or the player is released.
     */
    private Runnable notification;
    private Sessao session;
    private MainActivity mainActivity;

    public PodcastAdapter(Activity context, Sessao session, List<Podcast> podcasts) {
        this.context = context;
        this.podcasts = podcasts;
        this.session = session;
        this.mainActivity = (MainActivity) context;
    }

    /**
     * Pauses only while playing; the flags and the button icon are left as they are.
     */
    public void pausePodcast() {
        if (mediaPlayer != null && isPlaying) {
            mediaPlayer.pause();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_podcasts_item, viewGroup, false);
        return new RecyclerViewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return podcasts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Podcast podcast = podcasts.get(position);
        RecyclerViewViewHolder holder = (RecyclerViewViewHolder) viewHolder;

        holder.txtDate.setText(DateUtils.formatTimeStamp(podcast.getTimestamp()));
        holder.txtTitle.setText(podcast.getName());

        // The stream address joins a fixed storage path, the session's RADIO_ID and the podcast's
        // file name.
        String urlDownload = "https://s3.amazonaws.com/radiocontrole/radios/" + session.get("RADIO_ID") + "/podcasts/" + podcast.getFile();

        // The listener captures the position from this bind; a later bind of the holder at another
        // position installs a new listener.
        holder.btnPlay.setOnClickListener(view -> clickOnPlay(holder, position, urlDownload));

        // Every bind resets the row to "play" at 00:00, including the row that is currently
        // playing; that row's progress then follows the player again in this holder.
        setupBtnPlay(holder, false);
        holder.seekBar.setProgress(0);
        holder.txtTempo.setText("00:00");
        holder.btnPlay.setVisibility(View.VISIBLE);
        holder.loadingIcon.setVisibility(View.GONE);
        // Only the owning row reattaches progress, and not while preparing, because the prepared
        // listener does that itself. Before anything plays, position 0 matches the default
        // lastPodcast, but setSeekBar then does nothing because mediaPlayer is null.
        if (position == lastPodcast && !isLoading) {
            setSeekBar(holder);
        }

        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only drags by the user seek, while setProgress calls from the runnable arrive with
            // fromUser false. Because the bar's max is the duration, progress is in milliseconds:
            // dragging to 90000 seeks to the 90-second mark.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(progress);
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void clickOnPlay(@NonNull RecyclerViewViewHolder viewHolder, int position, String urlDownload) {
        // Called on every tap, before this adapter decides what to do with its own player.
        PlayerHolder.INSTANCE.pause();

        if (isPlaying || isLoading) {

            // A tap on the owning row while playing or loading pauses and shows the play icon; the
            // runnable stays posted, so the bar holds the paused position.
            if (lastPodcast == position) {
                mediaPlayer.pause();
                setupBtnPlay(viewHolder, false);
                isPlaying = false;
            } else {
                // A tap on another row while one is playing or loading releases the old player and
                // rebinds its row before the new one starts.
                stopPlayer(viewHolder);
                startPodPlayer(viewHolder, position, urlDownload);
            }
        } else {

            // No player exists yet, so there is nothing to resume or release.
            if (firstTime) {
                firstTime = false;
                startPodPlayer(viewHolder, position, urlDownload);
            } else {

                if (lastPodcast == position) { //O mesmo podcast que estava anteriormente
                    // The progress runnable is posted again on resume; setSeekBar removes the
                    // earlier one first.
                    setSeekBar(viewHolder);
                    mediaPlayer.start();
                    setupBtnPlay(viewHolder, true);
                    isPlaying = true;
                } else { //Um podcast diferente que estava sem ser o anterior
                    stopPlayer(viewHolder);
                    startPodPlayer(viewHolder, position, urlDownload);
                }
            }
        }
    }

    /**
     * Order matters: the callbacks are removed before release, so the progress runnable never
     * reads a released player. notifyItemChanged rebinds the old row back to its "play" state at
     * 00:00.
     */
    private void stopPlayer(RecyclerViewViewHolder viewHolder) {
        handler.removeCallbacks(notification);
        notifyItemChanged(lastPodcast);
        mediaPlayer.release();
        mediaPlayer = null;
        viewHolder.seekBar.setProgress(0);
        viewHolder.txtTempo.setText("00:00");
    }

    /**
     * lastPodcast changes at once, so a rebind during preparation treats this row as the owner.
     * The row shows a spinner until the prepared listener swaps it back to the button with the
     * pause icon.
     */
    private void startPodPlayer(@NonNull RecyclerViewViewHolder viewHolder, int position, String urlDownload) {
        try {
            lastPodcast = position;
            viewHolder.btnPlay.setVisibility(View.GONE);
            viewHolder.loadingIcon.setVisibility(View.VISIBLE);
            isLoading = true;

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(urlDownload);
            mediaPlayer.setOnPreparedListener(player -> {
                    // Runs when prepareAsync completes, and only from then on is the duration
                    // valid as the bar's max.
                    mediaPlayer.start();
                    lengthInMilliseconds = player.getDuration();
                    setSeekBar(viewHolder);
                    viewHolder.btnPlay.setVisibility(View.VISIBLE);
                    viewHolder.loadingIcon.setVisibility(View.GONE);
                    isLoading = false;
                    isPlaying = true;
                    setupBtnPlay(viewHolder, true);
            });
            // A failed prepare and a playback error both go to failPodPlayer. Its true result
            // tells MediaPlayer the error is handled, so no completion callback follows.
            mediaPlayer.setOnErrorListener((player, what, extra) -> failPodPlayer(viewHolder));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // setDataSource can throw IOException, and the same reset as for a player error
            // follows.
            Log.v("Exception: ", String.valueOf(e.getMessage()));
            failPodPlayer(viewHolder);
        }
    }

    /**
     * The podcast could not be loaded or played: the row shows its "play" button again and the next
     * tap starts a new player, as on the first tap.
     */
    private boolean failPodPlayer(@NonNull RecyclerViewViewHolder viewHolder) {
        handler.removeCallbacks(notification);
        mediaPlayer.release();
        mediaPlayer = null;
        isLoading = isPlaying = false;
        firstTime = true;
        viewHolder.btnPlay.setVisibility(View.VISIBLE);
        viewHolder.loadingIcon.setVisibility(View.GONE);
        setupBtnPlay(viewHolder, false);
        return true;
    }


    private void setupBtnPlay(@NonNull RecyclerViewViewHolder viewHolder, boolean isPlay) {
        if (isPlay) {
            viewHolder.btnPlay.setImageResource(R.drawable.ic_pause_white);
        } else {
            viewHolder.btnPlay.setImageResource(R.drawable.ic_play_white);
        }
    }

    /**
     * The bar's max is the track duration in milliseconds. The runnable, which replaces any earlier
     * one, then refreshes progress and the elapsed-time text every 1000 ms, starting immediately,
     * while the holder still shows the podcast that owns the player.
     */
    private void setSeekBar(@NonNull final RecyclerViewViewHolder viewHolder) {
        if (mediaPlayer != null){
            viewHolder.seekBar.setMax(mediaPlayer.getDuration());

            handler.removeCallbacks(notification);
            handler.postDelayed(notification = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The holder may have been recycled for another row. Updating only while
                        // its adapter position is still lastPodcast keeps this progress off other
                        // episodes' rows, and the runnable is posted again either way.
                        if (viewHolder.getAdapterPosition() == lastPodcast) {
                            viewHolder.seekBar.setProgress(mediaPlayer.getCurrentPosition());
                            viewHolder.txtTempo.setText(DateUtils.milliSecondsToTimer(mediaPlayer.getCurrentPosition()));
                        }
                        handler.postDelayed(this, 1000);
                    } catch (Exception ex) {
                        viewHolder.seekBar.setProgress(0);
                    }
                }
            }, 0);
        }
    }

    /**
     * Caches the row's views once per created view, so binds don't search the layout again.
     */
    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {

        private TextView txtDate, txtTitle, txtTempo;
        private ImageButton btnPlay;
        private SeekBar seekBar;
        private ProgressBar loadingIcon;

        public RecyclerViewViewHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.txt_date);
            txtTitle = view.findViewById(R.id.txt_title);
            btnPlay = view.findViewById(R.id.btn_play_podcast);
            seekBar = view.findViewById(R.id.seekbar_podcast);
            txtTempo = view.findViewById(R.id.tempo_podcast);
            loadingIcon = view.findViewById(R.id.loading_icon);
        }
    }
}

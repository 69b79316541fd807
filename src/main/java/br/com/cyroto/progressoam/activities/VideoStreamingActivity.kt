/*
 * Full-screen HLS video player for the URL passed in the "URL_VIDEO" extra. onCreate reads the
 * URL, then initPlayer builds the ExoPlayer, attaches the error listener, hides the controls,
 * builds the media source and starts playback. The lifecycle callbacks pause and resume playback,
 * and onDestroy detaches the listener, releases the player and clears the full-screen flag. Any
 * playback error is shown in a modal with its message and cause.
 */
package br.com.cyroto.progressoam.activities

import android.net.Uri
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView

import br.com.cyroto.progressoam.R
import br.com.cyroto.progressoam.views.DialogModal

class VideoStreamingActivity : AppCompatActivity() {
    private lateinit var url: String

    private lateinit var exoPlayer: ExoPlayer
    private lateinit var exoPlayerView: PlayerView
    private lateinit var mediaSource: MediaSource

    private lateinit var rootLay: ConstraintLayout

    /**
     * Kept as a field so the same instance can be removed in onDestroy.
     */
    private val listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            DialogModal.getInstance().showModal(this@VideoStreamingActivity, "Erro: ${error.message} \nCausa: ${error.cause}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_streaming)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        rootLay = findViewById(R.id.rootLay)
        exoPlayerView = findViewById(R.id.video_player)

        val extras = intent.extras
        if(extras != null) {
            // A missing key yields an empty URL string.
            url = extras.getString("URL_VIDEO") ?: ""
        }

        initPlayer()
    }

    private fun initPlayer() {
        exoPlayer = ExoPlayer.Builder(this).build()
        exoPlayer.addListener(listener)

        exoPlayerView.player = exoPlayer
        // Without a controller, playback is driven only by the lifecycle callbacks.
        exoPlayerView.useController = false

        // Must run after the player is built, because createMediaSource calls seekTo on it, and
        // before setMediaSource, which reads the field it sets.
        createMediaSource()

        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        exoPlayer.play()
    }

    private fun createMediaSource() {
        val dataSourceFactory = DefaultDataSource.Factory(this)

        exoPlayer.seekTo(0)

        // The URL is always handled as an HLS playlist, read through a default data source.
        mediaSource = HlsMediaSource
            .Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so starting playback is requested again there.
        exoPlayer.playWhenReady = true
        exoPlayer.play()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
        exoPlayer.playWhenReady = false
    }

    override fun onStop() {
        super.onStop()
        // onStop repeats the pause from onPause; playback resumes only through onResume.
        exoPlayer.pause()
        exoPlayer.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.removeListener(listener)
        // The player is stopped, its media cleared and the player released.
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        exoPlayer.release()
        // Removes the full-screen flag added in onCreate.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}

/*
 * Keeps one process-wide ExoPlayer, built on the first getPlayer call and dropped by release, and
 * publishes its status as a StateFlow. The object listens to its own player, so changes in playing
 * and in playback state both write into one PlayerHolderState, and the latest write sets
 * playerState. play toggles between pausing and restarting from the default position.
 */
package br.com.cyroto.progressoam.player

import android.annotation.SuppressLint
import android.content.Context

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet

@SuppressLint("StaticFieldLeak")
object PlayerHolder: Player.Listener {

    private var player: ExoPlayer? = null
    private val _playerState: MutableStateFlow<PlayerHolderState> = MutableStateFlow(PlayerHolderState())
    val playerState = _playerState.asStateFlow()

    fun getPlayer(
        context: Context,
        initialMediaItem: MediaItem? = null
    ): ExoPlayer {
        // Later calls ignore context and initialMediaItem and return the existing player.
        if (player == null) {
            player = ExoPlayer.Builder(context)
                .build()
            player!!.addListener(this)

            if (initialMediaItem != null)
                player!!.setMediaItem(initialMediaItem)

            // The true flag makes the player handle audio focus.
            player!!.setAudioAttributes(AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build(), true)
            // Playback begins as soon as the player is ready.
            player!!.playWhenReady = true
        }
        return player!!
    }

    fun release() {
        player?.release()
        // Clearing the reference makes the next getPlayer build a fresh player.
        player = null
    }

    fun play() {
        when {
            isPlaying() -> pause()
            else -> {
                player?.let {
                    // Resuming jumps to the default position instead of the paused position.
                    it.seekToDefaultPosition()
                    it.play()
                }
            }
        }

    }

    fun pause() {
        player?.pause()
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        // App-specific state codes: 5 while playing, 6 otherwise
        _playerState.updateAndGet {
            it.copy(
                isPlaying = isPlaying,
                playerState = when { isPlaying -> 5 else -> 6}
            )
        }
    }

    /**
     * Stores the raw Player state value, which shares the playerState field with the 5 and 6 codes
     * set above.
     */
    override fun onPlaybackStateChanged(state: Int) {
        _playerState.updateAndGet {
            it.copy(
                playerState = state
            )
        }
    }
}

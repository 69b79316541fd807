/*
 * Draws a mini player bar that shows the radio name, a play button and a loading spinner, themed
 * with colors. setup stores the session and applies the name and Settings colors, and
 * observePlayerState sends each PlayerHolder.playerState emission to updateState. updateState
 * reads the session for icon colors, so call setup before observing; otherwise it passes null
 * colors on.
 */
package br.com.cyroto.progressoam.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.media3.common.Player

import br.com.cyroto.progressoam.R
import br.com.cyroto.progressoam.databinding.MiniPlayerBinding
import br.com.cyroto.progressoam.helpers.ColorsUtils
import br.com.cyroto.progressoam.helpers.Sessao
import br.com.cyroto.progressoam.models.radio.Color
import br.com.cyroto.progressoam.models.radio.Radio
import br.com.cyroto.progressoam.models.radio.Settings
import br.com.cyroto.progressoam.player.PlayerHolder
import br.com.cyroto.progressoam.player.PlayerHolderState

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MiniPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout to this ConstraintLayout as a child.
     */
    private val binding = MiniPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    private var session: Sessao? = null
    /**
     * Stays null until setOnNavigateToPlayer runs, so bar clicks before then do nothing.
     */
    private var onNavigateToPlayer: (() -> Unit)? = null

    init {
        binding.playMiniBtn.setOnClickListener { PlayerHolder.play() }
        binding.miniPlayer.setOnClickListener { onNavigateToPlayer?.invoke() }
    }

    fun setup(radio: Radio?, sessao: Sessao, settings: Settings) {
        this.session = sessao

        binding.txtMiniRadio.text = radio?.name
        // A TextView marquee scrolls only while the view is selected, if the layout sets marquee
        // ellipsizing.
        binding.txtMiniRadio.isSelected = true

        val colors = settings.color
        binding.txtMiniRadio.setTextColor(ColorsUtils.toHex6(colors.fonts))
        binding.txtOuvindo.setTextColor(ColorsUtils.toHex6(colors.fonts))
        ColorsUtils.changeColor(binding.playMiniBtn, colors.fonts)
        binding.miniPlayer.setBackgroundColor(ColorsUtils.toHex6(colors.player))
    }

    fun setOnNavigateToPlayer(listener: Runnable) {
        // The Runnable is wrapped in a Kotlin lambda so Java callers can pass one.
        this.onNavigateToPlayer = { listener.run() }
    }

    fun observePlayerState() {
        // If the view is not yet attached to a lifecycle owner, this returns without observing.
        // Each call launches another collector.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        lifecycleOwner.lifecycleScope.launch {
            PlayerHolder.playerState.collectLatest { state ->
                updateState(state)
            }
        }
    }

    internal fun updateState(state: PlayerHolderState) {
        // Other state codes leave visibility unchanged. For example, buffering followed by idle
        // keeps the spinner shown and the button hidden.
        when (state.playerState) {
            Player.STATE_BUFFERING -> {
                binding.playMiniBtn.isVisible = false
                binding.playLoading.isVisible = true
            }
            Player.STATE_READY -> {
                binding.playLoading.isVisible = false
                binding.playMiniBtn.isVisible = true
            }
        }

        // The icon follows isPlaying() rather than the state code, so it is refreshed on every
        // emission, including states other than buffering and ready.
        if (PlayerHolder.isPlaying()) {
            binding.playMiniBtn.setBackgroundResource(R.drawable.ic_pause_white)
        } else {
            binding.playMiniBtn.setBackgroundResource(R.drawable.ic_play_white)
        }

        // These colors come from the session under "COLORS", not from the Settings passed to
        // setup.
        val colors = session?.getObject("COLORS", Color::class.java)
        ColorsUtils.changeIconColor(binding.playMiniBtn, colors?.fonts)
        ColorsUtils.changeProgressTextColor(session, binding.playLoading)
    }

    /**
     * Only the inner miniPlayer root is hidden, not this view itself.
     */
    fun show(show: Boolean) {
        binding.miniPlayer.isVisible = show
    }
}

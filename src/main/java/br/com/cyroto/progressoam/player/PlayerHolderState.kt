/*
 * Snapshot of player status; playerState holds either a Player state code or 5 or 6.
 */
package br.com.cyroto.progressoam.player

data class PlayerHolderState(
    val playerState: Int = 0,
    val isPlaying: Boolean = false
)

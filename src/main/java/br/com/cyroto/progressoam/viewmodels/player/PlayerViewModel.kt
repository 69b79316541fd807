/*
 * Exposes PlayerHolder.playerState to the UI by reference, so every PlayerViewModel instance
 * observes the same holder state rather than its own.
 */
package br.com.cyroto.progressoam.viewmodels.player

import androidx.lifecycle.ViewModel

import br.com.cyroto.progressoam.player.PlayerHolder
import br.com.cyroto.progressoam.player.PlayerHolderState

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PlayerViewModel @Inject constructor() : ViewModel() {

    val uiState: StateFlow<PlayerHolderState> = PlayerHolder.playerState
}

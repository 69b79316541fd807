package br.com.cyroto.progressoam.fragments.login

import androidx.lifecycle.ViewModelProvider
import br.com.cyroto.progressoam.R
import br.com.cyroto.progressoam.viewmodels.login.SignInViewModel
import br.com.cyroto.progressoam.viewmodels.login.SignInViewModel.ErrorState

/**
 * Shows the sign-up screen's messages; closing one restores the idle state, and after a success
 * the user goes on: a new account to its confirmation, an edited one back to the profile.
 */
class ModalStateCollector(private val fragment: SigInFragment) {

    /**
     * Scoped to the same fragment, so this is the view model instance the fragment itself uses.
     */
    private val viewModel = ViewModelProvider(fragment)[SignInViewModel::class.java]

    fun collect(state: ErrorState) {
        when (state) {
            is ErrorState.Success -> fragment.parent.showModal(state.message) {
                // The error state is dismissed before navigating, so collecting the state later
                // does not show the message again.
                viewModel.dismissError()
                fragment.parent.navigateTo(if (viewModel.uiState.value.isEdit) R.id.perfilFragment else R.id.confirmaFragment)
            }
            is ErrorState.Error -> fragment.parent.showModal(state.message) { viewModel.dismissError() }
            // Nothing to show.
            ErrorState.Dismiss -> {}
        }
    }
}

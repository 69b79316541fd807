/*
 * Maps a SignValues state onto the sign-up form. The parent's progress follows isLoading, and each
 * input layout shows its field's error; a null error clears it.
 */
package br.com.cyroto.progressoam.fragments.login

import br.com.cyroto.progressoam.models.sign.SignValues

/**
 * Shows the sign-up form's state: the progress while saving and each field's error.
 */
class SignInUiStateCollector(private val fragment: SigInFragment) {

    fun collect(state: SignValues) {
        if (state.isLoading) fragment.parent.showProgress() else fragment.parent.stopProgress()

        val errors = state.errorMessage
        with(fragment.binding) {
            layNome.error = errors.name
            laySobrenome.error = errors.familyName
            layNascimento.error = errors.birthdate
            layEmail.error = errors.email
            layTelefone.error = errors.phoneNumber
            laySenha.error = errors.password
            // A confirm-password error from validation takes precedence; only without one is
            // passConfirmMessage shown.
            laySenhaConfirma.error = errors.confirmPassword ?: state.passConfirmMessage
        }
    }
}

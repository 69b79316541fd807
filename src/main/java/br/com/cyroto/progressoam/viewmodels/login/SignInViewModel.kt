/*
 * Manages a sign-up and profile-edit form. Form state lives in a StateFlow of SignValues, and
 * dialog state lives in a separate StateFlow of ErrorState. Field intents rewrite one user field
 * together with its first-use flag. The Save intent runs checks in order, then either registers a
 * new account in the Cognito user pool and stores it with repository.listenersPut, or updates an
 * existing one with repository.listenersPost. Each success writes the form into the session under
 * "COGNITO_USER". The UI must call dismissError to reset the dialog to Dismiss.
 */
package br.com.cyroto.progressoam.viewmodels.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.cyroto.progressoam.helpers.Sessao
import br.com.cyroto.progressoam.helpers.Utils
import br.com.cyroto.progressoam.models.listener.Listener
import br.com.cyroto.progressoam.models.sign.SignValues
import br.com.cyroto.progressoam.repository.AccessPlayRepository

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The session, the repository and the Cognito user pool are supplied by Hilt, and the save paths
 * use all three.
 */
@HiltViewModel
class SignInViewModel @Inject constructor(
    val session: Sessao,
    val repository: AccessPlayRepository,
    val userPool: CognitoUserPool
) : ViewModel() {

    /**
     * Every change goes through update with copy, so collectors receive a new SignValues value
     * each time.
     */
    private val _uiState = MutableStateFlow(SignValues())
    val uiState: StateFlow<SignValues> = _uiState.asStateFlow()

    /**
     * The dialog starts as Dismiss and changes only on a save outcome or on dismissError.
     */
    private val _modalState = MutableStateFlow<ErrorState>(ErrorState.Dismiss)
    val modalState: StateFlow<ErrorState> = _modalState.asStateFlow()

    /**
     * Replaces the whole user object at once, for example to prefill the form before
     * setEditMode(true).
     */
    fun receiveUserData(user: Listener) {
        _uiState.update {
            it.copy(user = user)
        }
    }

    fun setEditMode(editMode: Boolean) {
        _uiState.update {
            it.copy(isEdit = editMode)
        }
    }

    /**
     * Kotlin picks an overload by static type, so only calls typed as Save reach this method; a
     * Save passed as a plain SignInIntent goes to the other overload and hits its else branch. The
     * checks run in order: required fields, then the password confirmation message, then edit mode
     * versus new user.
     */
    fun onGetIntent(intent: SignInUiState.SignInIntent.Save) {
        if (_uiState.value.hasRequiredEmptyFields) {
            _modalState.update {
                ErrorState.Error("Campo obrigatório não preenchido corretamente, verifique os dados digitados.")
            }
        } else if (_uiState.value.passConfirmMessage != null) {
            _modalState.update {
                ErrorState.Error(_uiState.value.passConfirmMessage ?: "")
            }
        } else if (_uiState.value.isEdit) {
            onUpdateUser()
        } else {
            onNewUser()
        }
    }

    private fun onNewUser() {
        // isLoading is set before the background call, and both the success and failure paths
        // clear it.
        _uiState.update {
            it.copy(isLoading = true)
        }
        val userAttributes = CognitoUserAttributes()

        // The email is used both as the Cognito username and as an attribute; the phone comes from
        // formatedPhone rather than the raw input.
        userAttributes.addAttribute("email", _uiState.value.user.email)
        userAttributes.addAttribute("phone_number", _uiState.value.formatedPhone)

        // The fourth argument is the validation data, passed as null, and the outcome arrives only
        // through the handler below.
        userPool.signUpInBackground(_uiState.value.user.email, _uiState.value.password, userAttributes, null, object :
            SignUpHandler {
            override fun onSuccess(user: CognitoUser, signUpResult: SignUpResult?) {
                // At this point the Cognito account exists; the listener record is created next,
                // in a coroutine.
                onCreateUserSuccess(user)
            }
            override fun onFailure(exception: Exception?) {
                _uiState.update {
                    it.copy(isLoading = false)
                }
                // The exact match includes the trailing space, so any other wording falls through
                // to the contains check and then to the generic message.
                if (Utils.formatException(exception) == "User already exists ") {
                    _modalState.update {
                        ErrorState.Error("Já existe um usuário cadastrado com este e-mail.")
                    }
                } else {
                    if (Utils.formatException(exception).contains("Invalid email address format")) {
                        _modalState.update {
                            ErrorState.Error("Endereço de e-mail informado é inválido.")
                        }
                    } else {
                        _modalState.update {
                            ErrorState.Error("Erro ao realizar cadastro, verifique os campos e tente novamente.")
                        }
                    }
                }
            }
        })
    }

    /**
     * Uses the Cognito userId as the identifier for the new listener, which is sent with
     * listenersPut. The edit path sends with listenersPost instead.
     */
    private fun onCreateUserSuccess(user: CognitoUser) {
        viewModelScope.launch {
            val userNew = _uiState.value.toPostListener(user.userId)
            val result = repository.listenersPut(userNew)

            if (result.isSuccess) {
                _uiState.update {
                    it.copy(isLoading = false)
                }
                // The session is written before the success dialog, so a screen reacting to
                // Success can already read it.
                saveUserLocal()
                _modalState.update {
                    ErrorState.Success("Cadastro realizado com sucesso!")
                }
            } else {
                _uiState.update {
                    it.copy(isLoading = false)
                }
                _modalState.update {
                    ErrorState.Error("Houve algum erro, por favor, tente mais tarde.")
                }
            }
        }
    }

    /**
     * No Cognito call is made here; the record is identified by the current email, so changing the
     * email field changes the identifier that is sent.
     */
    private fun onUpdateUser() {
        _uiState.update {
            it.copy(isLoading = true)
        }
        // isLoading is set outside the coroutine, so the UI sees it before the request starts.
        viewModelScope.launch {
            val userNew = _uiState.value.toPostListener(_uiState.value.user.email)
            val result = repository.listenersPost(userNew)

            if (result.isSuccess) {
                _uiState.update {
                    it.copy(isLoading = false)
                }
                saveUserLocal()
                _modalState.update {
                    ErrorState.Success("Cadastro editado com sucesso!")
                }
            } else {
                _uiState.update {
                    it.copy(isLoading = false)
                }
                _modalState.update {
                    ErrorState.Error("Houve algum erro, por favor, tente mais tarde.")
                }
            }
        }
    }

    /**
     * Resets the dialog; until this runs, a repeated identical Error is equal to the current value
     * and does not re-emit.
     */
    fun dismissError() {
        _modalState.update {
            ErrorState.Dismiss
        }
    }

    /**
     * Each Update intent replaces one user field and its first-use flag, and unknown intents,
     * including Save, leave the state unchanged. For example, UpdatePhone("11999", null, false)
     * updates the number but keeps the previous codCountry. In UpdatePassword, a null flag keeps
     * the earlier first-use value.
     */
    fun onGetIntent(intent: SignInUiState.SignInIntent) {
        _uiState.update {
            when (intent) {
                is SignInUiState.SignInIntent.UpdateEmail -> {
                    it.copy(
                        user = it.user.copy(email = intent.newText),
                        firstUse = it.firstUse.copy(
                            email = intent.notUsed
                        )
                    )
                }

                is SignInUiState.SignInIntent.UpdateName -> {
                    it.copy(
                        user = it.user.copy(name = intent.newText),
                        firstUse = it.firstUse.copy(
                            name = intent.notUsed
                        )
                    )
                }

                is SignInUiState.SignInIntent.UpdateLastName -> {
                    it.copy(
                        user = it.user.copy(familyName = intent.newText),
                        firstUse = it.firstUse.copy(
                            familyName = intent.notUsed
                        )
                    )
                }

                is SignInUiState.SignInIntent.UpdatePhone -> {
                    it.copy(
                        user = it.user.copy(phoneNumber = intent.newText),
                        firstUse = it.firstUse.copy(
                            phoneNumber = intent.notUsed
                        ),
                        codCountry = intent.isoCode ?: it.codCountry
                    )
                }

                is SignInUiState.SignInIntent.UpdateBirthDate -> {
                    it.copy(
                        user = it.user.copy(birthdate = intent.newText),
                        firstUse = it.firstUse.copy(
                            birthdate = intent.notUsed
                        )
                    )
                }

                is SignInUiState.SignInIntent.UpdatePassword -> {
                    it.copy(
                        password = intent.password,
                        passConfirm = intent.passwordConfirm,
                        firstUse = it.firstUse.copy(
                            password = intent.notUsedPassword ?: it.firstUse.password,
                            confirmPassword = intent.notUsedConfirmPassword
                                ?: it.firstUse.confirmPassword
                        )
                    )
                }

                else -> it
            }
        }
    }

    /**
     * Existing session data is merged only for the photo URL; every other key comes from the form.
     * The map is written back even when no previous entry exists.
     */
    private fun saveUserLocal() {
        val map = _uiState.value.toMapUser
        // Keeps the photo URL already stored in the session
        if (session.getMap("COGNITO_USER") != null) {
            if (session.getMap("COGNITO_USER")["userUrlFoto"] != null) {
                // Assigning into map requires that toMapUser returns a mutable map.
                map["userUrlFoto"] =
                    session.getMap("COGNITO_USER")["userUrlFoto"].toString()
            }
        }
        session.setMap("COGNITO_USER", map)
    }

    /**
     * A common root for the intents and, through ErrorState, the dialog states.
     */
    sealed class SignInUiState {
        sealed class SignInIntent {
            data class UpdateName(val newText: String, val notUsed: Boolean) : SignInIntent()
            data class UpdateLastName(val newText: String, val notUsed: Boolean) : SignInIntent()
            data class UpdateEmail(val newText: String, val notUsed: Boolean) : SignInIntent()
            data class UpdatePhone(val newText: String, val isoCode: String?, val notUsed: Boolean) : SignInIntent()
            data class UpdateBirthDate(val newText: String, val notUsed: Boolean) : SignInIntent()
            /**
             * The two Boolean flags are nullable so that callers can update the text without
             * touching the first-use state.
             */
            data class UpdatePassword(val password: String, val notUsedPassword: Boolean?, val passwordConfirm: String, val notUsedConfirmPassword: Boolean?) : SignInIntent()
            object Save : SignInIntent()
        }
    }

    /**
     * Success and Error both carry a message shown to the user; Dismiss means no dialog is open.
     */
    sealed class ErrorState : SignInUiState() {
        data class Success(val message: String) : ErrorState()
        data class Error(val message: String) : ErrorState()
        object Dismiss : ErrorState()
    }
}

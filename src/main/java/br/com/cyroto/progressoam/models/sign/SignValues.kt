/*
 * Immutable form state for creating or editing a listener, from which validation messages, a
 * required-fields check and outgoing payloads are derived. The getters recompute on each access
 * from user, the password fields, isEdit and firstUse. The phone is built from codCountry and
 * user.phoneNumber in two forms: digits only for toMapUser, raw for toPostListener.
 */
package br.com.cyroto.progressoam.models.sign

import br.com.cyroto.progressoam.models.listener.Listener
import java.util.Locale

data class SignValues (
    val isLoading: Boolean = false,
    val isEdit: Boolean = false,
    val user: Listener = Listener(),
    val firstUse: ListenerFirstUse = ListenerFirstUse(),
    val codCountry: String = "55",
    val password: String = "",
    val passConfirm: String = ""
) {
    /**
     * Only length is checked, whatever isEdit or firstUse say: a 5-character password gives the
     * message, a 6-character one gives null.
     */
    val passMessage: String?
        get() {
            return if (password.length < 6) {
                "A senha deve ter no mínimo 6 dígitos"
            } else {
                null
            }
        }

    val passConfirmMessage: String?
        get() {
            // Length is tested before equality, so with "12345" in both fields the length message
            // wins; both checks are skipped in edit mode or while firstUse.confirmPassword is
            // true.
            return if (!isEdit && !firstUse.confirmPassword && password.length < 6) {
                "A senha deve ter no mínimo 6 dígitos"
            } else if (!isEdit && !firstUse.confirmPassword && password != passConfirm) {
                "A senha e confirmação de senha devem ser iguais"
            } else {
                null
            }
        }

    val hasRequiredEmptyFields: Boolean
        get() {
            // Birthdate is not part of this check, and the two password fields count only when
            // isEdit is false.
            return user.name.isEmpty() ||
                user.email.isEmpty() ||
                user.familyName.isEmpty() ||
                user.phoneNumber.isEmpty() ||
                (password.isEmpty() && !isEdit) ||
                (passConfirm.isEmpty() && !isEdit)
        }

    val errorMessage: ListenerErrorMessage
        get() {
            // Arguments are positional and must follow ListenerErrorMessage's constructor order;
            // unlike hasRequiredEmptyFields, these checks ignore isEdit.
            return ListenerErrorMessage(
                if (user.name.isEmpty() && !firstUse.name) { "Campo obrigatório" } else null,
                if (user.familyName.isEmpty() && !firstUse.familyName) { "Campo obrigatório" } else null,
                if (user.birthdate.isEmpty() && !firstUse.birthdate) { "Campo obrigatório" } else null,
                if (user.email.isEmpty() && !firstUse.email) { "Campo obrigatório" } else null,
                if (user.phoneNumber.isEmpty() && !firstUse.phoneNumber) { "Campo obrigatório" } else null,
                if (password.isEmpty() && !firstUse.password) { "Campo obrigatório" } else null,
                if (passConfirm.isEmpty() && !firstUse.confirmPassword) { "Campo obrigatório" } else null
            )
        }

    // Country code plus phone, digits only, prefixed with "+"
    val formatedPhone: String =
        "+" + "$codCountry${user.phoneNumber}".trim { it <= ' ' }.replace(Regex("\\D+"), "")

    /**
     * formatedPhone is evaluated once at construction, so only a copy with a new phone or country
     * code updates it; the email doubles as userId.
     */
    val toMapUser: MutableMap<String, String>
        get() {
            return mutableMapOf(
                "userId" to user.email,
                "email" to user.email,
                "name" to "${user.name} ${user.familyName}",
                "phone" to formatedPhone,
                "federate" to "cognito"
            )
        }

    /**
     * A non-null id overrides user.id, and the email is lowercased with the default locale. The
     * phone keeps any spaces or punctuation: codCountry "55" with "(11) 9" gives "+55(11) 9".
     */
    fun toPostListener(id: String? = null): Listener {
        return Listener (
            id ?: user.id,
            user.email.lowercase(Locale.getDefault()),
            user.name,
            user.familyName,
            "+" + "$codCountry${user.phoneNumber}",
            user.birthdate,
            user.gender,
            user.occupation,
            "cognito",
            user.address,
            user.cpf,
        )
    }
}

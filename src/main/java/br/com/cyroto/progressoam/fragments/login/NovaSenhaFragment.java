/*
 * Lets a signed-in user change the account password through the Cognito user pool. onCreate reads
 * the stored user map from the injected session, and setFragmentView inflates the layout, binds
 * and colours the fields and attaches the button listener. A click checks connectivity, validates
 * the three inputs in order and only then calls proccessEnvia. That method looks up the user by
 * the e-mail held in the session map and calls changePasswordInBackground. Its handler stops the
 * progress indicator and either confirms and goes to the profile screen, or turns the failure
 * message into a matching dialog or field error.
 */
package br.com.cyroto.progressoam.fragments.login;

import static br.com.cyroto.progressoam.helpers.ColorsUtils.changeButtonColor;
import static br.com.cyroto.progressoam.helpers.ColorsUtils.changeTextInputColor;
import static br.com.cyroto.progressoam.helpers.Utils.formatException;
import static br.com.cyroto.progressoam.helpers.Utils.internetIsConnected;
import static br.com.cyroto.progressoam.helpers.Utils.isEmpty;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.CognitoSettings;
import br.com.cyroto.progressoam.views.DialogModal;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(BaseFragment.class)
public class NovaSenhaFragment extends Hilt_NovaSenhaFragment {
    private static String TAG = NovaSenhaFragment.class.getName();

    /**
     * Set in onAttach; used for the connectivity check and to build CognitoSettings.
     */
    private Context context;
    private TextInputEditText edtSenhaAtual, edtSenhaNova, edtConfimaSenha;
    private Button btnConfirma;
    private TextInputLayout laySenhaAtual,laySenhaNova,layConfimaSenha;

    /**
     * Raw map loaded from the session key "COGNITO_USER"; proccessEnvia reads its "email" entry as
     * the Cognito username.
     */
    private Map userInfo;

    /**
     * Assigned through NovaSenhaFragment_MembersInjector; onCreate and initViews both read it.
     */
    @Inject
    Sessao session;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation, so a later change to the stored user is not seen until the
        // fragment is created again.
        userInfo = session.getMap("COGNITO_USER");
        getParent().showMiniPlayer(true);
    }

    @Override
    public View setFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_user_nova_senha, viewGroup, false);
        getParent().setTitulo("Editar senha");
        // initViews must run first, because performActions attaches the listener to btnConfirma,
        // which stays null until initViews assigns it.
        initViews(view);
        performActions();

        return view;
    }

    private void performActions() {
        // Only the first failing check reports an error. For example, with a current password
        // entered and a new one of "abc12" (5 characters), the new-password error is set, the
        // current-password error is cleared, and nothing is sent.
        btnConfirma.setOnClickListener(view -> {
            // Offline, the click simply returns here without touching any error messages.
            if (!internetIsConnected(context))
                return;

            if (isEmpty(edtSenhaAtual))
                laySenhaAtual.setError("Informe a senha atual");

            else if (edtSenhaNova.getText().toString().length() < 6) {
                laySenhaNova.setError("A senha deve ter no mínimo 6 dígitos");
                laySenhaAtual.setError(null);
            }

            else if (edtConfimaSenha.getText().toString().length() < 6) {
                layConfimaSenha.setError("A senha deve ter no mínimo 6 dígitos");
                laySenhaNova.setError(null);
            }

            else if (!edtConfimaSenha.getText().toString().equals(edtSenhaNova.getText().toString()))
                layConfimaSenha.setError("A confirmação da senha não corresponde");
            else {
                // Errors left by earlier failed clicks are cleared before sending.
                laySenhaAtual.setError(null);
                layConfimaSenha.setError(null);
                laySenhaNova.setError(null);

                proccessEnvia();
            }
        });
    }

    private void proccessEnvia() {
        // The cast expects the "email" entry to be a String.
        String email = (String) userInfo.get("email");

        // Shown before the asynchronous call; each handler branch starts by stopping it.
        getParent().showProgress();
        // The passwords are read from the fields at call time, so edits made after the click are
        // not sent.
        new CognitoSettings(context).getUserPool().getUser(email).changePasswordInBackground(
                edtSenhaAtual.getText().toString(), edtSenhaNova.getText().toString(), new GenericHandler() {
                    @Override
                    public void onSuccess() {
                        getParent().stopProgress();
                        // The callback passed with the message navigates to perfilFragment.
                        getParent().showModal("Senha editada com sucesso!", () -> getParent().navigateTo(R.id.perfilFragment));
                    }
                    @Override
                    public void onFailure(Exception exception) {
                        getParent().stopProgress();
                        // Cognito error messages as formatted by Utils.formatException
                        switch (formatException(exception)){
                            case " User is not authenticated ":
                                getParent().showModal("Algum erro ocorreu, tente fazer login novamente");
                                break;
                            case "User is not confirmed. ":
                                // For an unconfirmed account, OK leads to confirmaFragment and the
                                // other choice only stops the progress indicator.
                                getParent().showDialog("Falha ao fazer login, você precisa confirmar sua conta antes.", new DialogModal.CallbackBtn() {
                                    @Override
                                    public void onOk() {
                                        getParent().stopProgress();
                                        getParent().navigateTo(R.id.confirmaFragment);
                                    }
                                    @Override
                                    public void onNot() {
                                        getParent().stopProgress();
                                    }
                                });
                                break;
                            default:
                                getParent().showModal(getString(R.string.erro_servidor) + "Detalhes erro: " + exception);
                                break;
                            case "Incorrect username or password. ":
                                getParent().showModal("Senha atual incorreta.");
                                // Besides the modal, the current-password field is marked so the
                                // user sees which input to retype.
                                laySenhaAtual.setError("A senha digitada não confere com sua senha atual");
                                break;
                        }
                        // Every failure is logged after its message is shown.
                        Log.d(TAG, "onFailure: " + exception);
                    }
                });
    }

    /**
     * The colour helpers take the session, so the styling comes from what the session holds.
     */
    private void initViews(@NonNull View view) {
        laySenhaAtual = view.findViewById(R.id.lay_senha_atual);
        laySenhaNova = view.findViewById(R.id.lay_senha_nova);
        layConfimaSenha = view.findViewById(R.id.lay_senha_nova_confirma);
        edtSenhaAtual = view.findViewById(R.id.edt_senha_atual);
        edtSenhaNova = view.findViewById(R.id.edt_senha_nova);
        edtConfimaSenha = view.findViewById(R.id.edt_senha_nova_confirma);
        btnConfirma = view.findViewById(R.id.btn_salva);

        changeTextInputColor(session,laySenhaAtual,edtSenhaAtual);
        changeTextInputColor(session,laySenhaNova,edtSenhaNova);
        changeTextInputColor(session,layConfimaSenha,edtConfimaSenha);
        changeButtonColor(session,btnConfirma);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}

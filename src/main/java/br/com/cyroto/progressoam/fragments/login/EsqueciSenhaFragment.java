/*
 * Runs a two-stage password reset against a Cognito user pool from a single save button. The first
 * click sends the trimmed email to forgotPasswordInBackground. When the handler's getResetCode
 * arrives, getForgot stores the continuation, reveals the code and new-password fields and flips
 * secondClickBtn. The second click then feeds the code and password into that continuation and
 * calls continueTask, and the result comes back to onSuccess or onFailure. Because the two clicks
 * share the flag and the stored continuation, the second branch only becomes reachable after
 * getForgot has run.
 */
package br.com.cyroto.progressoam.fragments.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.models.CognitoSettings;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(BaseFragment.class)
public class EsqueciSenhaFragment extends Hilt_EsqueciSenhaFragment {

    private static final String TAG = EsqueciSenhaFragment.class.getName();
    //Components
    private TextInputLayout emailLay, codLay, senhaLay;
    private TextInputEditText emailEdt, codEdt, senhaEdt;
    private LinearLayout resetLay;
    private Button salvar;

    /**
     * Holds the continuation from getResetCode until the second click. It stays null until then,
     * and the click handler never reads it while secondClickBtn is still false.
     */
    private ForgotPasswordContinuation forgotPasswordContinuation;
    /**
     * Chooses what the save button does: false requests a code, true submits the code and new
     * password. It is set to false in initViews and set to true only in getForgot.
     */
    private Boolean secondClickBtn;
    /**
     * Set in onAttach and used for toasts, the connectivity check and building the user pool.
     */
    private Context context;

    @Inject Sessao session;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getParent().showMiniPlayer(true);
    }

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_esqueci_senha, container, false);
        getParent().setTitulo(getString(R.string.esqueci_senha));

        initViews(view);
        setupViews();

        salvar.setOnClickListener(v -> {
            // With no connection the click returns without touching any field error or the
            // progress indicator.
            if(!Utils.internetIsConnected(context)) {
                return;
            }

            if(!secondClickBtn) {
                String email = emailEdt.getText().toString().trim();
                if(email.isEmpty()) {
                    emailLay.setError("Verifique o e-mail digitado");
                } else {
                    emailLay.setError(null);
                    getParent().showProgress();
                    // Each click builds a new CognitoSettings and asks for a reset code for this
                    // email. The reply goes to forgotPasswordHandler, whose callbacks stop the
                    // progress shown just above.
                    new CognitoSettings(context).getUserPool().getUser(email).forgotPasswordInBackground(forgotPasswordHandler);
                }
            } else {
                String codigo = codEdt.getText().toString().trim();
                String senha = senhaEdt.getText().toString().trim();
                // The code is checked before the password, so a short code hides any password
                // error. For example, code 12345 with password abc shows only the code error.
                if(codigo.length() < 6) {
                    codLay.setError("Verifique o c\u00f3digo digitado");
                } else {
                    codLay.setError(null);

                    if(senha.length() < 6) {
                        senhaLay.setError("A senha deve conter no m\u00ednimo 6 d\u00edgitos.");
                    } else {
                        senhaLay.setError(null);

                        getParent().showProgress();
                        // The code and password must be set before continueTask sends them. The
                        // outcome arrives at forgotPasswordHandler.onSuccess or onFailure.
                        forgotPasswordContinuation.setPassword(senha);
                        forgotPasswordContinuation.setVerificationCode(codigo);
                        forgotPasswordContinuation.continueTask();
                    }
                }
            }
        });

        return view;
    }

    /**
     * Resetting the flag here means a freshly built view always starts at the request-code stage.
     */
    private void initViews(View view) {
        // Init
        secondClickBtn = false;
        // Layouts
        resetLay = view.findViewById(R.id.lay_recupera);
        emailLay = view.findViewById(R.id.lay_email);
        codLay = view.findViewById(R.id.lay_cod);
        senhaLay = view.findViewById(R.id.lay_new_senha);

        // Text Input Edit Text
        emailEdt = view.findViewById(R.id.edt_email);
        codEdt = view.findViewById(R.id.edt_cod);
        senhaEdt = view.findViewById(R.id.edt_new_senha);

        // Type action Buttons
        salvar = view.findViewById(R.id.btn_salva);

        // Colors
        ColorsUtils.changeTextInputColor(session, emailLay, emailEdt);
        ColorsUtils.changeTextInputColor(session, codLay, codEdt);
        ColorsUtils.changeTextInputColor(session, senhaLay, senhaEdt);
        ColorsUtils.changeButtonColor(session, salvar);
    }

    private void setupViews() {
        // The code and new-password fields stay hidden until getForgot reveals them.
        resetLay.setVisibility(View.GONE);
        salvar.setText("Enviar c\u00f3digo");
    }


    /**
     * One handler serves both stages. getResetCode answers the first click, and onSuccess answers
     * the second.
     */
    final ForgotPasswordHandler forgotPasswordHandler = new ForgotPasswordHandler() {
        @Override
        public void onSuccess() {
            getParent().stopProgress();

            Toast.makeText(context, "Senha alterada com sucesso", Toast.LENGTH_LONG).show();
            // Password successfully changed
        }

        @Override
        public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {
            getParent().stopProgress();

            getForgot(forgotPasswordContinuation);
            // User has a valid verification code to enter
        }

        @Override
        public void onFailure(Exception exception) {
            getParent().stopProgress();

            // A failure in either stage sets the same error on the email field and shows the same
            // modal.
            emailLay.setError("Verifique o e-mail digitado");
            getParent().showModal("Verifique o e-mail digitado");

            // Password reset failed with the given exception.
        }
    };

    /**
     * The flag is flipped last, after the continuation is saved and the fields are shown. The next
     * click therefore has everything it needs. The toast reports where and how the code was
     * delivered, as given by the continuation's parameters.
     */
    private void getForgot(ForgotPasswordContinuation forgotPasswordContinuation) {
        this.forgotPasswordContinuation = forgotPasswordContinuation;
        String msg = "O c\u00f3digo de verifica\u00e7\u00e3o foi enviado para "
                + forgotPasswordContinuation.getParameters().getDestination()
                + " via " + forgotPasswordContinuation.getParameters().getDeliveryMedium() + ".";
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

        resetLay.setVisibility(View.VISIBLE);
        salvar.setText("Salvar senha");
        secondClickBtn = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the host context for later use by the click handler and the reset callbacks.
        this.context = context;
    }
}

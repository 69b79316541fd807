/*
 * Confirms a new account in a Cognito user pool using an email and the code sent to the user, and
 * can ask for that code to be sent again. setFragmentView finds and colours the inputs in
 * initViews and then has performActions wire the two click listeners, which use the views
 * initViews stored. Each action checks connectivity and the required fields, shows a progress
 * indicator and calls the user pool in the background. Its handler stops the indicator and reports
 * the outcome in a modal; after a successful confirmation it also leads to the profile screen.
 */
package br.com.cyroto.progressoam.fragments.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.models.CognitoSettings;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(BaseFragment.class)
public class ConfirmaFragment extends Hilt_ConfirmaFragment {
    private static String TAG = "br.com.cyroto.progressoam.fragments.login.ConfirmaFragment";

    @Inject
    Sessao session;

    private Context context;

    private TextInputLayout layEmail;

    private TextInputLayout layCod;

    private TextInputEditText edtEmail;

    private TextInputEditText edtCod;

    private Button btnConfirma;

    private TextView txtReenvia;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getParent().showMiniPlayer(true);
    }

    @Override
    public View setFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_confirma, container, false);
        getParent().setTitulo("Confirmar conta");
        initViews(view);
        performActions();
        return view;
    }

    private void performActions() {
        btnConfirma.setOnClickListener((view) -> {
            // An offline tap returns before any field is checked, so any error messages already
            // shown stay as they were.
            if (!Utils.internetIsConnected(context)) return;
            // Fields are checked in order: an empty email sets its error without checking the
            // code, so the code error can only appear once an email is present.
            if (Utils.isEmpty(edtEmail)) {
                layEmail.setError("Informe o e-mail cadastrado");
            } else if (Utils.isEmpty(edtCod)) {
                layCod.setError("Informe o c\u00f3digo recebido");
            } else {
                // Both errors are cleared only when both fields pass, just before the request
                // starts.
                layEmail.setError(null);
                layCod.setError(null);
                proccessConfirmation();
            }
        });

        // Resending needs only the email; the code field is ignored and its error is left as it
        // is.
        txtReenvia.setOnClickListener((view) -> {
            if (!Utils.internetIsConnected(context)) return;
            if (Utils.isEmpty(edtEmail)) {
                layEmail.setError("Informe o e-mail cadastrado");
            } else {
                layEmail.setError(null);
                proccessReenvia();
            }
        });
    }

    private void proccessConfirmation() {
        // Trimmed so that stray spaces around a typed or pasted email or code are not sent to the
        // user pool.
        String email = edtEmail.getText().toString().trim();
        String code = edtCod.getText().toString().trim();

        getParent().showProgress();

        // A new CognitoSettings is built for every request, and getUser uses the typed email as
        // the username to look up.
        CognitoSettings cognitoSettings = new CognitoSettings(context);
        CognitoUser userToConfirm = cognitoSettings.getUserPool().getUser(email);
        // The true argument is confirmSignUp's forcedAliasCreation flag: if another account
        // already uses this email as an alias, the alias is moved to the account being confirmed.
        userToConfirm.confirmSignUpInBackground(code, true, new GenericHandler() {
            @Override
            public void onSuccess() {
                getParent().stopProgress();
                // Navigation to the profile screen runs from the lambda passed to showModal, not
                // right after the success message is requested.
                getParent().showModal("Usu\u00e1rio confirmado com sucesso!", () -> {
                    getParent().navigateTo(R.id.perfilFragment);
                });
            }

            @Override
            public void onFailure(Exception exceptionConfirm) {
                getParent().stopProgress();
                // Every failure, whether a wrong code, an unknown user or a network error, gets
                // the same message; exceptionConfirm is not shown or logged.
                getParent().showModal("Erro ao realizar a confirma\u00e7\u00e3o, usu\u00e1rio ou c\u00f3digo inv\u00e1lido, verifique os dados e tente novamente.");
            }
        });
    }

    private void proccessReenvia() {
        String email = edtEmail.getText().toString().trim();

        getParent().showProgress();

        CognitoSettings cognitoSettings = new CognitoSettings(context);
        CognitoUser userToConfirm = cognitoSettings.getUserPool().getUser(email);
        userToConfirm.resendConfirmationCodeInBackground(new VerificationHandler() {
            @Override
            public void onSuccess(CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {
                getParent().stopProgress();
                // The message repeats the trimmed email captured before the request; the delivery
                // details returned by the pool are not read.
                getParent().showModal("C\u00f3digo enviado com sucesso para " + email + ".");
            }

            @Override
            public void onFailure(Exception exceptionConfirm) {
                getParent().stopProgress();
                getParent().showModal("Erro ao reenviar c\u00f3digo, tente novamente mais tarde.");
            }
        });
    }

    private void initViews(View view) {
        layEmail = view.findViewById(R.id.lay_email);
        layCod = view.findViewById(R.id.lay_cod);

        edtEmail = view.findViewById(R.id.edt_email);
        edtCod = view.findViewById(R.id.edt_cod);

        btnConfirma = view.findViewById(R.id.btn_salva);
        txtReenvia = view.findViewById(R.id.txt_reenvia);

        // Colours come from the session through ColorsUtils, so these calls must follow the
        // findViewById lookups above.
        ColorsUtils.changeTextInputColor(session, layEmail, edtEmail);
        ColorsUtils.changeTextInputColor(session, layCod, edtCod);
        ColorsUtils.changeButtonColor(session, btnConfirma);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Used to build CognitoSettings and for the connectivity checks in both click listeners.
        this.context = context;
    }
}

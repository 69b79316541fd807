/*
 * Signs a listener in and out of a Cognito user pool and reports whether a user is cached. Each
 * method asks a new CognitoSettings for the pool, so only the login credentials are kept between
 * calls. login returns at once and the rest runs in callbacks. The SDK first asks for credentials
 * through getAuthenticationDetails. On success, the ID token is registered with
 * CognitoClientManager and the user's attributes are fetched. Only then does the CognitoCallback
 * hear the result, and a failure at either step goes to onFailure.
 */
package br.com.cyroto.progressoam.service;

import android.content.Context;
import android.util.Log;

import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.CognitoSettings;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;

import java.util.Map;

public class CognitoHelper {

    private static String TAG = CognitoHelper.class.getName();
    private Context context;
    /**
     * login sets these for the current attempt; logoff does not clear them.
     */
    private String email, senha;

    public CognitoHelper(Context context){
        this.context = context;
    }

    /**
     * getCurrentUser reflects the last user cached by the SDK; a null id means none is stored.
     */
    public boolean isLogged() {
        CognitoUser cognitoUser = new CognitoSettings(context).getUserPool().getCurrentUser();
        Log.d(TAG, "isLogged: " + cognitoUser.getUserId());
        return cognitoUser.getUserId() != null;
    }

    /**
     * Signs out the cached user and marks LOGGED_KEY false in the session. It then reports the id
     * of that same CognitoUser object after sign-out, not a fresh lookup in the pool.
     */
    public boolean logoff(final Sessao session) {
        CognitoUser cognitoUser = new CognitoSettings(context).getUserPool().getCurrentUser();
        cognitoUser.signOut();
        Log.d(TAG, "logoff: " + cognitoUser.getUserId());
        session.setValue("LOGGED_KEY", false);
        return cognitoUser.getUserId() == null;
    }

    public void login(String email, String senha, final CognitoCallback callback) {
        this.email = email;
        this.senha = senha;

        CognitoUserPool userPool = new CognitoSettings(context).getUserPool();

        final CognitoUser cognitoUser = userPool.getUser(this.email);

        cognitoUser.getSessionInBackground(new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice device) {

                String cyroToId = cognitoUserSession.getUsername();
                Log.d(TAG, "onSuccess: " + cyroToId);

                // The token is registered before the details are fetched, so it stays in
                // CognitoClientManager's logins even if the details call later fails.
                CognitoClientManager.addLogins("cognito-idp.us-east-1.amazonaws.com/us-east-1_XXXXXXXXX",
                        cognitoUserSession.getIdToken().getJWTToken());

                cognitoUser.getDetailsInBackground(new GetDetailsHandler() {
                    @Override
                    public void onSuccess(CognitoUserDetails cognitoUserDetails) {
                        // The callback gets the raw attribute map from the user details, not from
                        // the session, so a failure here is reported even though the sign-in
                        // itself succeeded.
                        callback.onSuccess(cognitoUserDetails.getAttributes().getAttributes());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "onFailure: User", e);
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                // Se a chamada falhar
                Log.e(TAG, "onFailure: ", e);
                // Sign-in failures reach the caller as the SDK's own exception.
                callback.onFailure(e);
            }

            @Override
            public void authenticationChallenge(ChallengeContinuation challengeContinuation) {
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String username) {
                // Para cada método de login, sera necessario obter credenciais de autenticação
                // E ativar a chamada de retorno para prosseguir com o login
                AuthenticationDetails authenticationDetails = new AuthenticationDetails(username, senha, null);
                // The details must be set before continueTask, which resumes the sign-in with the
                // username the SDK passes in and the password given to login.
                authenticationContinuation.setAuthenticationDetails(authenticationDetails);
                authenticationContinuation.continueTask();
                Log.d(TAG, "getAuthenticationDetails: ");
            }

            @Override
            public void getMFACode(MultiFactorAuthenticationContinuation continuation) {
            }

        });


    }

    /**
     * Receives login's outcome, either after both the session and details requests succeed or when
     * either one fails.
     */
    public interface CognitoCallback {
        void onSuccess(Map attributes);

        void onFailure(Exception e);
    }
}

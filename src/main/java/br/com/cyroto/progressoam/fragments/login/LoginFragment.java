/*
 * Signs a user in and then stores a profile map in the session under COGNITO_USER before
 * navigating to the profile screen. There are two paths. With email and password, fazLogin calls
 * CognitoHelper, then getListener fetches the profile over Retrofit and saves it with federate
 * "cognito". With Facebook, the LoginButton callback adds the Facebook token to the Cognito
 * credentials. getUserDetails then reads the Graph profile, writes it into the profileData dataset
 * on a worker thread, synchronizes it and saves the result with federate "facebook". Progress is
 * shown before each asynchronous step and stopped in its callbacks. The Facebook result only
 * arrives if onActivityResult forwards it to callbackManager.
 */
package br.com.cyroto.progressoam.fragments.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.models.listener.Listener;
import br.com.cyroto.progressoam.service.CognitoClientManager;
import br.com.cyroto.progressoam.service.CognitoHelper;
import br.com.cyroto.progressoam.service.CognitoSyncClientManager;
import br.com.cyroto.progressoam.service.Retrofit.Requests;
import br.com.cyroto.progressoam.views.DialogModal;

import com.amazonaws.mobileconnectors.cognito.Dataset;
import com.amazonaws.mobileconnectors.cognito.Record;
import com.amazonaws.mobileconnectors.cognito.SyncConflict;
import com.amazonaws.mobileconnectors.cognito.exceptions.DataStorageException;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@AndroidEntryPoint(BaseFragment.class)
public class LoginFragment extends Hilt_LoginFragment {

    /**
     * Log tag used for the sync and Retrofit failure messages.
     */
    private static String TAG = LoginFragment.class.getName();

    //Components
    private TextInputLayout emailLay, senhaLay;
    private TextInputEditText emailEdt, senhaEdt;
    private Button loginBtn;
    private TextView esqueciBtn, cadastroBtn;
    private LoginButton loginFace;

    private Context context;
    /**
     * The same instance is registered with loginFace in managerFacebook and receives the activity
     * results in onActivityResult.
     */
    private CallbackManager callbackManager;
    private Map userInfo;

    @Inject Sessao session;
    @Inject Requests request;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getParent().showMiniPlayer(true);
        // onCreate runs before setFragmentView, so the manager already exists when managerFacebook
        // registers the callback.
        callbackManager = CallbackManager.Factory.create();
        userInfo = session.getMap("COGNITO_USER");
        // The context is available here because onAttach, which stores it, runs before onCreate.
        initCongito();
    }

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_login, container, false);
        getParent().setTitulo(getString(R.string.login));

        initViews(view);
        performActions();
        // This call must come after initViews, because it uses loginFace.
        managerFacebook();

        return view;
    }

    private void initViews(View view) {
        // Type action buttons
        cadastroBtn =  view.findViewById(R.id.txt_cadastro);
        esqueciBtn =  view.findViewById(R.id.txt_esqueci);

        // Text Input Layout
        emailLay = view.findViewById(R.id.lay_email);
        senhaLay = view.findViewById(R.id.lay_senha);

        // Text Input Edit Text
        emailEdt = view.findViewById(R.id.edt_email);
        senhaEdt = view.findViewById(R.id.edt_senha);

        // Action Buttons
        loginBtn = view.findViewById(R.id.btn_login);
        loginFace = view.findViewById(R.id.login_face);
        // Requesting the email permission lets getUserDetails read the email field from the Graph
        // response.
        loginFace.setPermissions("email");
        // This routes the login result back through this fragment's onActivityResult.
        loginFace.setFragment(this);

        // Colors
        ColorsUtils.changeTextInputColor(session, emailLay, emailEdt);
        ColorsUtils.changeTextInputColor(session, senhaLay, senhaEdt);
        ColorsUtils.changeButtonColor(session, loginBtn);
    }

    private void initCongito() {
        CognitoSyncClientManager.init(context);
        CognitoClientManager.init(context);
    }

    private void performActions() {
        loginBtn.setOnClickListener(view -> {
            if(!Utils.internetIsConnected(context)) {
                return;
            }

            // Unlike the reset screen, these values are not trimmed, so an entry of only spaces
            // counts as filled.
            String email = emailEdt.getText().toString();
            String senha = senhaEdt.getText().toString();

            // Both fields are checked independently, so both errors can show at once. Login runs
            // only when both are non-empty.
            if(email.isEmpty()) {
                emailLay.setError("Preencha este campo");
            } else {
                emailLay.setError(null);
            }

            if(senha.isEmpty()) {
                senhaLay.setError("Preencha este campo");
            } else {
                senhaLay.setError(null);
            }

            if(!email.isEmpty() && !senha.isEmpty()) {
                fazLogin(email, senha);
            }

        });

        esqueciBtn.setOnClickListener(view -> getParent().navigateTo(R.id.esqueciSenhaFragment));


        cadastroBtn.setOnClickListener(view -> getParent().navigateTo(R.id.sigInFragment));
    }

    private void managerFacebook() {
        loginFace.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Toast.makeText(context, "Login realizado com sucesso.", Toast.LENGTH_LONG).show();

                // The credentials returned by getCredentials are cleared before the Facebook token
                // is added under the graph.facebook.com key. getUserDetails later refreshes these
                // same credentials.
                CognitoClientManager.getCredentials().clear();
                CognitoClientManager.addLogins("graph.facebook.com", AccessToken.getCurrentAccessToken().getToken());
                // The success toast has already shown before the profile is fetched and
                // synchronized.
                getUserDetails(loginResult);
            }

            @Override
            public void onCancel() {
                Toast.makeText(context, "Login pelo Facebook cancelado.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException exception) {
                // The toast appends the exception's text to the generic server error.
                Toast.makeText(context, getString(R.string.erro_servidor)
                        + " Detalhes do erro: " + exception, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Signs in with the raw email and password. On success the returned user map is passed to
     * getListener.
     */
    private void fazLogin(String email, String senha) {
        // Show progress
        getParent().showProgress();
        // Login User
        CognitoHelper aws = new CognitoHelper(context);
        aws.login(email, senha, new CognitoHelper.CognitoCallback() {

            @Override
            public void onSuccess(Map user) {
                getParent().stopProgress();
                getListener(user);
            }

            @Override
            public void onFailure(Exception exception) {
                getParent().stopProgress();
                String erro = Utils.formatException(exception);

                // Matches the formatted exception text exactly, including the trailing space. Any
                // other message, such as a network failure, is shown after the server error.
                switch (erro) {
                    case "User is not confirmed. ":
                        // Both dialog buttons stop the progress. Only onOk moves on to the
                        // confirmation screen.
                        getParent().showDialog("Falha ao fazer login, voc\u00ea precisa confirmar o " +
                                "cadastro antes.", new DialogModal.CallbackBtn() {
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
                    case "Incorrect username or password. ":
                        getParent().showModal("Usu\u00e1rio ou senha incorreto.");
                        break;
                    case "User does not exist. ":
                        getParent().showModal("Falha ao fazer login, o usu\u00e1rio n\u00e3o existe.");
                        break;
                    // Unlike the other cases, this text has no period before its trailing space.
                    case "Password attempts exceeded ":
                        getParent().showModal("Tentativas excedidas de login, tente novamente mais tarde.");
                        break;
                    default:
                        getParent().showModal(getString(R.string.erro_servidor) + "\n Erro: " + erro);
                }
            }
        });
    }

    /**
     * Fetches the profile by the user map's email and saves it to the session. For example, a name
     * of "A" and a family name of "B" are stored as name "A B". userId and email both hold the
     * email.
     */
    public void getListener(Map user) {
        getParent().showProgress("Sincronizando perfil");

        request.getListeners(user.get("email").toString()).enqueue(new Callback<Listener>() {
            @Override
            public void onResponse(Call<Listener> call, Response<Listener> response) {
                // Progress is stopped before branching, so both outcomes end it.
                getParent().stopProgress();

                // A null body (for example an HTTP error) stops the progress and leaves the user
                // on this screen with the server error.
                if(response.body() != null) {
                    Listener listener = response.body();
                    Map item = new HashMap();

                    item.put("userId", user.get("email").toString());

                    item.put("email", user.get("email").toString());
                    item.put("name", listener.getName() + " " + listener.getFamilyName());
                    item.put("phone", listener.getPhoneNumber());

                    item.put("federate", "cognito");

                    // userUrlFoto is set only when the user map has a picture, so otherwise the
                    // key is absent.
                    if(user.get("custom:custom.picture") != null) {
                        item.put("userUrlFoto", user.get("custom:custom.picture").toString());
                    }

                    // This replaces any session map that onCreate read under the same key.
                    session.setMap("COGNITO_USER", item);
                    getParent().navigateTo(R.id.perfilFragment);
                } else {
                    getParent().showModal(getString(R.string.erro_servidor));
                }
            }

            @Override
            public void onFailure(Call<Listener> call, Throwable t) {
                // Covers a request that never produced a response. A response with an empty body
                // is handled in onResponse.
                getParent().stopProgress();
                Log.e(TAG, "onFailure: ", t);
                getParent().showModal(getString(R.string.erro_servidor)
                        + "\n Erro: " + t);
            }
        });
    }

    /**
     * Fetches the Facebook profile for the new token, copies it into the profileData dataset and
     * synchronizes it. The result is then saved to the session and the profile screen opens.
     */
    public void getUserDetails(LoginResult loginResult) {
        getParent().showProgress("Sincronizando perfil");

        GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                (json_object, response) -> {
                    // A failed Graph request has no object, only the error.
                    if (json_object == null) {
                        getParent().stopProgress();
                        getParent().showModal(getString(R.string.erro_servidor) + "\n Erro: " + response.getError());
                        return;
                    }
                    Log.d(TAG, "onCompleted: " + json_object.toString());
                    JSONObject picture = null;

                    // The picture field holds an object whose data object carries the url. If
                    // parsing fails, picture stays null and the error is only printed.
                    try {
                        JSONObject pictureJson = new JSONObject(json_object.get("picture").toString());
                        picture = new JSONObject(pictureJson.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // An effectively final copy lets the thread's lambda capture the parsed
                    // picture.
                    final JSONObject finalPicture = picture;
                    // The credential refresh and the dataset work run on a separate thread. Any UI
                    // call from here on goes through runOnUiThread.
                    new Thread(() -> {

                        // The refresh comes before the dataset is opened, so the dataset is used
                        // with the Facebook login added in onSuccess.
                        CognitoClientManager.getCredentials().refresh();
                        Dataset dataset = CognitoSyncClientManager.openOrCreateDataset("profileData");

                        // A JSON failure shows the error, on the UI thread, but still falls through
                        // to synchronize with whatever was written so far.
                        try {
                            dataset.put("name", json_object.get("name").toString());
                            dataset.put("email", json_object.get("email").toString());
                            // The phone is written as empty because the Graph fields requested
                            // below do not include one.
                            dataset.put("phone_number", "");
                            dataset.put("custom:custom.picture", finalPicture.getString("url"));
                        } catch (JSONException e) {
                            getParent().runOnUiThread(() -> {
                                getParent().stopProgress();
                                getParent().showModal("A sincroniza\u00e7\u00e3o falhou. Erro: " + e);
                            });
                            e.printStackTrace();
                        }

                        dataset.synchronize(new Dataset.SyncCallback() {

                            @Override
                            public void onSuccess(Dataset dataset, List<Record> newRecords) {
                                Log.d(TAG, "Sync success" + dataset);
                                Map item = new HashMap();

                                // The values are read back from the dataset after synchronizing
                                // rather than taken from the Graph object.
                                item.put("userId", dataset.get("email"));

                                item.put("email", dataset.get("email"));
                                item.put("name", dataset.get("name"));
                                item.put("phone", dataset.get("phone_number"));

                                item.put("federate", "facebook");

                                if(dataset.get("custom:custom.picture") != null) {
                                    item.put("userUrlFoto", dataset.get("custom:custom.picture"));
                                }

                                // The session is written on the sync callback's thread. Only the
                                // progress and navigation calls are posted to the UI thread.
                                session.setMap("COGNITO_USER", item);

                                getParent().runOnUiThread(() -> {
                                    getParent().stopProgress();
                                    getParent().navigateTo(R.id.perfilFragment);
                                });
                            }

                            // Every conflicting record is resolved with its local value, so the
                            // values just written from Facebook replace the remote ones. The
                            // method then returns true.
                            @Override
                            public boolean onConflict(Dataset dataset,
                                                      List<SyncConflict> conflicts) {
                                Log.d(TAG, "Conflict");
                                List<Record> resolvedRecords = new ArrayList<>();
                                for (SyncConflict conflict : conflicts) {
                                    resolvedRecords.add(conflict.resolveWithLocalRecord());
                                }
                                dataset.resolve(resolvedRecords);
                                return true;
                            }

                            @Override
                            public boolean onDatasetDeleted(Dataset dataset, String datasetName) {
                                Log.d(TAG, "Dataset deleted");
                                return false;
                            }

                            @Override
                            public boolean onDatasetsMerged(Dataset dataset,
                                                            List<String> datasetNames) {
                                Log.d(TAG, "Datasets merged");
                                return true;
                            }

                            @Override
                            public void onFailure(DataStorageException e) {
                                // After a sync failure the progress stops and the user is asked to
                                // sign in again. No session map is written.
                                Log.e(TAG, "Sync fails", e);
                                getParent().runOnUiThread(() -> {
                                    getParent().stopProgress();
                                    getParent().showModal("A sincroniza\u00e7\u00e3o falhou, tente fazer login novamente.");
                                });
                            }
                        });
                    }).start();
                });

        Bundle parameters = new Bundle();

        // Asks for a 300 by 300 picture, along with the name and email that the callback reads.
        parameters.putString("fields", "id,name,email,gender,birthday,address,picture.width(300).height(300)");
        data_request.setParameters(parameters);
        // The request returns at once. The progress shown above stays until a callback path stops
        // it.
        data_request.executeAsync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the LoginButton callback registered in managerFacebook never
        // receives its result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the context for the Cognito managers, toasts and connectivity checks used later.
        this.context = context;
    }
}

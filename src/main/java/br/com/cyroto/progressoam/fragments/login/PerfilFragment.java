/*
 * Shows the signed-in user's profile and offers log-off, profile editing, password change and
 * photo change. onCreate loads the user map stored under "COGNITO_USER" and initialises the
 * Cognito client managers. setFragmentView binds the views, wires the click handlers and starts
 * fetchListener, which fetches the Listener record by e-mail through Retrofit and fills the text
 * views. A new photo passes through the camera permission, the image picker, onActivityResult, the
 * upload in handleImageToSend and finally updateCognito, which writes the photo URL to a Cognito
 * attribute and back into the session map. Users whose "federate" entry is "facebook" get a
 * message instead of the password and photo editors.
 */
package br.com.cyroto.progressoam.fragments.login;

import static br.com.cyroto.progressoam.helpers.ColorsUtils.changeButtonColor;
import static br.com.cyroto.progressoam.helpers.Utils.internetIsConnected;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.CognitoSettings;
import br.com.cyroto.progressoam.models.listener.Listener;
import br.com.cyroto.progressoam.service.CognitoClientManager;
import br.com.cyroto.progressoam.service.CognitoHelper;
import br.com.cyroto.progressoam.service.CognitoSyncClientManager;
import br.com.cyroto.progressoam.service.Retrofit.Requests;
import br.com.cyroto.progressoam.service.UploadTransferService;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.UpdateAttributesHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.login.LoginManager;
import com.github.dhaval2404.imagepicker.ImagePicker;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@AndroidEntryPoint(BaseFragment.class)
public class PerfilFragment extends Hilt_PerfilFragment {
    private static final String TAG = PerfilFragment.class.getName();

    /**
     * Set in onAttach, which runs before onCreate, so initCongito and the click handlers can rely
     * on it.
     */
    private Context context;
    private TextView txtNome, txtTelefone, txtEmail, txtCpf, txtNascimento, txtProfissao, txtEndereco, txtGenero;
    private ImageView imageUser;
    private Button btnEditar, btnLogOff, btnEditarSenha;

    /**
     * Stays null until fetchListener gets a non-null body, so tapping the edit button before then
     * puts null into the bundle.
     */
    private Listener listener;

    /**
     * Map from the session key "COGNITO_USER"; makeLogOff sets it to null after clearing the
     * stored copy.
     */
    private Map userInfo;

    /**
     * Request code that ties requestPermissions to the method marked with AfterPermissionGranted.
     */
    private static final int RC_IMAGE_PERMS = 132;

    /**
     * Retrofit API used by fetchListener to load the Listener record by e-mail.
     */
    @Inject
    Requests request;

    @Inject
    Sessao session;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = session.getMap("COGNITO_USER");
        getParent().showMiniPlayer(true);
        initCongito();
    }

    @Override
    public View setFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_user_perfil, viewGroup, false);
        getParent().setTitulo(getString(R.string.perfil));

        // initView must come first: performActions attaches listeners to the bound views, and
        // fetchListener's response fills them through setData.
        initView(view);
        performActions();
        fetchListener();

        return view;
    }

    private void initView(@NonNull View view) {
        btnLogOff = view.findViewById(R.id.btn_logoff);
        btnEditar = view.findViewById(R.id.btn_editar);
        btnEditarSenha = view.findViewById(R.id.btn_editar_senha);
        txtNome = view.findViewById(R.id.txt_nome);
        txtNascimento = view.findViewById(R.id.txt_nascimento);
        txtCpf = view.findViewById(R.id.txt_cpf);
        txtEmail = view.findViewById(R.id.txt_email);
        txtTelefone = view.findViewById(R.id.txt_telefone);
        txtGenero = view.findViewById(R.id.txt_genero);
        txtProfissao = view.findViewById(R.id.txt_profissao);
        txtEndereco = view.findViewById(R.id.txt_endereco);
        imageUser = view.findViewById(R.id.image_user);

        changeButtonColor(session,btnLogOff);
        changeButtonColor(session,btnEditar);
        changeButtonColor(session,btnEditarSenha);
    }

    private void performActions() {
        btnLogOff.setOnClickListener(view -> {
            makeLogOff();
        });

        btnEditar.setOnClickListener(view -> {
            if (!internetIsConnected(context))
                return;

            Bundle bundle = new Bundle();
            // The edit screen gets a flag marking an edit of an existing registration, plus the
            // current Listener as a Serializable.
            bundle.putBoolean("editar_cadastro", true);
            bundle.putSerializable("OBJETO_LISTENER", listener);
            getParent().navigateTo(R.id.sigInFragment, bundle);
        });

        btnEditarSenha.setOnClickListener(view -> {
            if (!internetIsConnected(context))
                return;

            // Only the exact value "facebook" blocks the password screen; a null entry or any
            // other value, such as "google", navigates to novaSenhaFragment.
            String federate = (String) userInfo.get("federate");
            if(federate != null && federate.equals("facebook")){
                getParent().showModal("Login feito pelo Facebook, não é possível editar sua senha.");
            }else
                getParent().navigateTo(R.id.novaSenhaFragment);
        });

        imageUser.setOnClickListener(view -> {
            if (!internetIsConnected(context))
                return;

            String federate = (String) userInfo.get("federate");
            if(federate != null && federate.equals("facebook")){
                getParent().showModal("Login feito pelo Facebook, não é possível editar sua imagem.");
            }else
                clickOnImage();
        });
    }

    @Override
    public void onBackPressedOnFrag() {
        super.onBackPressedOnFrag();

        getParent().backToFirstFragment();
    }

    /**
     * Signs out of Cognito and the Facebook login, clears the stored user and the local map, then
     * goes to login. Reached from the button, from fetchListener when no user is stored, and from
     * a failed photo-attribute update.
     */
    private void makeLogOff() {
        new CognitoHelper(context).logoff(session);
        LoginManager.getInstance().logOut();
        session.setMap("COGNITO_USER", null);
        userInfo = null;

        getParent().navigateTo(R.id.loginFragment);
    }

    private void clickOnImage() {
        onRequest();
    }

    /**
     * Called only after listener is assigned. The name is the given name and the family name
     * joined by a space. The address appears only when the street is non-empty. For example,
     * street "S", number "10", district "D", city "C", state "ST" and CEP "Z" give "S, 10 - D",
     * then "C - ST", then "CEP: Z", on three lines.
     */
    private void setData() {
        String nome = !listener.getName().isEmpty() ? listener.getName() : "";
        String familyName = !listener.getFamilyName().isEmpty() ? listener.getFamilyName() : "";
        txtNome.setText(nome + " " + familyName);
        txtEmail.setText(!listener.getEmail().isEmpty() ? listener.getEmail() : "");
        txtTelefone.setText(!listener.getPhoneNumber().isEmpty() ? listener.getPhoneNumber() : "");
        txtCpf.setText(!listener.getCpf().isEmpty() ? listener.getCpf() : "");
        txtNascimento.setText(!listener.getBirthdate().isEmpty() ? listener.getBirthdate() : "");
        txtProfissao.setText(!listener.getOccupation().isEmpty() ? listener.getOccupation() : "");
        txtGenero.setText(!listener.getGender().isEmpty() ? listener.getGender() : "");

        if (!listener.getAddress().getAddress().isEmpty()) {
            String end = listener.getAddress().getAddress() + ", " + listener.getAddress().getNumber() + " - " +
                    listener.getAddress().getDistrict() + "\n" + listener.getAddress().getCity() + " - " +
                    listener.getAddress().getState() + "\nCEP: " + listener.getAddress().getCep();
            txtEndereco.setText(end);
        }

        setupImage();
    }

    /**
     * Loads nothing when the map has no "userUrlFoto". DiskCacheStrategy.NONE keeps Glide from
     * storing the image on disk, so each load goes back to the URL.
     */
    private void setupImage() {
        if (userInfo.get("userUrlFoto") != null) {
            Glide.with(this).load(String.valueOf(userInfo.get("userUrlFoto")))
                    .placeholder(R.drawable.user)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageUser);
        }
    }

    /**
     * Both managers are set up with the attached context on every creation of this fragment.
     */
    private void initCongito() {
        CognitoSyncClientManager.init(context);
        CognitoClientManager.init(context);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Offline with a valid user, it returns before showing progress, leaving the fields empty.
     */
    private void fetchListener() {
        // A missing user or email counts as a broken session, online or not: the user is told and
        // logged off.
        if(userInfo != null && userInfo.get("email") != null) {
            if (!internetIsConnected(context))
                return;
            String email = (String) userInfo.get("email");
            getParent().showProgress();

            // Asynchronous. On Android, Retrofit runs these callbacks on the main thread, so they
            // may touch views, but only while the fragment is still added.
            request.getListeners(email).enqueue(new Callback<Listener>() {
                @Override
                public void onResponse(Call<Listener> call, Response<Listener> response) {
                    // A screen that has left its activity shows nothing.
                    if (!isAdded()) return;
                    getParent().stopProgress();
                    // A missing body, as with an error status, just stops the progress indicator
                    // and leaves the fields unchanged.
                    if (response.body() != null) {
                        listener = response.body();
                        setData();
                    }
                }

                @Override
                public void onFailure(Call<Listener> call, Throwable t) {
                    if (!isAdded()) return;
                    getParent().stopProgress();

                    Log.e(TAG, "onFailure: ", t);
                    // The error text is the server-error string followed by the Throwable's own
                    // text.
                    getParent().showModal(getString(R.string.erro_servidor) + "\n Erro: " + t);
                }
            });
        }else {
            getParent().showModal("Usuário não encontrado!");
            makeLogOff();
        }
    }

    /**
     * fileName comes from the upload callback. For "a.jpg" the stored URL is the endpoint followed
     * by "/radiocontrole/users/a.jpg", and the same URL goes into both the attribute and the map.
     */
    private void updateCognito(String fileName) {
        if (userInfo.get("email") != null) {
            String username = String.valueOf(userInfo.get("email"));

            CognitoUserAttributes userAttributes = new CognitoUserAttributes();
            userAttributes.addAttribute("custom:custom.picture",
                    UploadTransferService.endpoint() + "/radiocontrole/users/" + fileName);

            new CognitoSettings(context).getUserPool().getUser(username).
                    updateAttributesInBackground(userAttributes, new UpdateAttributesHandler() {
                @Override
                public void onSuccess(List<CognitoUserCodeDeliveryDetails> attributesVerificationList) {
                    // The put changes the in-memory user too.
                    userInfo.put("userUrlFoto", UploadTransferService.endpoint() + "/radiocontrole/users/" + fileName);
                    // Persisting the map lets later screens, and the next onCreate, see the new
                    // photo URL.
                    session.setMap("COGNITO_USER", userInfo);
                    getParent().stopProgress();
                    setupImage();
                }

                @Override
                public void onFailure(Exception exception) {
                    Log.e(TAG, "onFailure: ", exception);
                    getParent().stopProgress();
                    // The modal's callback logs the user off, so a failed attribute update ends
                    // the session.
                    getParent().showModal("A sincronização da sua imagem falhou, pois a sessão de login expirou." +
                            "\nFaça login e tente novamente", () -> makeLogOff());
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK){
            if(data != null){
                Uri path = data.getData();
                String file = path.getPath();
                handleImageToSend(file);
            }
        }
    }

    /**
     * The upload callback reports either the stored file name or the literal "ERROR". Only the
     * error branch stops the progress indicator here; otherwise updateCognito's handler does.
     */
    private void handleImageToSend(String imagePath) {
        getParent().showProgress("Enviando imagem...");
        new UploadTransferService().sendFile("radiocontrole/users", imagePath, context, fileName -> {
            if (fileName.equals("ERROR")) {
                getParent().stopProgress();
                Toast.makeText(context, "Erro ao fazer upload", Toast.LENGTH_SHORT).show();
            } else {
                updateCognito(fileName);
            }
        });

    }

    /**
     * Crops to a square, and compress and maxResultSize limit the output to at most 1080 by 1080
     * pixels.
     */
    private void openPicker(){
        ImagePicker.Companion.with(this)
                .crop(1f, 1f)
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start();
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. A grant opens the picker and a denial shows a short toast.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if(isGranted)
                    openPicker();
                else
                    Toast.makeText(context, "Permissões negadas", Toast.LENGTH_SHORT).show();
            });

    /**
     * Asks only for the camera permission; the launcher callback decides what happens next.
     */
    private void onRequest() {
        requestPermissionLauncher.launch(Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(RC_IMAGE_PERMS)
    private void runCameraPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            openPicker();
        } else {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, RC_IMAGE_PERMS, perms)
                    .setRationale("This app needs access to your camera so you can take pictures.")
                    .setPositiveButtonText("Permitir")
                    .setNegativeButtonText("Cancelar")
                    .setTheme(R.style.semi_bold)
                    .build());
        }
    }

}

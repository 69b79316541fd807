/*
 * Builds and publishes a new wall post whose type comes from the "tipo_post" argument: text, image
 * or audio. initViews hides the sections that type does not use and wires the buttons. The image
 * arrives from ImagePicker through onActivityResult into filePath. The audio comes from a record,
 * stop, play and delete cycle driven by the record button's tag. On send, didTouchEnviar fills the
 * author from the session user and dispatches by type. Image and audio are first uploaded through
 * UploadTransferService, whose callback sets the attachment URL and calls sendPost; sendPost posts
 * through AccessPlayClient on an io thread and goes back after success.
 */
package br.com.cyroto.progressoam.fragments.wall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.FileUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.models.social.Post;
import br.com.cyroto.progressoam.player.PlayerHolder;
import br.com.cyroto.progressoam.service.AccessPlayClient;
import br.com.cyroto.progressoam.service.CognitoHelper;
import br.com.cyroto.progressoam.service.UploadTransferService;
import br.com.cyroto.progressoam.views.DialogModal;

import com.facebook.login.LoginManager;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

/**
 * The Hilt base class injects session and accessPlayClient on attach, before onCreate reads from
 * session.
 */
@AndroidEntryPoint(BaseFragment.class)
public class NewPostFragment extends Hilt_NewPostFragment {

    private static String TAG = "br.com.cyroto.progressoam.fragments.wall.NewPostFragment";
    @Inject
    Sessao session;
    @Inject
    AccessPlayClient accessPlayClient;
    private LinearLayout layImagem, layAudio;

    private Context context;
    private String radioId;
    private Map userInfo;
    private TextInputEditText editTexto;
    private TextInputLayout layTexto;
    /**
     * True from a successful recorder start until stop; enviarAudio refuses to send while it is
     * true.
     */
    private Boolean isRecording = false;
    /**
     * Path of the picked image, set in onActivityResult; it stays null until an image is chosen,
     * which enviarImagem checks.
     */
    private String filePath;
    /**
     * Path of the current recording; each new recording replaces it, and a confirmed delete sets
     * it to null.
     */
    private String audioFilePath;
    private String tipoPost;
    private Button enviarBtn, galeriaBtn;
    private Chronometer tempoAudio;
    private MediaRecorder mediaRecorder;
    private FloatingActionButton btnRecord;
    private MediaPlayer mediaPlayer;
    private ImageView imageView;
    /**
     * Set as a side effect of getS3Path to the seconds-based name of the last attachment.
     */
    private String fileName;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, so a later change of radio in the session is not seen by this instance.
        radioId = session.get("RADIO_ID");
        userInfo = session.getMap("COGNITO_USER");
    }

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_novo_post, container, false);
        getParent().setTitulo("Novo post");
        getParent().showMiniPlayer(true);

        initViews(view);

        ColorsUtils.changeButtonColor(session, enviarBtn);
        ColorsUtils.changeButtonColor(session, galeriaBtn);

        return view;
    }

    private void initViews(View view) {
        layTexto = view.findViewById(R.id.lay_post);
        editTexto = view.findViewById(R.id.edt_post);
        layImagem = view.findViewById(R.id.lay_imagem);
        imageView = view.findViewById(R.id.post_image);
        galeriaBtn = view.findViewById(R.id.btn_galeria);
        galeriaBtn.setOnClickListener(v -> openPicker());
        layAudio = view.findViewById(R.id.lay_audio);
        tempoAudio = view.findViewById(R.id.tempo_audio);
        btnRecord = view.findViewById(R.id.record_audio);
        btnRecord.setOnClickListener(v -> didTouchRecord());
        enviarBtn = view.findViewById(R.id.btn_enviar);
        enviarBtn.setOnClickListener(v -> {
            // Taps while offline do nothing and show no message.
            if (!Utils.internetIsConnected(context)) return;
            didTouchEnviar();
        });

        Bundle args = getArguments();
        if (args != null) tipoPost = args.getString("tipo_post");
        // The three values match those MuralFragment's dialog puts in the bundle. Text hides image
        // and audio, image keeps the text field as a caption, and audio shows only the recorder.
        switch (tipoPost) {
            case "tipo_texto":
                layImagem.setVisibility(View.GONE);
                layAudio.setVisibility(View.GONE);
                break;
            case "tipo_imagem":
                layAudio.setVisibility(View.GONE);
                break;
            case "tipo_audio":
                layImagem.setVisibility(View.GONE);
                layTexto.setVisibility(View.GONE);
                break;
        }
    }

    private void openPicker() {
        // Crops the image square, with a compression limit of 1024 and at most 1080 by 1080
        // pixels; the result comes back through onActivityResult.
        ImagePicker.Companion.with(this)
                .crop(1f,1f)
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start();
    }

    private void didTouchRecord() {
        // The tag works as a state machine: "record" goes to "stop", then "play", then "deletar".
        // A confirmed delete returns it to "record" and a cancelled one returns it to "play", so
        // the layout must give the button one of these tags at the start.
        if (btnRecord.getTag().equals("record")) {
            String path = FileUtils.createFileName();
            // The same fixed suffix is added to whatever prefix createFileName returns, so a
            // distinct prefix is what keeps recordings apart.
            audioFilePath = path + "AudioRecording.m4a";
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // Records AAC in a 3GPP container; getS3Path takes the extension from this name,
            // ".m4a".
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(audioFilePath);

            // Pauses the app's shared player before recording starts.
            PlayerHolder.INSTANCE.pause();

            try {
                // Set before prepare; on failure it is reset and the recorder released, and the
                // tag stays "record" so the next tap tries again.
                isRecording = true;
                mediaRecorder.prepare();
                mediaRecorder.start();
                // Restarts the on-screen timer from zero at the moment recording starts.
                tempoAudio.setBase(SystemClock.elapsedRealtime());
                tempoAudio.start();
                btnRecord.setTag("stop");
                btnRecord.setImageResource(R.drawable.ic_stop);
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Erro: " + e, Toast.LENGTH_LONG).show();
                isRecording = false;
                mediaRecorder.release();
            }

        } else if (btnRecord.getTag().equals("stop")) {
            btnRecord.setTag("play");
            btnRecord.setImageResource(R.drawable.ic_play_white);
            tempoAudio.stop();
            // Ends recording and releases the recorder; it is dropped on delete.
            mediaRecorder.stop();
            mediaRecorder.release();
            isRecording = false;
        } else if (btnRecord.getTag().equals("play")) {
            // One player at a time: the previous playback is released.
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioFilePath);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // A recording that can't be read is not played, and the button stays on "play".
                Toast.makeText(context, "Erro: " + e, Toast.LENGTH_LONG).show();
                return;
            }
            // Starts only after prepare succeeded; the tag then moves to "deletar", so the next
            // tap asks about deleting rather than replaying.
            mediaPlayer.start();
            btnRecord.setTag("deletar");
            btnRecord.setImageResource(R.drawable.ic_delete);
            isRecording = false;
        } else if (btnRecord.getTag().equals("deletar")) {
            getParent().showDialogCompleto("Deletar", "Você tem certeza que deseja deletar esta gravação?",
                    "Sim", "Cancelar", new DialogModal.CallbackBtn() {
                        @Override
                        public void onOk() {
                            // A confirmed delete zeroes the timer and drops the references to the
                            // path, recorder and player, so a new recording can start.
                            tempoAudio.setBase(SystemClock.elapsedRealtime());
                            btnRecord.setTag("record");
                            btnRecord.setImageResource(R.drawable.ic_microphone);
                            audioFilePath = null;
                            mediaRecorder = null;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                        @Override
                        public void onNot() {
                            // Cancelling puts the button back on "play" so the recording can be
                            // heard again.
                            btnRecord.setTag("play");
                            btnRecord.setImageResource(R.drawable.ic_play_white);
                        }
                    });
        }
    }

    /**
     * Leaving the screen stops a recording or a playback and frees the microphone and the player.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaRecorder != null) mediaRecorder.release();
        if (mediaPlayer != null) mediaPlayer.release();
    }

    private void didTouchEnviar() {
        Post post = new Post();
        // userInfo must hold "email" and "name", since toString is called on them; "userUrlFoto"
        // is optional.
        post.setAuthorId(userInfo.get("email").toString());
        post.setAuthorName(userInfo.get("name").toString());
        if (userInfo.get("userUrlFoto") != null)
            post.setAuthorPicture(userInfo.get("userUrlFoto").toString());

        // Any other type sends nothing.
        switch (tipoPost) {
            case "tipo_texto":
                enviarTexto(post);
                break;
            case "tipo_imagem":
                enviarImagem(post);
                break;
            case "tipo_audio":
                enviarAudio(post);
                break;
        }
    }

    private void enviarTexto(Post post) {
        // A text post needs content, while the caption of an image post may be empty.
        if (Utils.isEmpty(editTexto)) {
            layTexto.setError("Campo obrigatório");
        } else {
            layTexto.setError(null);
            post.setType("text");
            post.setContent(editTexto.getText().toString());

            sendPost(post);
        }
    }

    private void enviarImagem(Post post) {
        if (filePath != null) {
            post.setType("image");
            post.setContent(editTexto.getText().toString());
            // A provisional URL; sendFile replaces it with an endpoint-based URL once the upload
            // returns the file name.
            post.setAttachment(getS3Path(filePath));

            sendFile(filePath, post);
        } else {
            getParent().showModal("Você precisa selecionar uma imagem para enviar");
        }
    }

    private void enviarAudio(Post post) {
        // Audio is sent only once a recording exists and has been stopped.
        if (audioFilePath != null && !isRecording) {
            post.setType("audio");
            post.setAttachment(getS3Path(audioFilePath));
            sendFile(audioFilePath, post);
        } else {
            getParent().showModal("Você precisa gravar um áudio para enviar");
        }
    }

    private String getS3Path(String filePath) {
        File file = new File(filePath);
        // The extension keeps its dot, and a name without any dot makes substring throw.
        String extensao = file.getName().substring(file.getName().lastIndexOf("."));
        // The name has one-second resolution, for example 1234567 ms with ".jpg" gives "1234.jpg",
        // so two calls within the same second give the same name.
        fileName = Long.toString(System.currentTimeMillis() / 1000) + extensao;
        return "https://s3.amazonaws.com/radiocontrole/radios/" + radioId + "/wall/" + fileName;
    }

    private void sendFile(String filePath, Post post) {
        getParent().showProgress("Anexando arquivo...");
        // Disabled for the rest of the upload and post; only an error in sendPost turns it back
        // on.
        enviarBtn.setEnabled(false);
        // The same folder that getS3Path builds into its URL.
        String path = "radiocontrole/radios/" + radioId + "/wall";
        UploadTransferService uploadService = new UploadTransferService();
        // The upload service reports "ERROR" on failure, handled here as an expired login; any
        // other value is the uploaded file's name, which the post's attachment links to.
        uploadService.sendFile(path, filePath, context, uploadResult -> {
            if (uploadResult.equals("ERROR")) {
                getParent().stopProgress();
                // The user sees the modal, and closing it runs makeLogOff.
                getParent().showModal("Ocorreu um erro ao fazer upload, pois a sessão de login expirou.\nFaça login e tente novamente", this::makeLogOff);
            } else {
                getParent().stopProgress();
                post.setAttachment(UploadTransferService.endpoint() + "/" + path + "/" + uploadResult);
                sendPost(post);
            }
        });
    }

    private void makeLogOff() {
        // Clears the Cognito session, the Facebook login and the stored user map, then opens the
        // login screen.
        CognitoHelper helper = new CognitoHelper(context);
        helper.logoff(session);
        LoginManager.getInstance().logOut();
        session.setMap("COGNITO_USER", null);
        userInfo = null;
        getParent().navigateTo(R.id.loginFragment);
    }

    private void sendPost(Post post) {
        getParent().showProgress("Criando publicação...");
        // fromCallable runs the blocking post call off the main thread once subscribed, and
        // results return on the main thread.
        Observable<Post> observable = Observable.fromCallable(() -> accessPlayClient.radioidPostsPost(radioId, post));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Post>() {
                    @Override
                    public void onNext(Post value) {
                        getParent().stopProgress();
                        // Pauses the shared player again for audio posts before going back.
                        if (tipoPost.equals("tipo_audio")) PlayerHolder.INSTANCE.pause();
                        getParent().showModal("Publicação criada com sucesso.",
                                () -> onBackPressedOnFrag());
                    }

                    @Override
                    public void onError(Throwable e) {
                        getParent().stopProgress();
                        Toast.makeText(context, getString(R.string.erro_servidor) + e, Toast.LENGTH_LONG).show();
                        // Turns the button back on so the user can try again.
                        enviarBtn.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carries an image; the path of the returned Uri is kept as the upload
        // source, and the Uri itself is shown as the preview.
        if (resultCode == Activity.RESULT_OK) {
            Uri fileUri = data.getData();
            filePath = data.getData().getPath();
            imageView.setImageURI(fileUri);
            imageView.setVisibility(View.VISIBLE);
            galeriaBtn.setText("Alterar imagem");
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(context, ImagePicker.Companion.getError(data), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "Task Cancelada", Toast.LENGTH_LONG).show();
        }
    }
}

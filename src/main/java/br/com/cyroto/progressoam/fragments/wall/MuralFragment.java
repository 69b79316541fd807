/*
 * Shows the wall posts of the radio stored in the session and offers a button for creating a new
 * post. onCreate reads the radio id and the logged-in user map from Sessao. setFragmentView builds
 * the list with a MuralAdapter that shares postList, tints the add button and loads posts through
 * AccessPlayClient on an io thread, with the results delivered on the main thread. The add button
 * requests runtime permissions first; once they are granted, a logged-in user picks text, image or
 * audio and is sent to the new-post screen with that type. Anyone else is offered the login
 * screen.
 */
package br.com.cyroto.progressoam.fragments.wall;

import android.Manifest;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.adapters.MuralAdapter;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.ExtUtilsKt;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.models.radio.Color;
import br.com.cyroto.progressoam.models.radio.Settings;
import br.com.cyroto.progressoam.models.social.Post;
import br.com.cyroto.progressoam.models.social.Posts;
import br.com.cyroto.progressoam.service.AccessPlayClient;
import br.com.cyroto.progressoam.views.DialogNovoPost;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

@AndroidEntryPoint(BaseFragment.class)
public class MuralFragment extends Hilt_MuralFragment {

    private static String TAG = "br.com.cyroto.progressoam.fragments.wall.MuralFragment";
    @Inject
    Sessao session;
    @Inject
    AccessPlayClient accessPlayClient;

    private RecyclerView recyclerView;
    /**
     * MuralAdapter holds this same list object, so getPosts changes it in place rather than
     * assigning a new list.
     */
    private List<Post> postList = new ArrayList<>();
    private MuralAdapter adapter;
    private Context context;
    private String radioId;
    /**
     * Raw map stored under "COGNITO_USER"; it is null when no user is stored, a case
     * clickOnNewPost checks before it reads "email".
     */
    private Map userInfo;
    /**
     * Timestamp of the last loaded post, as text, passed as the second argument of
     * radioidPostsGet.
     */
    private String lastKey;
    /**
     * Holds the posts request so onDestroyView can cancel it; clear, unlike dispose, leaves the
     * container usable for the next view.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private FloatingActionButton floatAddPost;
    private final static int RC_AUDIO_PERMS = 131;
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. The
     * callback gets a map from each permission to whether it was granted, and the new-post flow
     * opens only when verifyPermissionList accepts that map.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (ExtUtilsKt.verifyPermissionList(result)) {
                    clickOnNewPost();
                } else {
                    Toast.makeText(context, "Permissões negadas", Toast.LENGTH_SHORT).show();
                }
            });

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reclycler, container, false);
        getParent().setTitulo(getString(R.string.wall));
        recyclerView = view.findViewById(R.id.lista_recycler);
        // The list is still empty here and fills when the getPosts callback runs.
        adapter = new MuralAdapter(getParent(), postList);
        // context was set in onAttach, which runs before the view is created.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        initButtonAction(view);

        setColors();

        // Runs after the adapter is attached, so notifyDataSetChanged in the callback has a list
        // to refresh. A new view shows the newest posts, so the paging key starts over.
        lastKey = null;
        getPosts();

        return view;
    }

    private void initButtonAction(View view) {
        floatAddPost = view.findViewById(R.id.plus_btn_floating);
        floatAddPost.setVisibility(View.VISIBLE);
        floatAddPost.setOnClickListener(v -> onRequest());
    }

    private void setColors() {
        // An empty menu colour leaves the button's default tint; otherwise toHex6 turns the colour
        // into the int that the tint list needs.
        Color color = session.getObject("SETTINGS", Settings.class).getColor();
        if (!color.getMenu().isEmpty()) {
            floatAddPost.setBackgroundTintList(ColorStateList.valueOf(ColorsUtils.toHex6(color.getMenu())));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance, so a radio id changed later in the session is only
        // picked up when the fragment is recreated.
        radioId = session.get("RADIO_ID");
        userInfo = session.getMap("COGNITO_USER");
        getParent().showMiniPlayer(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Returns silently when offline, with no progress shown. lastKey keeps the last post's
     * timestamp, the paging key of the page after it; each new view asks for the newest posts. The
     * list is replaced, not appended.
     */
    private void getPosts() {
        if (!Utils.internetIsConnected(context)) return;
        getParent().showProgress();
        // fromCallable defers the blocking client call until subscription, and subscribeOn(io)
        // runs it off the main thread; observeOn brings the results back to the thread that may
        // touch views.
        Observable<Posts> postsObservable = Observable.fromCallable(() -> accessPlayClient.radioidPostsGet(radioId, lastKey));
        disposable.add(postsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Posts>() {
                    @Override
                    public void onNext(Posts value) {
                        getParent().stopProgress();
                        if (value.getPosts().size() > 0) {
                            List<Post> list = value.getPosts();
                            // For example, a page whose last post has timestamp 42 sets lastKey to
                            // "42".
                            lastKey = String.valueOf(list.get(list.size() - 1).getTimestamp());
                            postList.clear();
                            postList.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page leaves the previously shown list unchanged.
                            getParent().showModal("Nenhum post encontrado");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress was shown before subscribing, so both outcomes must stop it.
                        getParent().stopProgress();
                        Toast.makeText(context, getString(R.string.erro_servidor), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter owns the MediaPlayer used for post audio; pausing releases it and sets it to
        // null, so the same check in onDestroy does not release it twice.
        if (adapter.mediaPlayer != null) adapter.mediaPlayer.release();
        adapter.mediaPlayer = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an in-flight getPosts so its callback does not touch the parent or the adapter
        // after the view is gone.
        disposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter.mediaPlayer != null) adapter.mediaPlayer.release();
        adapter.mediaPlayer = null;
    }

    private void clickOnNewPost() {
        // A user map with an email counts as logged in.
        if (userInfo != null && userInfo.get("email") != null) {
            // One bundle is shared by the three dialog callbacks; the chosen one sets "tipo_post",
            // which NewPostFragment reads to pick its layout.
            Bundle bundle = new Bundle();
            DialogNovoPost dialogNovoPost = new DialogNovoPost();
            dialogNovoPost.showModal(context, new DialogNovoPost.CallbackBtn() {
                @Override
                public void onText() {
                    bundle.putSerializable("tipo_post", "tipo_texto");
                    getParent().navigateTo(R.id.newPostFragment, bundle);
                }

                @Override
                public void onImage() {
                    bundle.putSerializable("tipo_post", "tipo_imagem");
                    getParent().navigateTo(R.id.newPostFragment, bundle);
                }

                @Override
                public void onAudio() {
                    bundle.putSerializable("tipo_post", "tipo_audio");
                    getParent().navigateTo(R.id.newPostFragment, bundle);
                }
            });
        } else {
            getParent().showDialog("Você precisa estar logado para criar um post. Deseja fazer Login?",
                    () -> getParent().navigateTo(R.id.loginFragment));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands results to EasyPermissions so it can run the @AfterPermissionGranted method for
        // RC_AUDIO_PERMS.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private String[] getPermissionList() {
        String[] list;
        // Below Android 12 (API 31) the list is storage read, microphone and storage write; from
        // Android 12 on it is microphone and camera.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            list = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            list = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        }
        return list;
    }

    private void onRequest() {
        requestPermissionLauncher.launch(getPermissionList());
    }


    @AfterPermissionGranted(RC_AUDIO_PERMS)
    private void askForPermission() {
        String[] perms = getPermissionList();
        if (EasyPermissions.hasPermissions(context, perms)) {
            clickOnNewPost();
        } else {
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, RC_AUDIO_PERMS, perms)
                            .setRationale("This app needs access to your microphone so you can record audios.")
                            .setPositiveButtonText("Permitir")
                            .setNegativeButtonText("Cancelar")
                            .setTheme(R.style.semi_bold)
                            .build());
        }
    }
}

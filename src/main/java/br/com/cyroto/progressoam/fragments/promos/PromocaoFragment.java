/*
 * Shows one promotion passed in through the arguments bundle and lets a signed-in user join it.
 * Building the view reads the radio id and the "COGNITO_USER" map from the session, then fills the
 * screen from the "PROMOCAO" object. When that map holds an email, it asks the server for the
 * promotion's participants so the join button can start out disabled. Pressing join fetches the
 * listener's profile by email through Retrofit, copies it into a Participant and posts it through
 * RxJava on an io thread, and a "success" status disables the button. Both Rx calls share one
 * CompositeDisposable, which is cleared when the view is destroyed.
 */
package br.com.cyroto.progressoam.fragments.promos;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.adapters.PremioAdapter;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.models.ResponseMsg;
import br.com.cyroto.progressoam.models.listener.Listener;
import br.com.cyroto.progressoam.models.promotion.Participant;
import br.com.cyroto.progressoam.models.promotion.Participantes;
import br.com.cyroto.progressoam.models.promotion.ParticiparPromocao;
import br.com.cyroto.progressoam.models.promotion.Promotion;
import br.com.cyroto.progressoam.models.promotion.PromotionPrizesItem;
import br.com.cyroto.progressoam.service.AccessPlayClient;
import br.com.cyroto.progressoam.service.Retrofit.Requests;
import br.com.cyroto.progressoam.views.YoutubeModal;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@AndroidEntryPoint(BaseFragment.class)
public class PromocaoFragment extends Hilt_PromocaoFragment{

    private static String TAG = "br.com.cyroto.progressoam.fragments.promos.PromocaoFragment";
    @Inject
    Sessao session;
    @Inject AccessPlayClient accessPlayClient;
    @Inject
    Requests request;
    /**
     * Set in onAttach, which runs before view creation, and used for Glide, toasts, connectivity
     * checks and the layout manager.
     */
    private Context context;

    private TextView txtTitle, txtInicio, txtFim, txtPremio;
    private ImageView promoImage;
    private Button regulamentoBtn, participarBtn;
    private ImageButton shareBtn, videoBtn;
    private RecyclerView recyclerView;
    private PremioAdapter adapter;
    /**
     * The same list object the adapter is built on, so changes made to it appear in the
     * RecyclerView after a notify.
     */
    private List<PromotionPrizesItem> prizesItems = new ArrayList<>();

    /**
     * Raw map read from the session; a non-null "email" entry is the single test for being signed
     * in, used both by the participant lookup and by the join button.
     */
    private Map userInfo;
    /**
     * Replaced by the response body when the profile lookup succeeds; the Participant is built
     * from it.
     */
    private Listener listener = new Listener();
    private Promotion promotion;
    /**
     * Read again each time the view is built, and used as the radio path value for both the
     * participant query and the join post.
     */
    private String radioId;
    /**
     * clear, not dispose, is called on it in onDestroyView, so the container still accepts new
     * subscriptions if the view is built again.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getParent().showMiniPlayer(true);
    }

    @Override
    public View setFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_promocao, viewGroup, false);
        radioId = session.get("RADIO_ID");
        userInfo = session.getMap("COGNITO_USER");
        getParent().setTitulo("Promoção");

        txtTitle = view.findViewById(R.id.txt_title);
        txtInicio = view.findViewById(R.id.txt_inicio);
        txtFim = view.findViewById(R.id.txt_fim);
        promoImage = view.findViewById(R.id.promo_img);
        shareBtn = view.findViewById(R.id.btn_share);
        videoBtn = view.findViewById(R.id.btn_youtube);
        regulamentoBtn = view.findViewById(R.id.btn_regulamento);
        participarBtn = view.findViewById(R.id.btn_participar);
        //Premios
        txtPremio = view.findViewById(R.id.txt_premios);
        recyclerView = view.findViewById(R.id.rv_premios);
        adapter = new PremioAdapter(getParent(), prizesItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Must run before getInfoParticipant, because that call reads promotion, which setData
        // assigns from the arguments.
        setData();
        // Only a signed-in user is checked against the participant list, so guests never see the
        // button disabled.
        if (userInfo != null && userInfo.get("email") != null) {
            getInfoParticipant();
        }
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void setData() {
        Bundle bundle = getArguments();
        // The bundle is expected to carry both "PROMOCAO" and "promo_status"; PromocoesFragment
        // puts both in when it opens this screen.
        promotion = (Promotion) bundle.getSerializable("PROMOCAO");
        String status = bundle.getString("promo_status");
        // Carrega a imagem
        String imgUrl = promotion.getImage();
        // An empty URL shows the bundled placeholder drawable. Disk caching is off, so the image
        // is loaded again each time the view is built.
        if (!imgUrl.isEmpty()) {
            Glide.with(context)
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(promoImage);
        } else {
            promoImage.setImageDrawable(AppCompatResources
                    .getDrawable(context, R.drawable.sem_imagem));
        }

        txtTitle.setText(promotion.getName());
        txtInicio.setText(promotion.getDrawDate());
        txtFim.setText(promotion.getEndingDate());
        // Any status other than "vigentes" hides the join button. INVISIBLE keeps its space in the
        // layout, so the other views do not shift.
        if (!status.equals("vigentes")){
            participarBtn.setVisibility(View.INVISIBLE);
        }

        // With no prize list, txtPremio keeps whatever visibility the layout gives it, and the
        // list stays as it was.
        if (promotion.getPrizes() != null) {
            txtPremio.setVisibility(View.VISIBLE);
            // Refills the list the adapter already holds, so the adapter needs no new list, only the
            // change notification; a view made again shows each prize once.
            prizesItems.clear();
            prizesItems.addAll(promotion.getPrizes());
            adapter.notifyDataSetChanged();
        }

        //Botoes
        videoBtn.setOnClickListener(v -> {
            // Without a connection, the click does nothing more here.
            if (!Utils.internetIsConnected(context))
                return;
            String url = promotion.getLinkYoutube();
            // An empty YouTube link shows an error toast instead of the video modal.
            if (!url.isEmpty()) {
                YoutubeModal.getInstance().show(getParent(), "Video", url);
            }
            else {
                Toast.makeText(context, "Erro abrir link.", Toast.LENGTH_LONG).show();
            }
        });

        // Botão para compartilhar
        shareBtn.setOnClickListener(v -> Utils.showShare(context, session, promotion));

        regulamentoBtn.setOnClickListener(v -> {
            if (!Utils.internetIsConnected(context))
                return;
            String url = promotion.getLinkRegulation();
            if (!url.isEmpty()) {
                // The regulation link opens in the parent's web view under the title
                // "Regulamento"; an empty link gives the same error toast as the video button.
                getParent().showWebView("Regulamento", url, null);
            }
            else
                Toast.makeText(context, "Erro abrir link.", Toast.LENGTH_LONG).show();
        });

        participarBtn.setOnClickListener(v -> {
            if (!Utils.internetIsConnected(context))
                return;
            // This is the same email test used during view setup. A guest gets a dialog whose
            // confirm action navigates to the login screen.
            if (userInfo != null && userInfo.get("email") != null)
                getPaticipantFromListener(String.valueOf(userInfo.get("email")));
            else
                getParent().showDialog(
                        "Você precisa estar logado para participar de um sorteio. Deseja fazer Login?",
                        () -> getParent().navigateTo(R.id.loginFragment));

        });
    }

    /**
     * First step of joining. It shows progress and looks up the listener's profile by email; on
     * success the progress stays up until participaPromo's observer stops it. On an empty body or
     * a failure, it stops here with a toast.
     */
    private void getPaticipantFromListener(String mail) {
        if (!Utils.internetIsConnected(context))
            return;
        getParent().showProgress();
        // The call is not held in the disposable, so it is not cancelled when the view goes away;
        // the isAdded checks in both callbacks keep a detached screen from acting on the result.
        request.getListeners(mail)
                .enqueue(new Callback<Listener>() {
                    @Override
                    public void onResponse(@NonNull Call<Listener> call,
                                           @NonNull Response<Listener> response) {
                        // A screen that has left its activity does not join.
                        if (!isAdded()) return;

                        // Retrofit leaves the body null for a non-2xx response, so a server error
                        // takes the else branch.
                        if (response.body()!= null) {
                            listener = response.body();
                            Participant participant = new Participant();
                            // The promotion's timestamp serves as its id here, the same value
                            // getInfoParticipant sends as a string.
                            participant.setPromotionId(promotion.getTimestamp());
                            participant.setName(listener.getName());
                            participant.setFamilyName(listener.getFamilyName());
                            participant.setBirthdate(listener.getBirthdate());
                            participant.setEmail(listener.getEmail());
                            participant.setFone(listener.getPhoneNumber());
                            participant.setGender(listener.getGender());
                            participant.setCpf(listener.getCpf());
                            participant.setOccupation(listener.getOccupation());
                            participant.setAddress(listener.getAddress());
                            // The CEP is taken from the listener's address and also stored on its
                            // own field of the participant.
                            participant.setCep(listener.getAddress().getCep());
                            // The radio comes from the session, not from the listener profile.
                            participant.setRadioId(radioId);
                            ParticiparPromocao participarPromocao = new ParticiparPromocao();
                            participarPromocao.setParticipant(participant);
                            participaPromo(participarPromocao);
                        }
                        else {
                            getParent().stopProgress();
                            Toast.makeText(context, getString(R.string.erro_servidor),
                                Toast.LENGTH_LONG)
                                .show();
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<Listener> call, @NonNull Throwable t) {
                        if (!isAdded()) return;
                        getParent().stopProgress();
                        Log.e(TAG, "onFailure: ", t);
                        // The toast appends the throwable's text to the server error message.
                        Toast.makeText(context, getString(R.string.erro_servidor) + "\n Erro: " + t,
                            Toast.LENGTH_LONG)
                            .show();
                    }
                });
    }

    /**
     * Second step of joining. It wraps the blocking client post in fromCallable, runs it on the io
     * scheduler and delivers the ResponseMsg on the main thread. The first result stops the
     * progress shown in getPaticipantFromListener.
     */
    private void participaPromo(ParticiparPromocao participant) {

        disposable.add(Observable.fromCallable(() -> accessPlayClient.radioidParticipantPost(radioId, participant))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<ResponseMsg>() {
            @Override
            public void onNext(ResponseMsg responsePost) {
                getParent().stopProgress();
                // A null status, or any status other than "success", leaves the button unchanged
                // and shows no message.
                if (responsePost.getStatus() != null) {
                    if (responsePost.getStatus().equals("success")) {
                        participarBtn.setText("Participando");
                        participarBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the post end up here, since fromCallable routes a thrown exception
                // to onError.
                getParent().stopProgress();
                Log.e(TAG, "onError: " + e);
                Toast.makeText(context, getString(R.string.erro_servidor),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Runs during view creation for a signed-in user. It fetches the participants of this
     * promotion, with the timestamp turned into a string, and disables the join button when any
     * participant's email equals the session email. That way a user who joined earlier sees
     * "Participando" again.
     */
    private void getInfoParticipant() {
        getParent().showProgress();
        disposable.add(Observable.fromCallable(() -> accessPlayClient.radioidParticipantsGet(
                radioId, String.valueOf(promotion.getTimestamp()))
        ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Participantes>() {
            @Override
            public void onNext(Participantes participants) {
                getParent().stopProgress();
                for (Participant participant :participants.getParticipants()) {
                    // The comparison is String.equals against the map's value, so it is exact and
                    // case-sensitive; for example, a stored email that differs from the session
                    // email only in letter case does not match.
                    if (participant.getEmail().equals(userInfo.get("email"))) {
                        participarBtn.setText("Participando");
                        participarBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                getParent().stopProgress();
                Log.e(TAG, "onError: " + e);
                Toast.makeText(context, getString(R.string.erro_servidor),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending Rx calls here stops their observers from touching views that no
        // longer exist.
        disposable.clear();
    }
}

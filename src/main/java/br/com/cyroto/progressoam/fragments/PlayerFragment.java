/*
 * Builds the live radio screen from the session's RADIO, SETTINGS and COLORS entries and wires its
 * buttons. Play toggles the shared PlayerHolder/SinglePlayer stream, like posts a LikeSong through
 * AccessPlayClient, the RDS button opens the song-request dialog, and the alarm button lets the
 * listener pick minutes for TimerService. Player state reaches the screen through
 * PlayerViewModel's uiState, which renderStateFlow collects and showState draws. The RDS fetch and
 * the like request run on RxJava's io scheduler, deliver on the main thread, and share one
 * CompositeDisposable that onDestroyView clears. A like sends the musicName that the RDS fetch
 * set.
 */
package br.com.cyroto.progressoam.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.Player;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.activities.VideoStreamingActivity;
import br.com.cyroto.progressoam.databinding.FragmentPlayerBinding;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.ExtUtilsKt;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.helpers.timer.TimerService;
import br.com.cyroto.progressoam.models.listener.Listener;
import br.com.cyroto.progressoam.models.radio.Advert;
import br.com.cyroto.progressoam.models.radio.Channel;
import br.com.cyroto.progressoam.models.radio.Color;
import br.com.cyroto.progressoam.models.radio.Radio;
import br.com.cyroto.progressoam.models.radio.Settings;
import br.com.cyroto.progressoam.models.rds.MusicaPlay;
import br.com.cyroto.progressoam.models.social.LikeSong;
import br.com.cyroto.progressoam.player.PlayerHolder;
import br.com.cyroto.progressoam.player.PlayerHolderState;
import br.com.cyroto.progressoam.player.SinglePlayer;
import br.com.cyroto.progressoam.service.AccessPlayClient;
import br.com.cyroto.progressoam.service.Retrofit.Requests;
import br.com.cyroto.progressoam.viewmodels.player.PlayerViewModel;
import br.com.cyroto.progressoam.views.DialogMusicOrder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * The live radio's screen (home): play/pause of the stream, the song on air (RDS) with its like,
 * the song request, the sleep timer, the video stream, sharing the app and the home adverts. The
 * mini player stays hidden while this screen shows.
 */
@AndroidEntryPoint(BaseFragment.class)
public class PlayerFragment extends Hilt_PlayerFragment {
    @Inject
    Sessao session;
    @Inject
    AccessPlayClient accessPlayClient;
    @Inject
    Requests request;

    private FragmentPlayerBinding binding;
    /**
     * Cleared rather than disposed in onDestroyView, so it accepts new requests when the view is
     * created again.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /** The song on air as RDS names it; null until RDS answers. */
    private String musicName;
    /**
     * Starts false for each fragment instance and changes only when a like request answers
     * "success".
     */
    private boolean liked = false;

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentPlayerBinding.inflate(inflater, parent, false);
        Radio radio = session.getObject("RADIO", Radio.class);
        Settings settings = session.getObject("SETTINGS", Settings.class);
        // Only the first channel feeds the video button and RDS; an empty channel list throws
        // IndexOutOfBoundsException here.
        Channel channel = settings.getChannels().get(0);
        getParent().setTitulo(radio.getName());
        Glide.with(this).load(radio.getLogo()).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.logoPlayer);
        // Hidden because this screen has its own controls for the same player.
        getParent().showMiniPlayer(false);

        // A new start goes to the live edge; the mini player toggles the same player.
        binding.playBtn.setOnClickListener(v -> {
            // RADIO_ID and URL_STREAMING are read from the session at each tap, so a changed value
            // takes effect on the next start.
            if (PlayerHolder.INSTANCE.isPlaying()) {
                PlayerHolder.INSTANCE.pause();
            } else {
                SinglePlayer.INSTANCE.startStreaming(requireContext().getApplicationContext(), session.get("RADIO_ID"), session.get("URL_STREAMING"));
            }
        });
        binding.likeBtn.setOnClickListener(v -> like());
        // The dialog's callbacks report the outcome in the activity's modal.
        binding.btnRds.setOnClickListener(v -> DialogMusicOrder.getInstance().showModal(requireContext(), session, accessPlayClient, new DialogMusicOrder.Callback() {
            @Override
            public void onSuccess() {
                getParent().showModal("Pedido enviado com sucesso!");
            }

            @Override
            public void onError() {
                getParent().showModal("Não foi possível enviar o seu pedido. Verifique se você está logado e tente novamente.");
            }
        }));
        binding.alarmBtn.setOnClickListener(v -> chooseTimer());
        binding.shareBtn.setOnClickListener(v -> Utils.showShare(requireContext(), session));

        String video = channel.getStreamingVideo();
        // The button and its label hide together when the channel has no video URL; otherwise both
        // open VideoStreamingActivity with that URL.
        if (video == null || video.isEmpty()) {
            binding.youtubeBtn.setVisibility(View.GONE);
            binding.txtYoutube.setVisibility(View.GONE);
        } else {
            View.OnClickListener openVideo = v -> startActivity(new Intent(requireContext(), VideoStreamingActivity.class).putExtra("URL_VIDEO", video));
            binding.youtubeBtn.setOnClickListener(openVideo);
            binding.txtYoutube.setOnClickListener(openVideo);
        }

        // Only the first home advert is shown; with none, the whole advert area is hidden.
        List<Advert> adverts = ExtUtilsKt.filterHomeAdverts(settings.getAdverts());
        if (adverts.isEmpty()) {
            binding.adsLay.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(adverts.get(0).getImage()).into(binding.adsImage);
        }

        // Without an RDS URL no fetch runs, and musicName stays null, so a like sends a null song
        // name.
        if (channel.getRds() != null && !channel.getRds().isEmpty()) {
            loadRds(channel.getRds());
        }
        return binding.getRoot();
    }

    @Override
    public void renderStateFlow() {
        PlayerViewModel viewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        // Each state from uiState goes to showState; Unit.INSTANCE is the return value the Kotlin
        // collector lambda requires.
        observe((scope, continuation) -> viewModel.getUiState().collect((state, next) -> {
            showState(state);
            return Unit.INSTANCE;
        }, continuation));
    }

    /** Buffering: the spinner takes the button's place; ready: the button is back. */
    private void showState(PlayerHolderState state) {
        // Any other state, such as idle or ended, leaves the button and spinner as the last
        // buffering or ready state set them.
        if (state.getPlayerState() == Player.STATE_BUFFERING) {
            binding.playBtn.setVisibility(View.INVISIBLE);
            binding.playLoading.setVisibility(View.VISIBLE);
        } else if (state.getPlayerState() == Player.STATE_READY) {
            binding.playLoading.setVisibility(View.GONE);
            binding.playBtn.setVisibility(View.VISIBLE);
        }
        binding.playBtn.setBackgroundResource(state.isPlaying() ? R.drawable.ic_pause_white : R.drawable.ic_play_white);
        // COLORS is read again at each state; a null fonts value leaves the button's tint
        // unchanged.
        Color colors = session.getObject("COLORS", Color.class);
        ColorsUtils.changeIconColor(binding.playBtn, colors.getFonts());
    }

    private void loadRds(String url) {
        // execute() blocks, hence fromCallable on the io scheduler. A null body ends in onError,
        // which is ignored, so txtRds keeps its text.
        disposable.add(Observable.fromCallable(() -> request.getRds(url).execute().body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rds -> {
                    MusicaPlay play = rds.getMusicaPlay();
                    // For example, titulo "Song" and interprete "Band" show "Song - Band", while
                    // musicName keeps only "Song".
                    if (play != null) {
                        musicName = play.getTitulo();
                        binding.txtRds.setText(play.getTitulo() + " - " + play.getInterprete());
                    }
                }, error -> { }));
    }

    /** Likes the song on air, or takes the like back; a listener must be logged in. */
    private void like() {
        Map<?, ?> user = session.getMap("COGNITO_USER");
        // A listener counts as logged in only if the COGNITO_USER map holds an email; otherwise
        // the dialog offers the login screen and nothing is sent.
        if (user == null || user.get("email") == null) {
            getParent().showDialog("Você precisa estar logado para curtir uma música. Deseja fazer Login?", () -> {
                getParent().navigateTo(R.id.loginFragment);
            });
            return;
        }
        Listener listener = new Listener();
        listener.setId(user.get("email").toString());
        listener.setName(Utils.handleNull((String) user.get("name")));
        LikeSong likeSong = new LikeSong();
        // Sends the opposite of the shown state: with liked false the request likes the song, and
        // with liked true it takes the like back.
        likeSong.setLike(!liked);
        likeSong.setListener(listener);
        likeSong.setNameMusic(musicName);
        likeSong.setRadioId(session.get("RADIO_ID"));

        // The button stays hidden while the request runs, so a second tap cannot send another
        // request until showLike restores it.
        binding.likeBtn.setVisibility(View.GONE);
        binding.progressLike.setVisibility(View.VISIBLE);
        disposable.add(Observable.fromCallable(() -> accessPlayClient.radioidFavoriteSongPost(likeSong.getRadioId(), likeSong))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseMsg -> {
                    // Any other status keeps liked as it was, and showLike still restores the
                    // button.
                    if ("success".equals(responseMsg.getStatus())) {
                        liked = likeSong.getLike();
                    }
                    showLike();
                }, error -> {
                    showLike();
                    Toast.makeText(requireContext(), getString(R.string.erro_servidor), Toast.LENGTH_LONG).show();
                }));
    }

    private void showLike() {
        binding.progressLike.setVisibility(View.GONE);
        binding.likeBtn.setVisibility(View.VISIBLE);
        binding.likeBtn.setCompoundDrawablesWithIntrinsicBounds(liked ? R.drawable.ic_coracao_filled : R.drawable.ic_coracao, 0, 0, 0);
    }

    /** The listener picks the minutes; TimerService then stops the radio at the end. */
    private void chooseTimer() {
        // The two arrays share indices: picking "30 minutos" (which = 1) sends 30 as TIMER_EXTRA.
        long[] minutes = {15, 30, 60};
        String[] options = {"15 minutos", "30 minutos", "60 minutos"};
        new AlertDialog.Builder(requireContext())
                .setTitle("Desligar o rádio em")
                .setItems(options, (dialog, which) -> requireContext().startService(
                        new Intent(requireContext(), TimerService.class).putExtra(TimerService.TIMER_EXTRA, minutes[which])))
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposable.clear();
    }
}

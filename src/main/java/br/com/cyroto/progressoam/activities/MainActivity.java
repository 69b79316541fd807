package br.com.cyroto.progressoam.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.timer.TimerService;
import br.com.cyroto.progressoam.models.radio.Radio;
import br.com.cyroto.progressoam.models.radio.Settings;
import br.com.cyroto.progressoam.views.LoadDialog;
import br.com.cyroto.progressoam.views.MiniPlayerView;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * The radio's screen: every fragment runs here, reached through the bottom navigation or the
 * toolbar's menu; the mini player shows on the screens that ask for it.
 */
@AndroidEntryPoint(TemplateActivity.class)
public class MainActivity extends Hilt_MainActivity {
    @Inject
    Sessao session;

    private MiniPlayerView miniPlayer;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreateContent(View view) {
        setupNavigation();
        miniPlayer = view.findViewById(R.id.mini_player_view);
        // The radio and settings are read once, when the content is created, and passed to the
        // mini player.
        miniPlayer.setup(session.getObject("RADIO", Radio.class), session, session.getObject("SETTINGS", Settings.class));
        // The mini player starts hidden; a screen that wants it calls showMiniPlayer(true).
        miniPlayer.show(false);
        // The mini player's way to the full player runs setupHomeFragment.
        miniPlayer.setOnNavigateToPlayer(this::setupHomeFragment);
        miniPlayer.observePlayerState();
        // Choosing another screen closes the player that the mini player opened over the screens.
        NavHostFragment.findNavController(getSupportFragmentManager().findFragmentById(R.id.containerForFragment))
                .addOnDestinationChangedListener((controller, destination, arguments) ->
                        getSupportFragmentManager().popBackStack("tag", FragmentManager.POP_BACK_STACK_INCLUSIVE));

        // The radio's splash image, once until this activity is destroyed (TemplateActivity.onDestroy).
        if (!session.getBoolanValue("RADIO_SHOWED", false)) {
            // RADIO_SHOWED is set only when LoadDialog calls back, so it stays false until then.
            LoadDialog.display(getSupportFragmentManager(), this, () -> session.setValue("RADIO_SHOWED", true));
        }
        // A tap on the sleep timer's notification ("Clique para parar o timer").
        if (getIntent().getBooleanExtra(TimerService.TIMER_CLICKED, false)) {
            // The tap reaches this activity as an extra on its launching intent; stopping the
            // service ends the timer.
            stopService(new Intent(this, TimerService.class));
        }

        View btnMenu = findViewById(R.id.btnMenu);
        btnMenu.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(this, btnMenu);
            menu.inflate(R.menu.menu_mais);
            // False keeps saveState off: the screen being left does not keep its state for a later
            // return.
            menu.setOnMenuItemClickListener(item ->
                    NavigationUI.onNavDestinationSelected(item, Navigation.findNavController(this, R.id.containerForFragment), false));
            menu.show();
        });
    }

    @Override
    public Sessao getSession() {
        return session;
    }

    /**
     * Fragments set the toolbar's title through getParent().
     */
    public void setTitulo(String title) {
        setToolbar(title);
    }

    /**
     * Valid only after onCreateContent, which assigns miniPlayer.
     */
    public void showMiniPlayer(boolean show) {
        miniPlayer.show(show);
    }
}

package br.com.cyroto.progressoam.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.radio.Radio;
import br.com.cyroto.progressoam.models.radio.Settings;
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
        miniPlayer.setup(session.getObject("RADIO", Radio.class), session, session.getObject("SETTINGS", Settings.class));
        miniPlayer.show(false);

        View btnMenu = findViewById(R.id.btnMenu);
        btnMenu.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(this, btnMenu);
            menu.inflate(R.menu.menu_mais);
            menu.setOnMenuItemClickListener(item ->
                    NavigationUI.onNavDestinationSelected(item, Navigation.findNavController(this, R.id.containerForFragment)));
            menu.show();
        });
    }

    @Override
    public Sessao getSession() {
        return session;
    }

    public void setTitulo(String title) {
        setToolbar(title);
    }

    public void showMiniPlayer(boolean show) {
        miniPlayer.show(show);
    }
}

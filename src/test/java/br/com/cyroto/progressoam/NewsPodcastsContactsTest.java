/*
 * Tests the news, podcast and contact screens, each reached from the launcher through openMain and
 * then the bottom navigation or the popup menu. list() waits until a RecyclerView has exactly the
 * expected number of bound rows before any row text is read. Server data, changed under its lock,
 * drives the empty, failing and inactive cases. Podcasts play on Robolectric's ShadowMediaPlayer,
 * with media info registered for each file URL, and the live player is the shared PlayerHolder
 * one. After each test, releasePlayer closes any DialogModal and releases that player, so no
 * dialog or playback carries into the next test.
 */
package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.AppDriver.openMain;
import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.adapters.PodcastAdapter;
import br.com.cyroto.progressoam.player.PlayerHolder;
import br.com.cyroto.progressoam.views.DialogModal;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.util.DataSource;

/** News, podcasts and contacts, each from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR-w411dp-h891dp")
public class NewsPodcastsContactsTest extends FreshDevice {
    /**
     * Base of the podcast file URLs; each file's MediaInfo is registered under its full URL so the
     * shadow player knows its duration and preparation delay.
     */
    private static final String AUDIO = "https://s3.amazonaws.com/radiocontrole/radios/exemplo-am/podcasts/";
    /**
     * Application context, used to reach the shared live player.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void releasePlayer() {
        DialogModal.getInstance().dismiss();
        PlayerHolder.INSTANCE.release();
    }

    /**
     * No locking of its own; callers that change the returned object wrap the call in
     * synchronized.
     */
    private JsonObject radio() {
        return server.data().getAsJsonObject("radios").getAsJsonObject("exemplo-am");
    }

    /**
     * Taps the menu button, then hands the chosen item straight to the listener the app set on the
     * latest popup, as tapping that item would.
     */
    private static void openFromMenu(MainActivity main, int id) {
        main.findViewById(R.id.btnMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
    }

    /**
     * Both the adapter count and the child count must equal count, so every row is laid out; only
     * then does findViewHolderForAdapterPosition return a holder for each position.
     */
    private static RecyclerView list(MainActivity main, int id, int count) {
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> (list[0] = main.findViewById(id)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getItemCount() == count && list[0].getChildCount() == count);
        return list[0];
    }

    /**
     * Works only for positions that are laid out; for any other position the view holder is null
     * and this throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Waits for the modal DialogModal shows (dialog_ok), returns its text and taps its OK. */
    private static String modal() {
        // Also requires btn_ok, so another shown dialog, such as the news WebView dialog, is not
        // taken for the modal.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString();
        dialog.findViewById(R.id.btn_ok).performClick();
        return text;
    }

    @Test
    public void newsFromTheRadiosFeedAreListedWithTheirTimeAndOpenInTheWebView() {
        synchronized (server.data()) {
            // Uses Robolectric's clock, which the app also reads: 2 × 3,600,000 ms = 7,200,000 ms
            // earlier, which the row shows as two hours ago.
            radio().getAsJsonArray("news").get(0).getAsJsonObject()
                    .addProperty("timestamp", ShadowSystem.currentTimeMillis() - 2 * 3600_000L);
        }
        MainActivity main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.noticiasFragment);

        RecyclerView list = list(main, R.id.lista_recycler, 2);
        assertEquals("Notícias", ((TextView) main.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals("Feira do produtor abre no sábado", text(list, 0, R.id.txtView_title));
        assertEquals("Há 2 horas", text(list, 0, R.id.txtView_date));
        assertEquals("Obras interditam a avenida central", text(list, 1, R.id.txtView_title));

        // The second row opens a dialog whose WebView loads that item's link; closing it must hide
        // the dialog.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog web = ShadowDialog.getLatestDialog();
        assertEquals("Notícia", ((TextView) web.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("http://127.0.0.1/radios/exemplo-am/noticias/obras.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.findViewById(R.id.btn_fechar).performClick();
        assertFalse(web.isShowing());
    }

    @Test
    public void anEmptyRssLinkOrAFeedThatFailsShowsItsMessageAndNoNews() {
        synchronized (server.data()) {
            // An empty rss value gives the no-news message. The second part sets a path with no
            // feed to get the loading error, and calls openMain again so the settings are read
            // again.
            radio().getAsJsonObject("settings").addProperty("rss", "");
        }
        MainActivity main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.noticiasFragment);
        assertEquals("Nenhuma notícia foi encontrada, tente novamente mais tarde!", modal());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.lista_recycler)).getAdapter().getItemCount());

        synchronized (server.data()) {
            radio().getAsJsonObject("settings").addProperty("rss", "/exemplo-am/sem-feed.rss");
        }
        main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.noticiasFragment);
        assertEquals("Erro ao carregar notícias, tente novamente mais tarde.", modal());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.lista_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void podcastsOfAnActiveCategoryPlayNewestFirstWithSeekBarAndTimeAndPauseTheLivePlayer() {
        // Duration 480,000 ms (8 minutes) and 500 ms preparation delay for the first podcast.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO + "feira-produtor.mp3"),
                new ShadowMediaPlayer.MediaInfo(480_000, 500));
        // The live player is started first so the test can check that tapping a podcast stops it
        // playing.
        PlayerHolder.INSTANCE.getPlayer(app, null).play();
        synchronized (server.data()) {
            JsonArray icons = radio().getAsJsonObject("podcasts").getAsJsonArray("categories");
            // The first category gets an icon name with no glyph and the fifth a known name. Only
            // three rows appear, so not every category in the data is listed.
            icons.get(0).getAsJsonObject().addProperty("icon", "fa_sem_glifo");
            icons.get(4).getAsJsonObject().addProperty("icon", "fa_heartbeat");
        }
        MainActivity main = openMain();
        openFromMenu(main, R.id.podcastsCatFragment);

        RecyclerView categories = list(main, R.id.lista_recycler, 3);
        assertEquals("Categorias de podcasts", ((TextView) main.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals("Entrevistas", text(categories, 0, R.id.txt_title));
        assertEquals("Música & Cultura", text(categories, 1, R.id.txt_title));
        assertEquals("Humor", text(categories, 2, R.id.txt_title));
        // No glyph string is named "fa_sem_glifo": the bell; each Font Awesome 4.7 name has its glyph.
        assertEquals("\uf0f3", text(categories, 0, R.id.txt_icon));
        assertEquals("\uf001", text(categories, 1, R.id.txt_icon));
        assertEquals("\uf21e", text(categories, 2, R.id.txt_icon));

        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView podcasts = list(main, R.id.lista_recycler, 2);
        assertEquals("Podcasts", ((TextView) main.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals("A feira do produtor", text(podcasts, 0, R.id.txt_title));
        assertEquals("17/06/2024", text(podcasts, 0, R.id.txt_date));
        assertEquals("Entrevista com o prefeito", text(podcasts, 1, R.id.txt_title));

        View row = podcasts.findViewHolderForAdapterPosition(0).itemView;
        ImageButton play = row.findViewById(R.id.btn_play_podcast);
        SeekBar seekBar = row.findViewById(R.id.seekbar_podcast);
        // After the first tap the live player is paused and the loading icon shows. The 500 ms
        // preparation then runs as waitUntil idles the looper, and the button comes back.
        play.performClick();
        assertFalse(PlayerHolder.INSTANCE.getPlayer(app, null).getPlayWhenReady());
        assertEquals(View.VISIBLE, row.findViewById(R.id.loading_icon).getVisibility());
        waitUntil(() -> play.getVisibility() == View.VISIBLE);
        MediaPlayer player = ((PodcastAdapter) podcasts.getAdapter()).mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // The bar's maximum is the registered duration in milliseconds.
        assertEquals(480_000, seekBar.getMax());
        assertEquals(R.drawable.ic_pause_white, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Acts as if the user dragged the bar to 125,000 ms. After one second of looper time the
        // progress is between 125,000 and 126,000, and 125 s reads as 02:05, or 02:06 if the
        // update came a second later.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 125_000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The bar and the time follow the player once a second.
        assertTrue(seekBar.getProgress() >= 125_000 && seekBar.getProgress() <= 126_000);
        assertTrue(((TextView) row.findViewById(R.id.tempo_podcast)).getText().toString().matches("02:0[56]"));

        // A second tap on the same button pauses the player and swaps the icon back to play.
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertEquals(R.drawable.ic_play_white, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Another podcast: the first row goes back to 00:00 and no longer follows a player; one
        // that can't be loaded gives its button back and the next tap loads it again.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO + "entrevista-prefeito.mp3"),
                new ShadowMediaPlayer.MediaInfo(750_000, 60_000));
        // This file's preparation delay is 60,000 ms, so after 3 s of idling the new player is
        // still preparing, and the test can fire an error before it finishes.
        View other = podcasts.findViewHolderForAdapterPosition(1).itemView;
        other.findViewById(R.id.btn_play_podcast).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // END means the first podcast's player was released when the other podcast started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        row = podcasts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(0, ((SeekBar) row.findViewById(R.id.seekbar_podcast)).getProgress());
        assertEquals("00:00", ((TextView) row.findViewById(R.id.tempo_podcast)).getText().toString());
        // The adapter's field now holds the new player, so the error goes to the podcast that is
        // loading.
        shadowOf(((PodcastAdapter) podcasts.getAdapter()).mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(View.VISIBLE, other.findViewById(R.id.btn_play_podcast).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.loading_icon).getVisibility());
        other.findViewById(R.id.btn_play_podcast).performClick();
        // PREPARING shows that the tap after the error started a new load.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(((PodcastAdapter) podcasts.getAdapter()).mediaPlayer).getState());
    }

    @Test
    public void noActiveCategoryOrAnEmptyCategoryShowsItsMessage() {
        MainActivity main = openMain();
        openFromMenu(main, R.id.podcastsCatFragment);
        RecyclerView categories = list(main, R.id.lista_recycler, 3);
        // The third category lists no podcasts, so tapping it shows the empty-category message.
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Esta categoria não tem nenhum podcast", modal());

        synchronized (server.data()) {
            // Once every category is Inactive, the reopened screen has nothing to list, and its
            // adapter stays empty.
            for (var category : radio().getAsJsonObject("podcasts").getAsJsonArray("categories")) {
                category.getAsJsonObject().addProperty("status", "Inactive");
            }
        }
        main = openMain();
        openFromMenu(main, R.id.podcastsCatFragment);
        assertEquals("Nenhum podcast encontrado", modal());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.lista_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void contactsShowTheRadioAndItsLinksAndEachLinkStartsTheIntentOfItsType() {
        MainActivity main = openMain();
        openFromMenu(main, R.id.sobreFragment);

        // Five rows are expected, because the entry without a value is not listed.
        RecyclerView links = list(main, R.id.lista_social, 5);
        assertEquals("Contatos", ((TextView) main.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals("Rádio Exemplo AM", ((TextView) main.findViewById(R.id.txt_nome_radio)).getText().toString());
        assertEquals("Curitiba - PR", ((TextView) main.findViewById(R.id.txt_local_radio)).getText().toString());
        ImageView logo = main.findViewById(R.id.logo_player);
        // The logo loads off the main thread, so the test waits for a drawable.
        waitUntil(() -> logo.getDrawable() != null);
        // The twitter entry has no value, so it is left out.
        String[] texts = new String[5];
        for (int i = 0; i < 5; i++) {
            texts[i] = text(links, i, R.id.txt_social);
        }
        assertArrayEquals(new String[]{"Visite nossa página no Facebook", "Visite nosso site", "Lique para nós",
                "Contate-nos por e-mail", "Nosso Whatsapp"}, texts);

        // Action and data string expected for each row, in list order. The e-mail row's data is
        // the bare scheme, and its address is in EXTRA_EMAIL.
        String[][] expected = {
                {Intent.ACTION_VIEW, "exemploam"},
                {Intent.ACTION_VIEW, "www.example.com"},
                {Intent.ACTION_DIAL, "tel:4133330000"},
                {Intent.ACTION_SENDTO, "mailto:"},
                {Intent.ACTION_VIEW, "http://api.whatsapp.com/send?1=pt_BR&phone=5541999990000"}};
        for (int i = 0; i < 5; i++) {
            links.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own tap.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(expected[i][0], started.getAction());
            assertEquals(expected[i][1], started.getDataString());
        }
        // The e-mail row is tapped again to read its extra; the final null shows that this tap
        // started only one activity.
        links.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertArrayEquals(new String[]{"contato@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

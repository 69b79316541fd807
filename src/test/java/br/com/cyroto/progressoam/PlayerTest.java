/*
 * Drives MainActivity under Robolectric against a server whose JSON data holds the radio record
 * that the app loads. Tests change that record under its lock before opening a screen, to choose
 * what the app sees: no RDS, a video stream, another advert place, or another radio group.
 * Afterwards they read copies of its lists to check what the app stored. The radio and channel
 * helpers locate the record and its first channel, and stored hands back deep copies so assertions
 * never hold the lock. Tests that need playback bind RadioLibraryService before opening the
 * screen, and releaseSingletons clears the shared player service and dialogs after every test.
 */
package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.AppDriver.nextStarted;
import static br.com.cyroto.progressoam.AppDriver.openMain;
import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSessionService;
import androidx.media3.ui.PlayerView;
import androidx.navigation.Navigation;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.activities.VideoStreamingActivity;
import br.com.cyroto.progressoam.fragments.PlayerFragment;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.timer.TimerService;
import br.com.cyroto.progressoam.player.PlayerHolder;
import br.com.cyroto.progressoam.player.RadioLibraryService;
import br.com.cyroto.progressoam.views.DialogModal;
import br.com.cyroto.progressoam.views.DialogMusicOrder;
import br.com.cyroto.progressoam.views.LoadDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The live radio's screen: each of its uses from the launcher, and the checks it makes. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends FreshDevice {
    /**
     * Set only by bindRadioService, so it stays null in tests that never bind, and
     * releaseSingletons checks for that.
     */
    private ServiceController<RadioLibraryService> radioService;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void releaseSingletons() {
        // The player and the dialogs are app-wide singletons: leave none to the next test.
        if (radioService != null) {
            radioService.destroy();
        }
        DialogModal.getInstance().dismiss();
        DialogMusicOrder.getInstance().dismiss();
    }

    /**
     * Takes no lock itself; callers that change the record wrap the call in synchronized on
     * server.data().
     */
    private JsonObject radio() {
        return server.data().getAsJsonObject("radios").getAsJsonObject("exemplo-am");
    }

    private JsonObject channel() {
        // The first entry of settings.channels, which the tests edit to change the RDS address and
        // the video stream.
        return radio().getAsJsonObject("settings").getAsJsonArray("channels").get(0).getAsJsonObject();
    }

    /**
     * Copies the list under the lock, so it can be sized and indexed after the lock is released. A
     * list not yet written counts as empty, so the no-like and no-order checks read 0.
     */
    private JsonArray stored(String list) {
        synchronized (server.data()) {
            return radio().has(list) ? radio().getAsJsonArray(list).deepCopy() : new JsonArray();
        }
    }

    /** Logs in through the radio screen's menu, then goes back to the radio's screen by its tab. */
    private static MainActivity loggedIn() {
        // Login ends on the profile; selecting the player tab and idling the main looper runs that
        // navigation before returning.
        MainActivity main = Accounts.login("ana@example.com", "segredo1");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.playerFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String dialogText() {
        // Title text of the most recently created dialog, used for the modal messages of the like
        // and request flows.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString();
    }

    private static int icon(android.graphics.drawable.Drawable drawable) {
        // The resource id the drawable was created from, so icons can be compared with R.drawable
        // ids; the listener below treats 0 as not yet recorded.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Android binds SinglePlayer's controller to the service; under Robolectric the test does. */
    private void bindRadioService() {
        // Creates the service and registers the binder from its onBind for its component name, so
        // a later bindService to RadioLibraryService gets that binder. It must run before
        // openMain.
        radioService = Robolectric.buildService(RadioLibraryService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioLibraryService.class),
                radioService.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
    }

    @Test
    public void playAndPauseOnThePlayerAndOnTheMiniPlayer() {
        bindRadioService();
        MainActivity main = openMain();
        Button play = main.findViewById(R.id.play_btn);
        View mini = main.findViewById(R.id.mini_player_view);
        Button miniPlay = mini.findViewById(R.id.play_mini_btn);
        // The mini player is hidden until playback has been shown.
        assertEquals(View.GONE, mini.findViewById(R.id.mini_player).getVisibility());

        // Robolectric's audio track takes the whole tone at once and the player runs on to its end,
        // so what the listener sees and taps happens the moment that the radio starts playing.
        int[] iconWhilePlaying = new int[1];
        // The same player instance that the app's buttons control, so the listener sees the app's
        // playback.
        PlayerHolder.INSTANCE.getPlayer(app, null).addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Everything is captured inside the callback: the play button's icon, showing the
                // mini player, and tapping its button, all at the moment playback starts.
                if (isPlaying) {
                    iconWhilePlaying[0] = icon(play.getBackground());
                    main.showMiniPlayer(true);
                    miniPlay.performClick();
                }
            }
        });
        play.performClick();
        // A long timeout, since the player has to reach the playing state first.
        waitUntil(() -> iconWhilePlaying[0] != 0, Duration.ofSeconds(180));
        assertEquals(R.drawable.ic_pause_white, iconWhilePlaying[0]);

        // The mini player paused the same player, and a tap on it opens the player over the screen.
        assertFalse(PlayerHolder.INSTANCE.getPlayer(app, null).getPlayWhenReady());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, ((ProgressBar) main.findViewById(R.id.play_loading)).getVisibility());
        assertEquals(R.drawable.ic_play_white, icon(miniPlay.getBackground()));
        assertEquals(R.drawable.ic_play_white, icon(play.getBackground()));

        // A tap on the mini bar adds PlayerFragment under the tag FRAGMENT_PLAYER and hides the
        // bar.
        mini.findViewById(R.id.mini_player).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_PLAYER") instanceof PlayerFragment);
        assertEquals(View.GONE, mini.findViewById(R.id.mini_player).getVisibility());

        // Choosing a screen closes the player opened over the screens.
        Navigation.findNavController(main, R.id.containerForFragment).navigate(R.id.playerFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_PLAYER"));

        // Started again, the player lets the first start's connection to the radio service go.
        main.findViewById(R.id.play_btn).performClick();
        // Exactly one unbound connection means the first start's connection was let go when play
        // was pressed again.
        waitUntil(() -> shadowOf(app).getUnboundServiceConnections().size() == 1);
    }

    @Test
    public void theSongOnAirShowsFromTheRadiosRds() {
        MainActivity main = openMain();
        TextView rds = main.findViewById(R.id.txt_rds);
        // The RDS text comes from the server asynchronously, so the test waits for it.
        waitUntil(() -> rds.getText().length() > 0);
        assertEquals("Asa Branca - Luiz Gonzaga", rds.getText().toString());
    }

    @Test
    public void withoutRdsDataTheSongOnAirStaysEmpty() {
        // The RDS address answers no data.
        synchronized (server.data()) {
            // Without the rds record, the server has no RDS data to answer.
            radio().remove("rds");
        }
        MainActivity main = openMain();
        waitUntil(() -> true);
        assertEquals("", ((TextView) main.findViewById(R.id.txt_rds)).getText().toString());

        // The channel names no RDS address.
        synchronized (server.data()) {
            // The rds record also stays removed from the first case, so only the empty address is
            // new here.
            channel().addProperty("rds", "");
        }
        // A new screen reads the changed channel again.
        main = openMain();
        waitUntil(() -> true);
        assertEquals("", ((TextView) main.findViewById(R.id.txt_rds)).getText().toString());
    }

    @Test
    public void aLoggedInListenerLikesTheSongOnAirAndTakesTheLikeBack() {
        MainActivity main = loggedIn();
        TextView rds = main.findViewById(R.id.txt_rds);
        waitUntil(() -> rds.getText().length() > 0);
        Button like = main.findViewById(R.id.like_btn);
        // Before any like, the outlined heart shows.
        assertEquals(R.drawable.ic_coracao, icon(like.getCompoundDrawables()[0]));

        like.performClick();
        // Waits for the stored record and for the button to be visible again, so the icon is read
        // only once both hold.
        waitUntil(() -> stored("favoriteSongs").size() == 1 && like.getVisibility() == View.VISIBLE);
        JsonObject liked = stored("favoriteSongs").get(0).getAsJsonObject();
        assertTrue(liked.get("like").getAsBoolean());
        assertEquals("Asa Branca", liked.get("nameMusic").getAsString());
        assertEquals("exemplo-am", liked.get("radioId").getAsString());
        assertEquals("ana@example.com", liked.getAsJsonObject("listener").get("id").getAsString());
        assertEquals(R.drawable.ic_coracao_filled, icon(like.getCompoundDrawables()[0]));

        like.performClick();
        // A second tap adds a second record with like false, rather than removing the first, so
        // the list grows to 2.
        waitUntil(() -> stored("favoriteSongs").size() == 2 && like.getVisibility() == View.VISIBLE);
        assertFalse(stored("favoriteSongs").get(1).getAsJsonObject().get("like").getAsBoolean());
        assertEquals(R.drawable.ic_coracao, icon(like.getCompoundDrawables()[0]));
    }

    @Test
    public void withoutLoginTheLikeAsksToLogIn() {
        MainActivity main = openMain();
        main.findViewById(R.id.like_btn).performClick();
        assertEquals("Você precisa estar logado para curtir uma música. Deseja fazer Login?", dialogText());
        waitUntil(() -> true);
        // No like is stored without a login.
        assertEquals(0, stored("favoriteSongs").size());
    }

    @Test
    public void afterTheLoginThatTheLikeAskedForTheLiveTabShowsThePlayer() {
        MainActivity main = openMain();
        main.findViewById(R.id.like_btn).performClick();
        // Confirming the dialog leads to the login, and the login then runs in the same activity.
        Accounts.ok();
        Accounts.login(main, "ana@example.com", "segredo1");

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.playerFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Accounts.screen(main) instanceof PlayerFragment);
    }

    @Test
    public void aLoggedInListenerRequestsASong() {
        MainActivity main = loggedIn();
        main.findViewById(R.id.btn_rds).performClick();
        Dialog order = ShadowDialog.getLatestDialog();
        ((TextView) order.findViewById(R.id.edt_pedido)).setText("Asa Branca");
        ((TextView) order.findViewById(R.id.edt_artista)).setText("Luiz Gonzaga");
        order.findViewById(R.id.btn_enviar).performClick();
        // Sent once: the button takes no second tap while the request runs.
        assertFalse(order.findViewById(R.id.btn_enviar).isEnabled());

        // Waits for the stored order and for the dialog to close.
        waitUntil(() -> stored("musicalOrders").size() == 1 && !order.isShowing());
        JsonObject stored = stored("musicalOrders").get(0).getAsJsonObject();
        assertEquals("Asa Branca", stored.getAsJsonObject("music").get("name").getAsString());
        assertEquals("Luiz Gonzaga", stored.getAsJsonObject("music").get("author").getAsString());
        assertEquals("ana@example.com", stored.getAsJsonObject("listener").get("id").getAsString());
        assertEquals("Ana Souza", stored.getAsJsonObject("listener").get("name").getAsString());
        assertEquals("Pedido enviado com sucesso!", dialogText());
    }

    @Test
    public void aSongRequestNeedsBothFieldsAndALogin() {
        MainActivity main = openMain();
        main.findViewById(R.id.btn_rds).performClick();
        Dialog order = ShadowDialog.getLatestDialog();
        TextInputLayout song = order.findViewById(R.id.lay_pedido);
        TextInputLayout artist = order.findViewById(R.id.lay_artista);
        View send = order.findViewById(R.id.btn_enviar);

        // With both fields empty, both show the required-field error.
        send.performClick();
        assertEquals("Campo obrigatório", song.getError().toString());
        assertEquals("Campo obrigatório", artist.getError().toString());
        ((TextView) order.findViewById(R.id.edt_pedido)).setText("Asa Branca");
        send.performClick();
        // Filling one field clears only that field's error.
        assertNull(song.getError());
        assertEquals("Campo obrigatório", artist.getError().toString());

        // Without a login the dialog sends nothing and calls back its error.
        ((TextView) order.findViewById(R.id.edt_artista)).setText("Luiz Gonzaga");
        send.performClick();
        // The request dialog closes, and an error dialog takes its place.
        assertFalse(order.isShowing());
        assertEquals("Não foi possível enviar o seu pedido. Verifique se você está logado e tente novamente.", dialogText());
        waitUntil(() -> true);
        assertEquals(0, stored("musicalOrders").size());
    }

    @Test
    public void theSleepTimerCountsDownAndThenStopsTheRadio() {
        MainActivity main = openMain();
        main.findViewById(R.id.alarm_btn).performClick();
        // The first item starts TimerService with 15 in TIMER_EXTRA.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.class.getName(), start.getComponent().getClassName());
        assertEquals(15L, start.getLongExtra(TimerService.TIMER_EXTRA, 0));

        // Robolectric does not run started services by itself, so the test builds one with the
        // same intent and delivers the start command.
        Robolectric.buildService(TimerService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(TimerService.TIMER_NOTIFICATION_ID);
        assertEquals("Dormir ativado", shadowOf(notification).getContentTitle().toString());
        assertTrue(shadowOf(notification).usesChronometer());
        // The chronometer's end time is about 15 minutes ahead, within 1000 ms.
        assertEquals(15 * 60 * 1000L, notification.when - System.currentTimeMillis(), 1000);

        // Letting 15 minutes pass on the main looper fires the timer. The stops are read in order:
        // first the radio service, then the timer service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(RadioLibraryService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // A tap on the notification ("Clique para parar o timer") opens the radio and stops the timer.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Opening MainActivity with the notification's content intent stops the timer service once
        // more.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Android restarts the sticky service without an intent: no timer, and it stops cleanly.
        ServiceController<TimerService> restarted = Robolectric.buildService(TimerService.class).create();
        // With a null intent the service still answers START_STICKY, and destroy ends it without a
        // timer.
        assertEquals(Service.START_STICKY, restarted.get().onStartCommand(null, 0, 2));
        restarted.destroy();
    }

    @Test
    public void theVideoButtonOpensTheChannelsVideoStream() {
        // The seeded channel has no video: no video button.
        MainActivity main = openMain();
        // Both the video button and its label are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.youtube_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.txt_youtube).getVisibility());

        // The video URL sits on the same server, under the files path in place of /prod.
        String video = server.url().replace("/prod", "/files/video/exemplo-am.m3u8");
        synchronized (server.data()) {
            channel().addProperty("streaming_video", video);
        }
        main = openMain();
        main.findViewById(R.id.youtube_btn).performClick();
        Intent open = nextStarted(main);
        assertEquals(video, open.getStringExtra("URL_VIDEO"));
        // The video activity plays the URL passed in URL_VIDEO.
        ActivityController<VideoStreamingActivity> player = Robolectric.buildActivity(VideoStreamingActivity.class, open).setup();
        PlayerView view = player.get().findViewById(R.id.video_player);
        assertEquals(video, view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        // Tearing the activity down releases its ExoPlayer.
        player.pause().stop().destroy();
        assertTrue(((ExoPlayer) view.getPlayer()).isReleased());
    }

    @Test
    public void theSplashImageShowsOnceThenCloses() {
        // The seeded FM radio has a splash, held by the S3 stand-in: the group holds that radio alone.
        JsonArray fm = new JsonArray();
        // With only this radio in the app's group, launching opens the radio that has a splash.
        fm.add("exemplo-fm");
        synchronized (server.data()) {
            server.data().getAsJsonObject("groups").add(app.getString(R.string.group_id), fm);
        }
        // The activity is built from the intent the launch started.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, nextStarted(AppDriver.launch())).setup();
        MainActivity main = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment splash = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(LoadDialog.TAG);
        ImageView image = splash.requireView().findViewById(R.id.splash_image);
        // Waits for the splash image to load before leaving the app.
        waitUntil(() -> image.getDrawable() != null);
        // The listener leaves the app while the image shows: the screen saves its state, and the
        // splash closes all the same.
        screen.pause().stop();
        // The splash fragment is removed even though the activity was stopped after saving its
        // state.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(LoadDialog.TAG) == null);
        screen.start().resume();
        // The RADIO_SHOWED flag in Sessao records that the splash was shown.
        assertTrue(new Sessao(app).getBoolanValue("RADIO_SHOWED", false));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the flag set, a second MainActivity opens no splash.
        assertNull(again.getSupportFragmentManager().findFragmentByTag(LoadDialog.TAG));
    }

    @Test
    public void shareSendsTheAppsLinks() {
        MainActivity main = openMain();
        main.findViewById(R.id.share_btn).performClick();
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text carries both store links.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("https://example.com/apps/exemplo-am/android"));
        assertTrue(text.contains("https://example.com/apps/exemplo-am/ios"));
    }

    @Test
    public void theHomeAdvertShowsOnlyWhenThereIsOne() {
        MainActivity main = openMain();
        ImageView ad = main.findViewById(R.id.ads_image);
        // Waits for the advert image to load before checking its layout.
        waitUntil(() -> ad.getDrawable() != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ads_lay).getVisibility());

        // An advert for another place, or not an image, is not a home advert.
        synchronized (server.data()) {
            JsonObject advert = radio().getAsJsonObject("settings").getAsJsonArray("adverts").get(0).getAsJsonObject();
            // Moving the only advert to another place leaves no home advert, so the layout is
            // hidden.
            advert.addProperty("local", "news");
        }
        main = openMain();
        assertEquals(View.GONE, main.findViewById(R.id.ads_lay).getVisibility());
    }
}

/*
 * Robolectric tests that launch SplashActivity through AppDriver and follow what it does with the
 * radio group and each radio's settings fetched from the server. setGroup rewrites the group in
 * server data before the launch. The number of radios in it decides the path: one opens
 * MainActivity, two open the HomeActivity list, and none leave the splash. The tests check the
 * next started intent, the values the app saved in Sessao and the screens built from that intent.
 * The failure cases (no network, a stopped server, a radio without settings) are checked through
 * toasts and the progress bar.
 */
package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.AppDriver.launch;
import static br.com.cyroto.progressoam.AppDriver.nextStarted;
import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.cyroto.progressoam.activities.HomeActivity;
import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.activities.SplashActivity;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.radio.Color;
import br.com.cyroto.progressoam.models.radio.Radio;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** From the launcher to the radio's screen, and the errors on the way. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends FreshDevice {
    /**
     * Used for strings, system services and Sessao, which reads the same store the app writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Replaces the group, keyed by the app's group_id string, with the given ids in the given
     * order; no arguments store an empty array.
     */
    private void setGroup(String... radioIds) {
        JsonArray ids = new JsonArray();
        for (String id : radioIds) {
            ids.add(id);
        }
        synchronized (server.data()) {
            server.data().getAsJsonObject("groups").add(app.getString(R.string.group_id), ids);
        }
    }

    /**
     * The tests read 100 as the full bar, whether the launch went on or stopped.
     */
    private static int progress(SplashActivity splash) {
        return ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress();
    }

    @Test
    public void oneRadioGroupOpensMainActivityWithTheRadioSettings() {
        // With the server's default group the splash goes straight to MainActivity.
        SplashActivity splash = launch();
        Intent next = nextStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(100, progress(splash));
        assertTrue(splash.isFinishing());
        Sessao session = new Sessao(app);
        assertEquals("exemplo-am", session.get("RADIO_ID"));
        assertEquals("Rádio Exemplo AM", session.getObject("RADIO", Radio.class).getName());
        // The stream address is the server base with /prod swapped for /files/stream/ plus the
        // radio id and .wav, e.g. a base ending in /prod ends in /files/stream/exemplo-am.wav.
        assertEquals(server.url().replace("/prod", "/files/stream/exemplo-am.wav"), session.get("URL_STREAMING"));
        String fonts = session.getObject("COLORS", Color.class).getFonts();

        // Built from the very intent the splash started, so the activity sees the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView header = main.findViewById(R.id.txtHeader);
        assertEquals("Rádio Exemplo AM", header.getText().toString());
        // The header's text colour is the saved fonts value with # put in front, parsed as a
        // colour.
        assertEquals(android.graphics.Color.parseColor("#" + fonts), header.getCurrentTextColor());
        ImageView logo = main.findViewById(R.id.logo_player);
        // The logo loads after setup, so the test waits for it.
        waitUntil(() -> logo.getDrawable() != null);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        assertEquals(app.getString(R.string.programs), nav.getMenu().getItem(1).getTitle().toString());
    }

    @Test
    public void twoRadioGroupListsTheRadiosInGroupOrderAndOpensTheChosenOne() {
        // The ids go in reverse alphabetical order, so the list below proves it follows the
        // group's order.
        setGroup("exemplo-fm", "exemplo-am");
        SplashActivity splash = launch();
        Intent next = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ListView list = home.findViewById(R.id.list_radios);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Rádio Exemplo FM", list.getAdapter().getItem(0));
        assertEquals("Rádio Exemplo AM", list.getAdapter().getItem(1));

        // Position 1 is the second radio; choosing it saves its id in Sessao before MainActivity
        // opens.
        shadowOf(list).performItemClick(1);
        Intent main = nextStarted(home);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("exemplo-am", new Sessao(app).get("RADIO_ID"));
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("Rádio Exemplo AM", ((TextView) mainActivity.findViewById(R.id.txtHeader)).getText().toString());
    }

    @Test
    public void withoutNetworkTheSplashShowsTheInternetError() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as no connection; the error toast and the full bar are
        // checked with no waiting, so the splash reports this during launch.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = launch();

        assertEquals(app.getString(R.string.erro_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(100, progress(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void serverErrorsShowTheServerErrorAndStayOnTheSplash() {
        // The group itself fails.
        server.stop();
        // The server is stopped, so the group request fails and the toast arrives later; hence the
        // wait.
        SplashActivity splash = launch();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.erro_servidor), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // One radio's settings fail: the other answers, yet the app does not go on.
        server = StandInServer.start();
        // Only this radio's settings go missing, so one of the two requests fails.
        synchronized (server.data()) {
            server.data().getAsJsonObject("radios").getAsJsonObject("exemplo-fm").remove("settings");
        }
        setGroup("exemplo-am", "exemplo-fm");
        // Clears the toast of the first launch, so the wait below needs a new toast.
        ShadowToast.reset();
        splash = launch();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.erro_servidor), ShadowToast.getTextOfLatestToast());
        // The lambda needs an effectively final variable, and splash was reassigned.
        SplashActivity last = splash;
        // The bar still fills after the failure, yet no activity is started.
        waitUntil(() -> progress(last) == 100);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anEmptyGroupStaysOnTheSplashWithAFullBar() {
        // An empty group: no toast at all and no next screen, only the full bar.
        setGroup();
        SplashActivity splash = launch();
        waitUntil(() -> progress(splash) == 100);

        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

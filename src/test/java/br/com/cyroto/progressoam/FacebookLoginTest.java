package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.Accounts.facebookLogin;
import static br.com.cyroto.progressoam.Accounts.modal;
import static br.com.cyroto.progressoam.Accounts.openLogin;
import static br.com.cyroto.progressoam.Accounts.screen;
import static br.com.cyroto.progressoam.Accounts.submit;
import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.fragments.login.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * J22: log in with Facebook: its cancel, error and sync failure. (The login itself stops at the
 * sync: Cognito Sync 2.20.1 does not run on AWS core 2.81.1; README says why.)
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    private static final String BIA = "email=bia%40example.com&pass=face1234";
    private StandInServer server;

    @Before
    public void startServer() {
        server = Accounts.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void closingTheFacebookLoginShowsThatItWasCancelled() {
        MainActivity main = openLogin();
        facebookLogin(main, page -> null);

        waitUntil(() -> "Login pelo Facebook cancelado.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(main) instanceof LoginFragment);
    }

    @Test
    public void aLoginFacebookRefusesShowsTheServerErrorWithItsDetails() {
        synchronized (server.data()) {
            server.data().getAsJsonObject("facebook").getAsJsonObject("apps").remove("YOUR_FACEBOOK_APP_ID");
        }
        MainActivity main = openLogin();
        facebookLogin(main, page -> submit(page, BIA));

        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(main.getString(R.string.erro_servidor) + " Detalhes do erro: "));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Invalid application ID"));
        assertTrue(screen(main) instanceof LoginFragment);
    }

    @Test
    public void aConnectionLostBeforeTheSyncShowsTheSyncFailure() {
        MainActivity main = openLogin();
        facebookLogin(main, page -> submit(page, BIA));
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertEquals("A sincronização falhou, tente fazer login novamente.", modal());
    }
}

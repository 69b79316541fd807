/*
 * Exercises Facebook login from the login screen. Each test opens that screen and drives the login
 * page through Accounts.facebookLogin with a callback that either submits credentials or returns
 * null. It then checks the screen, toast or modal the app ends on. The StandInServer's JSON data
 * supplies the expected values and also forces the failure paths: tests remove the app entry or
 * the tokens, or drop the active network. Every read or change of server.data() is synchronized on
 * that object, because the server answers on background threads.
 */
package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.Accounts.facebookLogin;
import static br.com.cyroto.progressoam.Accounts.modal;
import static br.com.cyroto.progressoam.Accounts.openLogin;
import static br.com.cyroto.progressoam.Accounts.screen;
import static br.com.cyroto.progressoam.Accounts.submit;
import static br.com.cyroto.progressoam.Accounts.text;
import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.fragments.login.LoginFragment;
import br.com.cyroto.progressoam.fragments.login.PerfilFragment;
import br.com.cyroto.progressoam.helpers.Sessao;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Log in with Facebook, and its cancel, error and sync failure. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookLoginTest extends FreshDevice {
    /**
     * Form body for the login page, with the e-mail percent-encoded as form fields require.
     */
    private static final String BIA = "email=bia%40example.com&pass=face1234";

    @Test
    public void facebookLoginOpensTheProfileWithTheNameEmailAndPictureFacebookGave() throws Exception {
        MainActivity main = openLogin();
        facebookLogin(main, page -> submit(page, BIA));

        // Waits for both the profile fragment and a non-empty name, because the fragment can
        // appear before its name text is filled.
        waitUntil(() -> screen(main) instanceof PerfilFragment && !text(main, R.id.txt_nome).isEmpty());
        assertEquals("Beatriz Lima", text(main, R.id.txt_nome));
        assertEquals("bia@example.com", text(main, R.id.txt_email));
        String picture;
        JsonObject records;
        synchronized (server.data()) {
            // The expected picture URL is read from the server's user record under the lock, so it
            // matches what the server handed to the app.
            picture = server.data().getAsJsonObject("facebook").getAsJsonObject("users").getAsJsonObject("10001").get("picture").getAsString();
            JsonObject identities = server.data().getAsJsonObject("cognitoSync");
            // Takes the first identity under cognitoSync, so this assumes this login created the
            // only identity there.
            records = identities.getAsJsonObject(identities.keySet().iterator().next()).getAsJsonObject("profileData").getAsJsonObject("records");
        }
        // federate records which login path produced the stored user: facebook here, cognito for
        // the e-mail login.
        Map user = new Sessao(main).getMap("COGNITO_USER");
        assertEquals("facebook", user.get("federate"));
        assertEquals(picture, user.get("userUrlFoto"));
        assertEquals("Beatriz Lima", records.getAsJsonObject("name").get("Value").getAsString());
        assertEquals("bia@example.com", records.getAsJsonObject("email").get("Value").getAsString());
        assertEquals(picture, records.getAsJsonObject("custom:custom.picture").get("Value").getAsString());

        Bitmap served;
        // Fetches the picture from the server directly, so it can be compared with what the
        // ImageView ends up showing.
        try (InputStream in = new URL(picture).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        ImageView image = main.findViewById(R.id.image_user);
        // Only the centre pixel is compared, not the whole bitmap, so a shown bitmap of a
        // different size still passes.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && centre(((BitmapDrawable) image.getDrawable()).getBitmap()) == centre(served));
    }

    /**
     * For a 200×100 bitmap this reads pixel (100, 50); integer division rounds odd sizes down.
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void closingTheFacebookLoginShowsThatItWasCancelled() {
        MainActivity main = openLogin();
        // A null result from the page callback means closing the page without submitting, which
        // the app reports with a cancel toast.
        facebookLogin(main, page -> null);

        waitUntil(() -> "Login pelo Facebook cancelado.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(main) instanceof LoginFragment);
    }

    @Test
    public void aLoginFacebookRefusesShowsTheServerErrorWithItsDetails() {
        synchronized (server.data()) {
            // Without the app's entry the server refuses the login, and the toast must start with
            // the server error text followed by its details.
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
    public void aProfileRequestFacebookRefusesShowsTheServerErrorWithItsDetails() {
        MainActivity main = openLogin();
        facebookLogin(main, page -> {
            // The login itself goes through first; only afterwards are the tokens removed, so the
            // profile request that follows is refused.
            String back = submit(page, BIA);
            // The token no longer holds when the app asks Graph for the profile.
            synchronized (server.data()) {
                server.data().getAsJsonObject("facebook").remove("tokens");
            }
            return back;
        });

        String message = modal();
        assertTrue(message, message.startsWith("Erro ao comunicar com o servidor.\n Erro: ") && message.contains("Invalid OAuth access token."));
    }

    @Test
    public void aConnectionLostBeforeTheSyncShowsTheSyncFailure() {
        MainActivity main = openLogin();
        facebookLogin(main, page -> submit(page, BIA));
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline after the Facebook login has
        // finished, so the app's next step fails and reports the sync failure.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertEquals("A sincronização falhou, tente fazer login novamente.", modal());
    }
}

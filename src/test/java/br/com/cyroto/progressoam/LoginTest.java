/*
 * Tests e-mail and password login against the StandInServer. tryLogin opens the login screen,
 * fills both fields and taps the button. Each test then reads the profile, the field errors or the
 * modal the app shows. Failures come from editing the server's JSON under its lock, or from
 * pointing the cognito.endpoint property at an unreachable port. Each modal is dismissed with ok()
 * before the next attempt on the same activity.
 */
package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.Accounts.click;
import static br.com.cyroto.progressoam.Accounts.error;
import static br.com.cyroto.progressoam.Accounts.modal;
import static br.com.cyroto.progressoam.Accounts.ok;
import static br.com.cyroto.progressoam.Accounts.openLogin;
import static br.com.cyroto.progressoam.Accounts.screen;
import static br.com.cyroto.progressoam.Accounts.text;
import static br.com.cyroto.progressoam.Accounts.type;
import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.fragments.login.ConfirmaFragment;
import br.com.cyroto.progressoam.fragments.login.LoginFragment;
import br.com.cyroto.progressoam.helpers.Sessao;

import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in with e-mail and password, and the refusals the login screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends FreshDevice {

    /**
     * Returns at once without waiting, so each caller chooses what to wait for.
     */
    private MainActivity tryLogin(String email, String password) {
        MainActivity main = openLogin();
        type(main, R.id.edt_email, email);
        type(main, R.id.edt_senha, password);
        click(main, R.id.btn_login);
        return main;
    }

    @Test
    public void loginOpensTheProfileWithTheStoredListener() {
        MainActivity main = Accounts.login("ana@example.com", "segredo1");

        assertEquals("Ana Souza", text(main, R.id.txt_nome));
        assertEquals("ana@example.com", text(main, R.id.txt_email));
        // The stored user is read through the application context, so it comes from the same
        // session store the app wrote to.
        Map user = new Sessao(RuntimeEnvironment.getApplication()).getMap("COGNITO_USER");
        assertEquals("ana@example.com", user.get("email"));
        assertEquals("Ana Souza", user.get("name"));
        assertEquals("cognito", user.get("federate"));
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() {
        // Empty fields are rejected before any request: both layouts show the field error and the
        // login screen stays.
        MainActivity main = tryLogin("", "");

        assertEquals("Preencha este campo", error(main, R.id.lay_email));
        assertEquals("Preencha este campo", error(main, R.id.lay_senha));
        assertTrue(screen(main) instanceof LoginFragment);
    }

    @Test
    public void theUserPoolsRefusalsShowTheirMessages() {
        // Both refusals reuse one activity: first a wrong password, then only the e-mail is
        // changed to an unknown user while the password field keeps its old value.
        MainActivity main = tryLogin("ana@example.com", "errada1");
        assertEquals("Usuário ou senha incorreto.", modal());
        ok();

        type(main, R.id.edt_email, "ninguem@example.com");
        click(main, R.id.btn_login);
        assertEquals("Falha ao fazer login, o usuário não existe.", modal());
        ok();
        assertTrue(screen(main) instanceof LoginFragment);
    }

    @Test
    public void aLostConnectionOrAMissingListenerRecordShowsTheServerError() {
        // Saved so the finally block can restore it; loopback port 9 is used as an address where
        // the connection is expected to fail.
        String endpoint = System.getProperty("cognito.endpoint");
        MainActivity main;
        try {
            System.setProperty("cognito.endpoint", "http://127.0.0.1:9");
            main = tryLogin("ana@example.com", "segredo1");
            assertTrue(modal().startsWith("Erro ao comunicar com o servidor.\n Erro: "));
        } finally {
            // System.setProperty throws NullPointerException for a null value, so this assumes the
            // property was already set before the test.
            System.setProperty("cognito.endpoint", endpoint);
        }
        ok();

        synchronized (server.data()) {
            // With the listener record gone, the same credentials fail later, and the modal shows
            // the bare message with no error suffix.
            server.data().getAsJsonObject("listeners").remove("ana@example.com");
        }
        click(main, R.id.btn_login);
        assertEquals("Erro ao comunicar com o servidor.", modal());
        ok();
        assertTrue(screen(main) instanceof LoginFragment);
    }

    @Test
    public void anUnconfirmedUserIsSentToTheConfirmation() {
        synchronized (server.data()) {
            JsonObject ana = server.data().getAsJsonObject("cognito").getAsJsonObject("users").getAsJsonObject("ana@example.com");
            // With the user marked UNCONFIRMED, the login is refused with the confirmation
            // message. After OK the app moves to ConfirmaFragment, which may happen only after
            // looper work, hence waitUntil.
            ana.addProperty("status", "UNCONFIRMED");
        }
        MainActivity main = tryLogin("ana@example.com", "segredo1");

        assertEquals("Falha ao fazer login, você precisa confirmar o cadastro antes.", modal());
        ok();
        waitUntil(() -> screen(main) instanceof ConfirmaFragment);
    }
}

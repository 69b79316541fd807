/*
 * Robolectric tests that drive the sign-up and confirmation screens through the Accounts and
 * AppDriver helpers, then read the JSON data held by the inherited server to check what the app
 * stored. Each test opens the login screen, taps the sign-up link and fills the form with fixed
 * values. The callers then change only the fields a case needs. Every read of server data takes
 * the lock on the data object, because the server's own thread writes it. Each test answers the
 * dialog that modal() reads with ok() before the next step.
 */
package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.Accounts.click;
import static br.com.cyroto.progressoam.Accounts.modal;
import static br.com.cyroto.progressoam.Accounts.ok;
import static br.com.cyroto.progressoam.Accounts.openLogin;
import static br.com.cyroto.progressoam.Accounts.screen;
import static br.com.cyroto.progressoam.Accounts.text;
import static br.com.cyroto.progressoam.Accounts.type;
import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.fragments.login.ConfirmaFragment;
import br.com.cyroto.progressoam.fragments.login.PerfilFragment;
import br.com.cyroto.progressoam.fragments.login.SigInFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign up and confirm the account, and the checks of the sign-up form. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends FreshDevice {

    /**
     * Returns the activity once the current screen is the sign-up fragment, so callers can type
     * into its fields at once.
     */
    private MainActivity openSignUp() {
        MainActivity main = openLogin();
        click(main, R.id.txt_cadastro);
        waitUntil(() -> screen(main) instanceof SigInFragment);
        return main;
    }

    /**
     * Only email and both passwords vary; name, surname, phone and birth date are always the same
     * valid values, so a caller can break one field afterwards to trigger one check at a time.
     */
    private static void fill(MainActivity main, String email, String password, String confirmation) {
        type(main, R.id.edt_email, email);
        type(main, R.id.edt_nome, "Bia");
        type(main, R.id.edt_sobrenome, "Lima");
        type(main, R.id.edt_telefone, "41988887777");
        type(main, R.id.edt_nascimento, "03041995");
        type(main, R.id.edt_senha, password);
        type(main, R.id.edt_senha_confirma, confirmation);
    }

    /**
     * Looks up the user under cognito/users by email and copies it inside the lock, so the
     * assertions read a snapshot; an email the data lacks gives a null object and so a
     * NullPointerException.
     */
    private JsonObject poolUser(String email) {
        synchronized (server.data()) {
            return server.data().getAsJsonObject("cognito").getAsJsonObject("users").getAsJsonObject(email).deepCopy();
        }
    }

    @Test
    public void signUpCreatesTheUserAndTheListenerThenAsksForTheCode() {
        MainActivity main = openSignUp();
        fill(main, "bia@example.com", "segredo2", "segredo2");
        // The form masks digits as they are typed: the 11 digits 41988887777 come out as (41) 9
        // 8888-7777, and 03041995 as 03/04/1995.
        assertEquals("(41) 9 8888-7777", text(main, R.id.edt_telefone));
        assertEquals("03/04/1995", text(main, R.id.edt_nascimento));
        click(main, R.id.btn_salvar);

        // The user already exists when the success dialog shows, before it is dismissed.
        assertEquals("Cadastro realizado com sucesso!", modal());
        JsonObject user = poolUser("bia@example.com");
        assertEquals("UNCONFIRMED", user.get("status").getAsString());
        // The user pool keeps the bare digits after +55, while the listener record keeps the
        // masked text after +55.
        assertEquals("+5541988887777", user.getAsJsonObject("attributes").get("phone_number").getAsString());
        JsonObject listener;
        synchronized (server.data()) {
            listener = server.data().getAsJsonObject("listeners").getAsJsonObject("bia@example.com").deepCopy();
        }
        assertEquals("Bia", listener.get("name").getAsString());
        assertEquals("Lima", listener.get("family_name").getAsString());
        assertEquals("+55(41) 9 8888-7777", listener.get("phone_number").getAsString());
        assertEquals("03/04/1995", listener.get("birthdate").getAsString());
        // Dismissing the success dialog is what moves the app to the confirmation screen.
        ok();
        waitUntil(() -> screen(main) instanceof ConfirmaFragment);
    }

    @Test
    public void theCodeTheStandInSentConfirmsTheAccount() {
        MainActivity main = openSignUp();
        fill(main, "bia@example.com", "segredo2", "segredo2");
        click(main, R.id.btn_salvar);
        ok();
        waitUntil(() -> screen(main) instanceof ConfirmaFragment);
        // The first code is kept so the test can show that a resend replaces it.
        String first = poolUser("bia@example.com").get("code").getAsString();

        // Resend reads the email from the confirmation screen's own field, so it is typed again
        // there.
        type(main, R.id.edt_email, "bia@example.com");
        click(main, R.id.txt_reenvia);
        assertEquals("Código enviado com sucesso para bia@example.com.", modal());
        ok();
        String code = poolUser("bia@example.com").get("code").getAsString();
        assertNotEquals(first, code);

        // The replaced code must be refused with the error dialog.
        type(main, R.id.edt_cod, first);
        click(main, R.id.btn_salva);
        assertEquals("Erro ao realizar a confirmação, usuário ou código inválido, verifique os dados e tente novamente.", modal());
        ok();

        type(main, R.id.edt_cod, code);
        click(main, R.id.btn_salva);
        assertEquals("Usuário confirmado com sucesso!", modal());
        assertEquals("CONFIRMED", poolUser("bia@example.com").get("status").getAsString());
        ok();
        // The profile screen fills the name after it appears, so the wait also needs non-empty
        // text.
        waitUntil(() -> screen(main) instanceof PerfilFragment && !text(main, R.id.txt_nome).isEmpty());
        assertEquals("Bia Lima", text(main, R.id.txt_nome));
    }

    @Test
    public void theFormsChecksShowTheirMessages() {
        MainActivity main = openSignUp();
        fill(main, "bia@example.com", "segredo2", "segredo2");
        // Each block breaks one check, starting from a valid form, and restores it before the
        // next: required field, password length, matching confirmation, then an email already
        // taken.
        type(main, R.id.edt_sobrenome, "");
        click(main, R.id.btn_salvar);
        assertEquals("Campo obrigatório não preenchido corretamente, verifique os dados digitados.", modal());
        ok();

        type(main, R.id.edt_sobrenome, "Lima");
        // Five characters, one short of the six the message asks for.
        type(main, R.id.edt_senha, "curta");
        type(main, R.id.edt_senha_confirma, "curta");
        click(main, R.id.btn_salvar);
        assertEquals("A senha deve ter no mínimo 6 dígitos", modal());
        ok();

        type(main, R.id.edt_senha, "segredo2");
        type(main, R.id.edt_senha_confirma, "segredo3");
        click(main, R.id.btn_salvar);
        assertEquals("A senha e confirmação de senha devem ser iguais", modal());
        ok();

        // An email already in the server data; the confirmation goes back to match, so only the
        // duplicate check can fail.
        type(main, R.id.edt_email, "ana@example.com");
        type(main, R.id.edt_senha_confirma, "segredo2");
        click(main, R.id.btn_salvar);
        assertEquals("Já existe um usuário cadastrado com este e-mail.", modal());
        ok();
        assertTrue(screen(main) instanceof SigInFragment);
        // The existing account keeps its password, so the refused sign-up changed nothing in the
        // pool.
        assertEquals("segredo1", poolUser("ana@example.com").get("password").getAsString());
    }
}

/*
 * Checks both ways of changing a password by driving the login screens through the Accounts
 * helpers and waiting with waitUntil for each screen or message that arrives asynchronously. The
 * forgot-password test reads the reset code straight from the server's stored JSON, so the flow
 * finishes without any mail. It submits a code one higher than the real one to see the refusal,
 * then submits the real code. The change-password test trips the confirmation check and the
 * current-password check in that order. Each test ends by logging in with the new password.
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

import android.view.View;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.fragments.login.EsqueciSenhaFragment;
import br.com.cyroto.progressoam.fragments.login.LoginFragment;
import br.com.cyroto.progressoam.fragments.login.NovaSenhaFragment;
import br.com.cyroto.progressoam.fragments.login.PerfilFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password and change password; either way only the new password logs in after. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends FreshDevice {

    /**
     * Reads the code the server stored for the account. Call it only after the send step has shown
     * the code section, as the forgot-password test does. The read is synchronized on the same
     * data object that the other tests lock.
     */
    private String resetCode() {
        synchronized (server.data()) {
            return server.data().getAsJsonObject("cognito").getAsJsonObject("users")
                    .getAsJsonObject("ana@example.com").get("resetCode").getAsString();
        }
    }

    /** Logs out from the profile and logs in again on the login screen it opens. */
    private static void logOutAndLogIn(MainActivity main, String password) {
        // Waits for both the profile screen and a non-empty name, so the logoff click lands on a
        // profile whose data has loaded.
        waitUntil(() -> screen(main) instanceof PerfilFragment && !text(main, R.id.txt_nome).isEmpty());
        click(main, R.id.btn_logoff);
        waitUntil(() -> screen(main) instanceof LoginFragment);
        type(main, R.id.edt_email, "ana@example.com");
        type(main, R.id.edt_senha, password);
        // Nothing waits after the click: the caller checks the outcome, either a refusal modal or
        // the profile.
        click(main, R.id.btn_login);
    }

    @Test
    public void forgotPasswordSendsACodeThenSetsTheNewPassword() {
        MainActivity main = openLogin();
        click(main, R.id.txt_esqueci);
        waitUntil(() -> screen(main) instanceof EsqueciSenhaFragment);
        // The code and new-password fields stay hidden until a code has been sent.
        assertEquals(View.GONE, main.findViewById(R.id.lay_recupera).getVisibility());

        type(main, R.id.edt_email, "ana@example.com");
        click(main, R.id.btn_salva);
        waitUntil(() -> main.findViewById(R.id.lay_recupera).getVisibility() == View.VISIBLE);
        // The toast names the masked address and the delivery channel, so the text is compared
        // exactly.
        assertEquals("O código de verificação foi enviado para a***@e***.com via EMAIL.", ShadowToast.getTextOfLatestToast());
        // The same button now saves the password, so the next click sends the code and the new
        // password together.
        assertEquals("Salvar senha", text(main, R.id.btn_salva));

        String code = resetCode();
        // Makes a code that is surely wrong but still six digits: "123456" becomes 123457,
        // "999999" wraps through % 1000000 to 0 and prints as "000000", and "000123" keeps its
        // zeros as "000124".
        type(main, R.id.edt_cod, String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        type(main, R.id.edt_new_senha, "novasenha1");
        click(main, R.id.btn_salva);
        // A wrong code shows this modal, and ok() closes it before the retry.
        assertEquals("Verifique o e-mail digitado", modal());
        ok();

        // Only the code is retyped; the new-password field keeps the value typed earlier.
        type(main, R.id.edt_cod, code);
        click(main, R.id.btn_salva);
        waitUntil(() -> "Senha alterada com sucesso".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh login with the new password; the profile name loading shows that it was
        // accepted.
        MainActivity again = Accounts.login("ana@example.com", "novasenha1");
        assertEquals("Ana Souza", text(again, R.id.txt_nome));
    }

    @Test
    public void changePasswordRefusesAWrongCurrentOneThenTheNewOneLogsIn() {
        MainActivity main = Accounts.login("ana@example.com", "segredo1");
        click(main, R.id.btn_editar_senha);
        waitUntil(() -> screen(main) instanceof NovaSenhaFragment);

        type(main, R.id.edt_senha_atual, "errada1");
        type(main, R.id.edt_senha_nova, "novasenha1");
        type(main, R.id.edt_senha_nova_confirma, "novasenha2");
        click(main, R.id.btn_salva);
        // The confirmation mismatch is reported on its own field before the wrong current password
        // is flagged, so the fields are checked in this order.
        assertEquals("A confirmação da senha não corresponde", error(main, R.id.lay_senha_nova_confirma));

        type(main, R.id.edt_senha_nova_confirma, "novasenha1");
        click(main, R.id.btn_salva);
        // With the confirmation fixed, the wrong current password raises both a modal and an error
        // on the current-password field.
        assertEquals("Senha atual incorreta.", modal());
        assertEquals("A senha digitada não confere com sua senha atual", error(main, R.id.lay_senha_atual));
        ok();

        type(main, R.id.edt_senha_atual, "segredo1");
        click(main, R.id.btn_salva);
        assertEquals("Senha editada com sucesso!", modal());
        ok();
        // After the success modal is closed, the app goes back to the profile.
        waitUntil(() -> screen(main) instanceof PerfilFragment);

        // The old password must now be refused.
        logOutAndLogIn(main, "segredo1");
        assertEquals("Usuário ou senha incorreto.", modal());
        ok();
        // The email stays filled in on the login screen, so only the password is retyped.
        type(main, R.id.edt_senha, "novasenha1");
        click(main, R.id.btn_login);
        waitUntil(() -> screen(main) instanceof PerfilFragment && !text(main, R.id.txt_nome).isEmpty());
        assertTrue(text(main, R.id.txt_nome).startsWith("Ana"));
    }
}

/*
 * Logs in as the seeded listener and checks the profile's formatted fields, the edit form's round
 * trip, the photo upload and the logout. The photo tests play the picker's activity results by
 * hand through Robolectric, then read the upload from the server's s3 data and the account's
 * attributes. NATIVE graphics mode gives bitmaps real pixels, so PNG writing, JPEG decoding and
 * the centre-pixel check work. A failed upload is forced by pointing the s3.endpoint system
 * property at an unreachable port, and the old value is put back afterwards.
 */
package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.Accounts.click;
import static br.com.cyroto.progressoam.Accounts.modal;
import static br.com.cyroto.progressoam.Accounts.ok;
import static br.com.cyroto.progressoam.Accounts.screen;
import static br.com.cyroto.progressoam.Accounts.text;
import static br.com.cyroto.progressoam.Accounts.type;
import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.fragments.login.LoginFragment;
import br.com.cyroto.progressoam.fragments.login.PerfilFragment;
import br.com.cyroto.progressoam.fragments.login.SigInFragment;
import br.com.cyroto.progressoam.helpers.Sessao;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, edit profile, profile photo and log out, for a logged-in listener. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends FreshDevice {

    @Test
    public void theProfileShowsTheListenersRecord() {
        MainActivity main = Accounts.login("ana@example.com", "segredo1");

        assertEquals("Ana Souza", text(main, R.id.txt_nome));
        // The profile shows the phone with a +55 prefix, which the edit form leaves out.
        assertEquals("+55(41) 9 9999-0000", text(main, R.id.txt_telefone));
        assertEquals("123.456.789-01", text(main, R.id.txt_cpf));
        assertEquals("01/02/1990", text(main, R.id.txt_nascimento));
        assertEquals("Professora", text(main, R.id.txt_profissao));
        assertEquals("Feminino", text(main, R.id.txt_genero));
        // The address is built as three lines: street, city and state, then the postal code.
        assertEquals("Rua XV de Novembro, 100 - Centro\nCuritiba - PR\nCEP: 80020-310", text(main, R.id.txt_endereco));
    }

    @Test
    public void editedValuesComeBackOnTheProfile() {
        MainActivity main = Accounts.login("ana@example.com", "segredo1");
        click(main, R.id.btn_editar);
        waitUntil(() -> screen(main) instanceof SigInFragment);
        assertEquals("Editar cadastro", text(main, R.id.txtHeader));
        assertEquals("(41) 9 9999-0000", text(main, R.id.edt_telefone));
        // The email is locked on the edit form.
        assertFalse(main.findViewById(R.id.edt_email).isEnabled());

        type(main, R.id.edt_nome, "Ana Maria");
        // Raw digits are typed; the profile shows them formatted, as checked below.
        type(main, R.id.edt_telefone, "41977776666");
        click(main, R.id.btn_salvar);
        assertEquals("Cadastro editado com sucesso!", modal());
        ok();

        waitUntil(() -> screen(main) instanceof PerfilFragment && !text(main, R.id.txt_nome).isEmpty());
        // The typed first name is joined with the unchanged surname.
        assertEquals("Ana Maria Souza", text(main, R.id.txt_nome));
        assertEquals("+55(41) 9 7777-6666", text(main, R.id.txt_telefone));
        // The second address line is unchanged by the edit.
        assertEquals("Curitiba - PR", text(main, R.id.txt_endereco).split("\n")[1]);
    }

    /** From the profile: a tap on the photo, the camera permission and the picker. */
    private static void pickPhoto(MainActivity main) throws Exception {
        // Granting the camera permission up front keeps a permission dialog out of the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Drains any earlier started activities, so the next one read is the picker's; the loop
        // body is empty on purpose.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // what the app started before (the radio's screen)
        }
        click(main, R.id.image_user);

        // The picker asks the system for an image: a 1600x1200 red picture.
        waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent pickerIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picker activity, built from the app's intent, starts an ACTION_PICK for the image.
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File chosen = new File(RuntimeEnvironment.getApplication().getCacheDir(), "foto.png");
        // A 1600x1200 red bitmap is written as PNG to the cache and returned as the picked file.
        Bitmap red = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(chosen)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker finishes on its result, and its result code and intent are forwarded to main
        // under the intent that started it.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aPickedPhotoIsCroppedUploadedAndShown() throws Exception {
        MainActivity main = Accounts.login("ana@example.com", "segredo1");
        pickPhoto(main);

        // A one-element array lets the lambda hand back the map it polled from the session.
        Map[] user = new Map[1];
        waitUntil(() -> (user[0] = new Sessao(main).getMap("COGNITO_USER")).get("userUrlFoto") != null);
        String url = user[0].get("userUrlFoto").toString();
        // The key is everything after "/s3/"; for a URL ending in "/s3/radiocontrole/users/42.jpg"
        // it is "radiocontrole/users/42.jpg", which the pattern accepts.
        String key = url.substring(url.indexOf("/s3/") + 4);
        assertTrue(key, key.matches("radiocontrole/users/\\d+\\.jpg"));
        byte[] uploaded;
        String attribute;
        synchronized (server.data()) {
            // The server keeps each s3 object base64-encoded under its key's data field.
            uploaded = Base64.getDecoder().decode(server.data().getAsJsonObject("s3").getAsJsonObject(key).get("data").getAsString());
            attribute = server.data().getAsJsonObject("cognito").getAsJsonObject("users").getAsJsonObject("ana@example.com")
                    .getAsJsonObject("attributes").get("custom:custom.picture").getAsString();
        }
        // The account's picture attribute holds the same URL as the session.
        assertEquals(url, attribute);
        Bitmap stored = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The 1600x1200 picture arrives cropped and scaled to a 1080x1080 square.
        assertEquals(1080, stored.getWidth());
        assertEquals(1080, stored.getHeight());

        ImageView image = main.findViewById(R.id.image_user);
        waitUntil(() -> showsRed(image));
    }

    @Test
    public void aPhotoThatCantBeUploadedShowsItsErrorAndNoSpinner() throws Exception {
        MainActivity main = Accounts.login("ana@example.com", "segredo1");
        String endpoint = System.getProperty("s3.endpoint");
        try {
            // Port 9 on the loopback address makes the upload fail; the finally block restores the
            // old endpoint for later tests.
            System.setProperty("s3.endpoint", "http://127.0.0.1:9");
            pickPhoto(main);
            waitUntil(() -> "Erro ao fazer upload".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("s3.endpoint", endpoint);
        }
        // After the error, the latest dialog, the loading spinner, is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The picture is the red one (as JPEG keeps it), not the grey placeholder. */
    private static boolean showsRed(ImageView image) {
        Drawable drawable = image.getDrawable();
        // Any drawable that is not a bitmap, such as the placeholder, counts as not red.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Loose thresholds on the centre pixel allow for JPEG's colour drift.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void logOutForgetsTheUserAndOpensTheLogin() {
        MainActivity main = Accounts.login("ana@example.com", "segredo1");
        click(main, R.id.btn_logoff);

        waitUntil(() -> screen(main) instanceof LoginFragment);
        // Logout removes the stored user from the session.
        assertNull(new Sessao(main).getMap("COGNITO_USER"));
        // No session is left on the device: a wrong password is checked again, and refused.
        type(main, R.id.edt_email, "ana@example.com");
        type(main, R.id.edt_senha, "errada1");
        click(main, R.id.btn_login);
        // The wrong password is refused, which shows the server checks it again.
        assertEquals("Usuário ou senha incorreto.", modal());
    }
}

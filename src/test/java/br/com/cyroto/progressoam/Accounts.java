package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.fragments.login.PerfilFragment;
import br.com.cyroto.progressoam.views.DialogModal;

import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Drives the account screens: from the launcher's radio screen, through the toolbar menu's login. */
final class Accounts {
    private Accounts() {
    }

    /** Opens the login screen from the radio's screen's menu. */
    static MainActivity openLogin() {
        MainActivity main = AppDriver.openMain();
        main.findViewById(R.id.btnMenu).performClick();
        // Robolectric does not show the popup, so the item's listener is called directly.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.loginFragment));
        // Navigation shows the login screen after the click, so the wait is for its button to
        // exist.
        waitUntil(() -> main.findViewById(R.id.btn_login) != null);
        return main;
    }

    /** Logs in through the login screen and waits for the profile with the listener's name. */
    static MainActivity login(String email, String password) {
        return login(openLogin(), email, password);
    }

    /** The same on the login screen that the activity shows. */
    static MainActivity login(MainActivity main, String email, String password) {
        type(main, R.id.edt_email, email);
        type(main, R.id.edt_senha, password);
        main.findViewById(R.id.btn_login).performClick();
        // The name is filled in after the profile loads, so waiting for the fragment alone is not
        // enough.
        waitUntil(() -> screen(main) instanceof PerfilFragment && !text(main, R.id.txt_nome).isEmpty());
        return main;
    }

    /**
     * Taps the login screen's Facebook button and goes through the Facebook SDK's login as Android
     * does: its activities open the login page in the browser, where the user acts (the function
     * gives the address the browser sends back to the app, or null when the user closes the
     * browser), and each activity's result goes back to the one that started it.
     */
    static void facebookLogin(MainActivity main, Function<String, String> user) {
        // Drains activities started earlier, so startedForResult below only sees the ones the
        // Facebook login starts.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // what the app started before
        }
        click(main, R.id.login_face);
        // Robolectric only records the started activity, so FacebookActivity is built by hand from
        // that intent.
        Intent login = startedForResult(main);
        ActivityController<FacebookActivity> facebook = Robolectric.buildActivity(FacebookActivity.class, login);
        // Gives FacebookActivity a caller to answer, as it would have on a device.
        shadowOf(facebook.get()).setCallingActivity(main.getComponentName());
        facebook.setup();
        Intent tabIntent = startedForResult(facebook.get());
        ActivityController<CustomTabMainActivity> tab = Robolectric.buildActivity(CustomTabMainActivity.class, tabIntent).setup();
        String back = user.apply(AppDriver.nextStarted(tab.get()).getDataString());
        if (back == null) {
            // Resuming without a redirect is how the tab activity sees that the user closed the
            // browser.
            tab.pause().resume();
        } else {
            // The browser's redirect goes through CustomTabActivity, which hands it to the tab
            // activity as a new intent.
            Activity redirect = Robolectric.buildActivity(CustomTabActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(back))).setup().get();
            tab.newIntent(startedForResult(redirect));
        }
        // Results go back by hand in start order: the tab's to FacebookActivity, then
        // FacebookActivity's to the main activity.
        shadowOf(facebook.get()).receiveResult(tabIntent, shadowOf(tab.get()).getResultCode(), shadowOf(tab.get()).getResultIntent());
        waitUntil(facebook.get()::isFinishing);
        shadowOf(main).receiveResult(login, shadowOf(facebook.get()).getResultCode(), shadowOf(facebook.get()).getResultIntent());
    }

    private static Intent startedForResult(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /**
     * The browser for a user who fills in the page's form and sends it: the address that the page,
     * or else the form's answer, sends the browser to. The SDK writes the page's host (Facebook's
     * domain setting, "facebook.com@127.0.0.1:port" here) percent-encoded; this browser reads it
     * decoded, so that it reaches the stand-in.
     */
    static String submit(String address, String form) {
        Uri uri = Uri.parse(address);
        String page = uri.getScheme() + "://" + uri.getAuthority() + uri.getEncodedPath() + "?" + uri.getEncodedQuery();
        try {
            HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
            // Redirects are not followed so their Location, the address meant for the app, can be
            // returned.
            get.setInstanceFollowRedirects(false);
            // A 4xx or 5xx answer throws here and fails the test with an AssertionError.
            get.getInputStream().readAllBytes();
            if (get.getHeaderField("Location") != null) {
                return get.getHeaderField("Location");
            }
            // With no redirect the page holds the form, so it is sent; the answer's Location, or
            // null if it has none, is the result.
            HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
            post.setInstanceFollowRedirects(false);
            post.setDoOutput(true);
            try (OutputStream out = post.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return post.getHeaderField("Location");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The destination the navigation shows now. */
    static Fragment screen(MainActivity main) {
        // The fragment in containerForFragment hosts navigation; its child manager's primary
        // navigation fragment is the destination shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.containerForFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static CharSequence error(Activity activity, int layId) {
        // Null while the layout shows no error.
        return ((TextInputLayout) activity.findViewById(layId)).getError();
    }

    /** Waits for a message dialog (DialogModal) and gives its text. */
    static String modal() {
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing dialog with an OK button counts, so other dialogs are not mistaken
            // for the message.
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_ok) != null;
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString();
    }

    /** Taps the OK of the message dialog open now. */
    static void ok() {
        modal();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Runs what the click posted on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.fragments.login.PerfilFragment;
import br.com.cyroto.progressoam.views.DialogModal;

import com.amazonaws.internal.keyvaluestore.AWSKeyValueStore;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.StandInServer;

/** Drives the account screens: from the launcher's radio screen, through the toolbar menu's login. */
final class Accounts {
    private Accounts() {
    }

    /**
     * A device as at its first start (Android keystore, no
     * Cognito session left by another test in this JVM, no dialog open), and the stand-in server.
     */
    static StandInServer start() {
        // Spinners select as on a device (once laid out), not at once with no view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        AndroidKeyStoreStandIn.install();
        Context app = RuntimeEnvironment.getApplication();
        new AWSKeyValueStore(app, "CognitoIdentityProviderCache", true).clear();
        DialogModal.getInstance().dismiss();
        return StandInServer.start();
    }

    /** Opens the login screen from the radio's screen's menu. */
    static MainActivity openLogin() {
        MainActivity main = AppDriver.openMain();
        main.findViewById(R.id.btnMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.loginFragment));
        waitUntil(() -> main.findViewById(R.id.btn_login) != null);
        return main;
    }

    /** Logs in through the login screen and waits for the profile with the listener's name. */
    static MainActivity login(String email, String password) {
        MainActivity main = openLogin();
        type(main, R.id.edt_email, email);
        type(main, R.id.edt_senha, password);
        main.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> screen(main) instanceof PerfilFragment && !text(main, R.id.txt_nome).isEmpty());
        return main;
    }

    /** The destination the navigation shows now. */
    static Fragment screen(MainActivity main) {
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
        return ((TextInputLayout) activity.findViewById(layId)).getError();
    }

    /** Waits for a message dialog (DialogModal) and gives its text. */
    static String modal() {
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_ok) != null;
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString();
    }

    /** Taps the OK of the message dialog open now. */
    static void ok() {
        modal();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

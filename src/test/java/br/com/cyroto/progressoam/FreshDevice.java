package br.com.cyroto.progressoam;

import android.content.Context;

import br.com.cyroto.progressoam.views.DialogModal;

import com.amazonaws.internal.keyvaluestore.AWSKeyValueStore;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Each test on a device as at its first start (Android keystore and https connection, no Cognito or
 * Facebook session left by another test in this JVM, no dialog open), with the stand-in server.
 */
abstract class FreshDevice {
    /**
     * A new server for each test, so edits to its data stay within that test.
     */
    protected StandInServer server;

    @Before
    public void startServer() {
        // Spinners select as on a device (once laid out), not at once with no view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        AndroidKeyStoreStandIn.install();
        UrlConnectionStandIn.install();
        Context app = RuntimeEnvironment.getApplication();
        // Cognito tokens cached by an earlier test in this JVM would log the user in at once.
        new AWSKeyValueStore(app, "CognitoIdentityProviderCache", true).clear();
        // DialogModal is a single instance, and it outlives activities and tests.
        DialogModal.getInstance().dismiss();
        // logOut is called only once the SDK is up.
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut();
        }
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}

package br.com.cyroto.progressoam.service;

import android.content.Context;

import br.com.cyroto.progressoam.models.CognitoSettings;

import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.mobileconnectors.cognito.Dataset;

/**
 * Holds the Cognito Sync client, which keeps the user's datasets under the identity that
 * CognitoClientManager's credentials stand for.
 */
public class CognitoSyncClientManager {
    private static CognitoSyncManager syncClient;

    public static void init(Context context) {
        if (syncClient == null) {
            // Credentials must exist before the sync client is built, so this init runs first
            // whatever the caller did.
            CognitoClientManager.init(context);
            syncClient = new CognitoSyncManager(context.getApplicationContext(), CognitoSettings.getCognitoRegion(), CognitoClientManager.getCredentials());
        }
    }

    public static Dataset openOrCreateDataset(String datasetName) {
        // Throws a NullPointerException if init has not run yet.
        return syncClient.openOrCreateDataset(datasetName);
    }
}

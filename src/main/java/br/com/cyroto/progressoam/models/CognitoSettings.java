package br.com.cyroto.progressoam.models;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.regions.Regions;

/**
 * Holds the user pool settings and builds a new CognitoUserPool on each call.
 */
public class CognitoSettings {

    /**
     * These values are placeholders that must be replaced before use.
     */
    private static final String userPoolId = "YOUR_USER_POOL_ID";
    private static final String clientId = "YOUR_CLIENT_ID";
    private static final String clientSecret = "YOUR_CLIENT_SECRET";
    private static final Regions cognitoRegion = Regions.US_EAST_1;
    private Context context;

    public CognitoSettings(Context context){
        this.context = context;
    }

    public CognitoUserPool getUserPool() {
        // A new pool object is created on every call; the stored context is used for it.
        return new CognitoUserPool(context, userPoolId, clientId, clientSecret, cognitoRegion);
    }

    public static Regions getCognitoRegion() {
        return cognitoRegion;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getUserPoolId() {
        return userPoolId;
    }
}

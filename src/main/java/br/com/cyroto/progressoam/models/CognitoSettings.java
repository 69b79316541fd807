/*
 * Builds a Cognito user pool object from a compiled-in pool ID, client ID and client secret and
 * the US East 1 region; its client has anonymous credentials, so requests are not signed with AWS
 * keys. The constructor keeps a context that getUserPool passes to each pool it builds. The
 * getters only return the fixed values.
 */
package br.com.cyroto.progressoam.models;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentityprovider.AmazonCognitoIdentityProviderClient;

public class CognitoSettings {

    /**
     * Static constants, so every instance and every pool it builds share the same values.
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
        // The user pool's endpoint is the setting "cognito.endpoint" when it is set, else the region's.
        AmazonCognitoIdentityProviderClient client = new AmazonCognitoIdentityProviderClient(new AnonymousAWSCredentials(), new ClientConfiguration());
        // setRegion also sets the endpoint from the region, so it must run before the override
        // below, or it would replace that endpoint.
        client.setRegion(Region.getRegion(cognitoRegion));
        if (System.getProperty("cognito.endpoint") != null) client.setEndpoint(System.getProperty("cognito.endpoint"));
        return new CognitoUserPool(context, userPoolId, clientId, clientSecret, client);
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

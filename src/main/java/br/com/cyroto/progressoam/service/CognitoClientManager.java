package br.com.cyroto.progressoam.service;

import android.content.Context;

import br.com.cyroto.progressoam.models.CognitoSettings;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's Cognito Identity credentials and the logins (user pool or Facebook tokens) they
 * are exchanged for.
 */
public class CognitoClientManager {
    /**
     * Placeholder, like the user pool's ids in CognitoSettings, to be replaced before use.
     */
    private static final String identityPoolId = "YOUR_IDENTITY_POOL_ID";
    private static CognitoCachingCredentialsProvider credentials;

    public static void init(Context context) {
        // Built once per process: later calls reuse it, so the context and the endpoint setting
        // are only read on the first call.
        if (credentials == null) {
            // Cognito Identity's endpoint is the setting "cognito.identity.endpoint" when it is set,
            // else the region's.
            AmazonCognitoIdentityClient identity = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials(), new ClientConfiguration());
            identity.setRegion(Region.getRegion(CognitoSettings.getCognitoRegion()));
            if (System.getProperty("cognito.identity.endpoint") != null) identity.setEndpoint(System.getProperty("cognito.identity.endpoint"));
            // Only the application context is kept, so an activity passed in is not held.
            credentials = new CognitoCachingCredentialsProvider(context.getApplicationContext(), null, identityPoolId, null, null, identity, null);
        }
    }

    public static CognitoCachingCredentialsProvider getCredentials() {
        return credentials;
    }

    public static void addLogins(String providerName, String token) {
        // Needs init first, since credentials is null before it. The logins are copied and
        // replaced whole; a second token for the same provider overwrites the first.
        Map<String, String> logins = new HashMap<>(credentials.getLogins());
        logins.put(providerName, token);
        credentials.setLogins(logins);
    }
}

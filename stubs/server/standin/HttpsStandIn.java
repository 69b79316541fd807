// Stand-in for the servers the app's SDKs reach only over https (Facebook: FacebookStandIn; AWS
// Cognito Sync: CognitoSyncStandIn), for tests and the start command: a loopback HTTPS server, on the
// same port at every start in a JVM where it can be (the AWS SDK reads its regions once per process).
// Its certificate is made once per JVM with the JDK's keytool and trusted as a device trusts an
// installed CA. It sets the SDKs' own settings: the Facebook SDK's domain and the AWS SDK's regions
// file (com.amazonaws.regions.RegionUtils.fileOverride), whose us-east-1 names this server for
// cognito-sync and AWS's hosts for the other services.
package standin;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class HttpsStandIn {
    private static final char[] PASSWORD = "standin".toCharArray();
    private static int lastPort;
    private static SSLContext serverTls;
    private static Path regions;

    private HttpsStandIn() {
    }

    static HttpsServer start(JsonObject data) throws IOException {
        if (serverTls == null) {
            serverTls = certificate();
        }
        HttpsServer https = StandInServer.bind(address -> HttpsServer.create(address, 0), lastPort);
        https.setHttpsConfigurator(new HttpsConfigurator(serverTls));
        int port = https.getAddress().getPort();
        lastPort = port;
        https.createContext("/identitypools/", new CognitoSyncStandIn(data)::serve);
        https.createContext("/", new FacebookStandIn(data)::serve);
        https.start();
        FacebookSdk.setFacebookDomain("facebook.com@127.0.0.1:" + port);
        if (regions == null) {
            regions = Files.createTempFile("standin-regions", ".xml");
            regions.toFile().deleteOnExit();
        }
        // Only us-east-1 is listed, so while this file is set the AWS SDK knows no other region,
        // unlike its own regions file, which lists them all.
        Files.writeString(regions, "<XmlFile><Regions><Region><Name>us-east-1</Name><Domain>amazonaws.com</Domain>"
                + endpoint("cognito-sync", "127.0.0.1:" + port)
                + endpoint("cognito-identity", "cognito-identity.us-east-1.amazonaws.com")
                + endpoint("cognito-idp", "cognito-idp.us-east-1.amazonaws.com")
                + endpoint("s3", "s3.amazonaws.com")
                + "</Region></Regions></XmlFile>");
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.toString());
        return https;
    }

    private static String endpoint(String service, String host) {
        return "<Endpoint><ServiceName>" + service + "</ServiceName><Http>false</Http><Https>true</Https><Hostname>"
                + host + "</Hostname></Endpoint>";
    }

    /** A self-signed certificate for 127.0.0.1: the server's key, and the JVM's https trusting it alone. */
    private static SSLContext certificate() throws IOException {
        Path dir = Files.createTempDirectory("standin-tls");
        Path store = dir.resolve("standin.p12");
        try {
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", store.toString(), "-storepass", new String(PASSWORD)).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
            keyManagers.init(keys, PASSWORD);
            SSLContext server = SSLContext.getInstance("TLS", "SunJSSE");
            server.init(keyManagers.getKeyManagers(), null, null);

            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("standin", keys.getCertificate("standin"));
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
            trustManagers.init(trusted);
            SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
            client.init(null, trustManagers.getTrustManagers(), null);
            SSLContext.setDefault(client);
            HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
            return server;
        } catch (InterruptedException | java.security.GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(store);
            Files.deleteIfExists(dir);
        }
    }
}

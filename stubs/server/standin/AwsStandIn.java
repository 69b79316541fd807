// Stand-in for the AWS services the app calls (Cognito user pool and identity: CognitoStandIn; S3:
// S3StandIn), for tests and the start command: a loopback HTTP server beside StandInServer, on the
// same port at every start in a JVM where it can be, because the app builds its Cognito credentials
// once per process. It sets the app's settings cognito.endpoint, cognito.identity.endpoint and
// s3.endpoint.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

final class AwsStandIn {
    private static int lastPort;

    private AwsStandIn() {
    }

    static HttpServer start(JsonObject data) throws IOException {
        HttpServer http = StandInServer.bind(address -> HttpServer.create(address, 0), lastPort);
        lastPort = http.getAddress().getPort();
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/cognito", new CognitoStandIn(data, base + "/cognito")::serve);
        http.createContext("/s3", new S3StandIn(data)::serve);
        http.start();
        System.setProperty("cognito.endpoint", base + "/cognito");
        System.setProperty("cognito.identity.endpoint", base + "/cognito");
        System.setProperty("s3.endpoint", base + "/s3");
        return http;
    }
}

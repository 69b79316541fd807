// Stand-in for Facebook's login dialog and Graph API /me, for tests and the start command, served by
// HttpsStandIn. The dialog (GET /{version}/dialog/oauth) of an app it knows ("apps") is a form of
// e-mail and password (for any other app it redirects with an error); a post of a stored user's
// ("users" under "facebook" in data.json) right password makes an access token (kept under
// "tokens") and sends the browser to the request's redirect_uri with it, as Facebook's OAuth dialog
// does. /me answers the asked fields of the token's user. Anything else is Graph's error for an
// unsupported request.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class FacebookStandIn {
    private static final long TOKEN_SECONDS = 60L * 24 * 3600;
    private static final String JSON = "application/json; charset=utf-8";

    private final JsonObject data;

    FacebookStandIn(JsonObject data) {
        this.data = data;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StandInServer.query(exchange.getRequestURI().getRawQuery());
        Map<String, String> body = StandInServer.query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        synchronized (data) {
            if (path.matches("/v[0-9.]+/dialog/oauth")) {
                dialog(exchange, query, body);
            } else if (path.matches("/v[0-9.]+/me")) {
                me(exchange, query);
            } else {
                StandInServer.send(exchange, 400, JSON, error("Unsupported " + exchange.getRequestMethod() + " request.", "GraphMethodException", 100));
            }
        }
    }

    /** The login form; its post with a stored user's password redirects with a new token. */
    private void dialog(HttpExchange exchange, Map<String, String> query, Map<String, String> body) throws IOException {
        Map<String, String> answer = new HashMap<>();
        if (query.containsKey("state")) {
            answer.put("state", query.get("state"));
        }
        if (!facebook().getAsJsonObject("apps").has(String.valueOf(query.get("client_id")))) {
            answer.put("error", "unauthorized_client");
            answer.put("error_code", "101");
            answer.put("error_message", "Error validating application. Invalid application ID.");
            redirect(exchange, query.get("redirect_uri"), answer);
            return;
        }
        String userId = null;
        for (Map.Entry<String, JsonElement> user : users().entrySet()) {
            JsonObject u = user.getValue().getAsJsonObject();
            if (u.get("email").getAsString().equals(body.get("email")) && u.get("password").getAsString().equals(body.get("pass"))) {
                userId = user.getKey();
            }
        }
        if (!exchange.getRequestMethod().equals("POST") || userId == null) {
            String page = "<html><body><form method=\"post\">" + (body.isEmpty() ? "" : "<p>Senha incorreta.</p>")
                    + "<input name=\"email\"><input name=\"pass\" type=\"password\"><button>Entrar</button></form></body></html>";
            StandInServer.write(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
        String scopes = "public_profile" + (query.getOrDefault("scope", "").contains("email") ? ",email" : "");
        JsonObject grant = new JsonObject();
        grant.addProperty("user", userId);
        grant.addProperty("scopes", scopes);
        StandInServer.child(facebook(), "tokens").add(token, grant);

        long now = System.currentTimeMillis() / 1000;
        JsonObject payload = new JsonObject();
        payload.addProperty("user_id", userId);
        // The SDK reads the user id from the payload, which it decodes as plain Base64; it checks no signature.
        String encoded = Base64.getEncoder().withoutPadding().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        answer.put("access_token", token);
        answer.put("expires_in", String.valueOf(TOKEN_SECONDS));
        answer.put("data_access_expiration_time", String.valueOf(now + 90L * 24 * 3600));
        answer.put("granted_scopes", scopes);
        answer.put("denied_scopes", "");
        answer.put("graph_domain", "facebook");
        answer.put("signed_request", "." + encoded);
        // This stub follows any redirect_uri, while Facebook redirects only to an address allowed
        // in the app's settings.
        redirect(exchange, query.get("redirect_uri"), answer);
    }

    /**
     * Sends the browser to the redirect address with the answer in its fragment, each value encoded
     * twice: the SDK decodes the fragment, then each value.
     */
    private static void redirect(HttpExchange exchange, String redirectUri, Map<String, String> answer) throws IOException {
        StringBuilder location = new StringBuilder(redirectUri).append('#');
        for (Map.Entry<String, String> e : answer.entrySet()) {
            location.append(location.charAt(location.length() - 1) == '#' ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8), StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Location", location.toString());
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    /** The token's user: the asked fields it has (picture as Graph's {"data": {...}}). */
    private void me(HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonObject tokens = facebook().getAsJsonObject("tokens");
        // Tokens never expire in this stub despite expires_in; Graph rejects an expired token with
        // OAuthException code 190.
        JsonObject grant = tokens == null || query.get("access_token") == null ? null : tokens.getAsJsonObject(query.get("access_token"));
        if (grant == null) {
            StandInServer.send(exchange, 400, JSON, error("Invalid OAuth access token.", "OAuthException", 190));
            return;
        }
        String id = grant.get("user").getAsString();
        JsonObject user = users().getAsJsonObject(id);
        JsonObject me = new JsonObject();
        for (String field : query.getOrDefault("fields", "id,name").split(",")) {
            String name = field.split("\\.", 2)[0];
            if (name.equals("id")) {
                me.addProperty("id", id);
            } else if (name.equals("email") && !grant.get("scopes").getAsString().contains("email")) {
                continue;
            } else if (name.equals("picture") && user.has("picture")) {
                JsonObject picture = new JsonObject();
                picture.addProperty("height", size(field, "height"));
                picture.addProperty("width", size(field, "width"));
                picture.addProperty("is_silhouette", false);
                picture.add("url", user.get("picture"));
                JsonObject wrapped = new JsonObject();
                wrapped.add("data", picture);
                me.add("picture", wrapped);
            } else if (!name.equals("password") && user.has(name)) {
                me.add(name, user.get(name));
            }
        }
        StandInServer.send(exchange, 200, JSON, me);
    }

    private JsonObject facebook() {
        return data.getAsJsonObject("facebook");
    }

    private JsonObject users() {
        return facebook().getAsJsonObject("users");
    }

    /** The size a "picture.width(300).height(300)" field asks for (50, Graph's default, if none). */
    private static int size(String field, String name) {
        int at = field.indexOf(name + "(");
        return at < 0 ? 50 : Integer.parseInt(field.substring(at + name.length() + 1, field.indexOf(')', at)));
    }

    private static JsonObject error(String message, String type, int code) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", type);
        error.addProperty("code", code);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }
}

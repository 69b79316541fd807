// Stand-in for the app's servers (the REST API), for tests and the start command.
// Its state is seeded from data.json at every start and changed by the app's writes; no canned answers.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Loopback HTTP server answering the app's REST routes under /prod from an in-memory JSON state. */
public class StandInServer {
    /** System property the app reads its API base URL from. */
    public static final String ENDPOINT_PROPERTY = "accessplay.endpoint";
    private static final String PREFIX = "/prod";

    /** What a handler gets: path parameters, query parameters and the parsed JSON body (JsonNull if none). */
    public record Req(Map<String, String> path, Map<String, String> query, JsonElement body) {
    }

    /** A route handler; it runs while holding the lock on data() and returns the JSON to answer with. */
    public interface Handler {
        JsonElement handle(Req req);
    }

    /** Thrown by handlers to answer with an error status. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private record Route(String method, String[] segments, Handler handler) {
    }

    private final HttpServer http;
    private HttpServer aws;
    private final JsonObject data;
    private final List<Route> routes = new ArrayList<>();

    private StandInServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
        // Routes are tried in order: register the most specific first.
        route("GET", "/radiogroup/{radioGroupId}", req -> {
            JsonArray ids = object("groups").getAsJsonArray(req.path().get("radioGroupId"));
            if (ids == null) {
                throw new Fail(404, "radio group not found: " + req.path().get("radioGroupId"));
            }
            JsonArray radios = new JsonArray();
            for (JsonElement id : ids) {
                radios.add(radio(id.getAsString()).get("radio"));
            }
            return radios;
        });
        route("GET", "/{radioid}", req -> radio(req.path().get("radioid")).get("settings"));
        // Accounts (issue 3): listener records, keyed by lower-cased e-mail; PUT and POST both upsert.
        route("GET", "/listeners/{id}", req -> {
            JsonElement listener = object("listeners").get(req.path().get("id").toLowerCase(Locale.ROOT));
            if (listener == null) {
                throw new Fail(404, "listener not found: " + req.path().get("id"));
            }
            return listener;
        });
        Handler upsertListener = req -> {
            if (!data.has("listeners")) {
                data.add("listeners", new JsonObject());
            }
            JsonObject listener = req.body().getAsJsonObject();
            data.getAsJsonObject("listeners").add(listener.get("email").getAsString().toLowerCase(Locale.ROOT), listener);
            return new JsonObject();
        };
        route("PUT", "/listeners", upsertListener);
        route("POST", "/listeners", upsertListener);
    }

    public static StandInServer start() {
        JsonObject seed;
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/data.json")) {
            if (in == null) {
                throw new IllegalStateException("/standin/data.json is not on the classpath");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            StandInServer server = new StandInServer(http, seed);
            http.createContext("/", server::serve);
            http.start();
            System.setProperty(ENDPOINT_PROPERTY, server.url());
            server.aws = AwsStandIn.start(seed); // Accounts (issue 3): Cognito and S3
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        aws.stop(0);
    }

    /** The live state all handlers read and write; synchronise on it when changing it from a test. */
    public JsonObject data() {
        return data;
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.substring(1).split("/", -1), handler));
    }

    private JsonObject object(String name) {
        JsonObject o = data.getAsJsonObject(name);
        return o == null ? new JsonObject() : o;
    }

    private JsonObject radio(String id) {
        JsonObject radio = object("radios").getAsJsonObject(id);
        if (radio == null) {
            throw new Fail(404, "radio not found: " + id);
        }
        return radio;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            answer = dispatch(exchange);
        } catch (Fail f) {
            status = f.status;
            answer = error(f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(String.valueOf(e));
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement dispatch(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        if (!rawPath.startsWith(PREFIX + "/")) {
            throw new Fail(404, "no route for " + rawPath);
        }
        String[] segments = rawPath.substring(PREFIX.length() + 1).split("/", -1);
        for (Route route : routes) {
            Map<String, String> params = match(route, exchange.getRequestMethod(), segments);
            if (params != null) {
                Req req = new Req(params, query(exchange.getRequestURI().getRawQuery()), body(exchange));
                synchronized (data) {
                    return route.handler().handle(req);
                }
            }
        }
        throw new Fail(404, "no route for " + exchange.getRequestMethod() + " " + rawPath);
    }

    private static Map<String, String> match(Route route, String method, String[] segments) {
        if (!route.method().equals(method) || route.segments().length != segments.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < segments.length; i++) {
            String want = route.segments()[i];
            String got = decode(segments[i]);
            if (want.startsWith("{") && want.endsWith("}")) {
                if (got.isEmpty()) {
                    return null;
                }
                params.put(want.substring(1, want.length() - 1), got);
            } else if (!want.equals(got)) {
                return null;
            }
        }
        return params;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static JsonElement body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw new Fail(400, "bad JSON: " + e.getMessage());
        }
    }

    private static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return o;
    }
}

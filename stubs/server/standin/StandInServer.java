// Stand-in for the app's servers (the REST API and the radios' RSS news feeds), for tests and the start command.
// Its state is seeded from data.json at every start and changed by the app's writes; no canned answers.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/** Loopback HTTP server answering the app's REST routes under /prod from an in-memory JSON state. */
public class StandInServer {
    /** System property the app reads its API base URL from. */
    public static final String ENDPOINT_PROPERTY = "accessplay.endpoint";
    private static final String PREFIX = "/prod";
    /** Wall: how many posts a page of GET /{radioid}/posts holds. */
    public static final int POSTS_PAGE = 10;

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
    private HttpServer https;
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
        // Podcasts, and the news feed built from the radio's stored news items.
        route("GET", "/{radioid}/podcasts", req -> {
            JsonElement podcasts = radio(req.path().get("radioid")).get("podcasts");
            return podcasts == null ? new JsonObject() : podcasts;
        });
        route("GET", "/{radioid}/noticias.rss", req -> new JsonPrimitive(rss(radio(req.path().get("radioid")))));
        route("GET", "/{radioid}", req -> settings(radio(req.path().get("radioid"))));
        // Promotions: stored per radio; participants kept per radio and promotion id; the
        // listener record (keyed by lower-cased e-mail) that a participant is made from.
        route("GET", "/listeners/{id}", req -> {
            JsonObject listener = object("listeners").getAsJsonObject(req.path().get("id").toLowerCase());
            if (listener == null) {
                throw new Fail(404, "listener not found: " + req.path().get("id"));
            }
            return listener;
        });
        route("GET", "/{radioid}/promotions", req -> {
            radio(req.path().get("radioid"));
            JsonArray promotions = object("promotions").getAsJsonArray(req.path().get("radioid"));
            return promotions == null ? new JsonArray() : promotions;
        });
        route("POST", "/{radioid}/participant", req -> {
            radio(req.path().get("radioid"));
            JsonObject participant = req.body().isJsonObject() ? req.body().getAsJsonObject().getAsJsonObject("participant") : null;
            if (participant == null || !participant.has("promotionId") || !participant.has("email")) {
                throw new Fail(400, "participant with promotionId and email required");
            }
            participants(req.path().get("radioid"), participant.get("promotionId").getAsString()).add(participant);
            return success();
        });
        route("GET", "/{radioid}/participant/{promotionid}", req -> {
            JsonObject answer = new JsonObject();
            answer.add("participants", participants(req.path().get("radioid"), req.path().get("promotionid")));
            return answer;
        });
        // Program schedule: programs and hosts by radio, the listeners linked to each radio, and each
        // listener's favourite programs, which the same POST adds and removes.
        route("GET", "/{radioid}/programs", req -> byRadio("programs", radioId(req)));
        route("GET", "/{radioid}/hosts", req -> byRadio("hosts", radioId(req)));
        route("PUT", "/{radioid}/listeners", req -> {
            JsonObject listener = req.body().getAsJsonObject();
            child(child(data, "radioListeners"), radioId(req)).add(listener.get("id").getAsString(), listener);
            return new JsonPrimitive("ok");
        });
        route("POST", "/{radioid}/favorite-program", req -> {
            JsonObject favorite = req.body().getAsJsonObject().getAsJsonObject("favorite_program");
            JsonObject program = favorite.getAsJsonObject("program");
            JsonArray favorites = favorites(radioId(req), favorite.get("listenerId").getAsString());
            int i = 0;
            while (i < favorites.size() && !favorites.get(i).getAsJsonObject().get("id").equals(program.get("id"))) {
                i++;
            }
            if (i < favorites.size()) {
                favorites.remove(i);
            } else {
                favorites.add(program);
            }
            return success();
        });
        route("GET", "/{radioid}/favorite-program/{listenerid}", req -> {
            JsonObject answer = new JsonObject();
            answer.add("programns", favorites(radioId(req), req.path().get("listenerid")));
            return answer;
        });

        // Live radio: the song on air (RDS), the likes and the song requests; the files
        // (stream, images) under /files. data.json names this server's files and RDS by paths,
        // as its port is known only now: the settings, logos and promotions get whole addresses.
        route("GET", "/{radioid}/rds", req -> {
            JsonElement rds = radio(req.path().get("radioid")).get("rds");
            if (rds == null) {
                throw new Fail(404, "no RDS data for " + req.path().get("radioid"));
            }
            return rds;
        });
        route("POST", "/{radioid}/favorite-song", req -> store(req, "favoriteSongs"));
        route("POST", "/{radioid}/musical-orders", req -> store(req, "musicalOrders"));
        String root = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/files/", StandInServer::serveFile);
        for (Map.Entry<String, JsonElement> radio : object("radios").entrySet()) {
            JsonObject settings = radio.getValue().getAsJsonObject().getAsJsonObject("settings");
            JsonObject about = radio.getValue().getAsJsonObject().getAsJsonObject("radio");
            about.addProperty("logo", address(root, about.get("logo")));
            for (JsonElement channel : settings.getAsJsonArray("channels")) {
                JsonObject c = channel.getAsJsonObject();
                c.addProperty("rds", address(root, c.get("rds")));
                JsonArray streams = c.getAsJsonArray("highStreams");
                for (int i = 0; i < streams.size(); i++) {
                    streams.set(i, new JsonPrimitive(address(root, streams.get(i))));
                }
            }
            for (JsonElement advert : settings.getAsJsonArray("adverts")) {
                advert.getAsJsonObject().addProperty("image", address(root, advert.getAsJsonObject().get("image")));
            }
        }
        for (Map.Entry<String, JsonElement> promotions : object("promotions").entrySet()) {
            for (JsonElement promotion : promotions.getValue().getAsJsonArray()) {
                promotion.getAsJsonObject().addProperty("image", address(root, promotion.getAsJsonObject().get("image")));
                for (JsonElement prize : promotion.getAsJsonObject().getAsJsonArray("prizes")) {
                    prize.getAsJsonObject().addProperty("prizeImage", address(root, prize.getAsJsonObject().get("prizeImage")));
                }
            }
        }
        // Facebook login: the users' pictures are files of this server.
        for (Map.Entry<String, JsonElement> user : object("facebook").getAsJsonObject("users").entrySet()) {
            user.getValue().getAsJsonObject().addProperty("picture", address(root, user.getValue().getAsJsonObject().get("picture")));
        }
        // Accounts: listener records, keyed by lower-cased e-mail; PUT and POST both upsert.
        Handler upsertListener = req -> {
            JsonObject listener = req.body().getAsJsonObject();
            child(data, "listeners").add(listener.get("email").getAsString().toLowerCase(Locale.ROOT), listener);
            return new JsonObject();
        };
        route("PUT", "/listeners", upsertListener);
        route("POST", "/listeners", upsertListener);
        // Wall: a radio's posts, newest first, POSTS_PAGE at a time; lastKey is the timestamp
        // of the last post of the page before, and the next page holds the posts older than it.
        route("GET", "/{radioid}/posts", req -> {
            String lastKey = req.query().get("lastKey");
            List<JsonObject> older = new ArrayList<>();
            for (JsonElement post : posts(radioId(req))) {
                if (lastKey == null || lastKey.isEmpty() || post.getAsJsonObject().get("timestamp").getAsLong() < Long.parseLong(lastKey)) {
                    older.add(post.getAsJsonObject());
                }
            }
            older.sort((a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
            JsonArray page = new JsonArray();
            older.stream().limit(POSTS_PAGE).forEach(page::add);
            JsonObject answer = new JsonObject();
            answer.add("posts", page);
            answer.addProperty("lastKey", page.isEmpty() ? "" : page.get(page.size() - 1).getAsJsonObject().get("timestamp").getAsString());
            return answer;
        });
        // Stores the post with the time it arrives (later than any stored post) and answers with it.
        route("POST", "/{radioid}/posts", req -> {
            JsonArray posts = posts(radioId(req));
            long newest = 0;
            for (JsonElement post : posts) {
                newest = Math.max(newest, post.getAsJsonObject().get("timestamp").getAsLong());
            }
            JsonObject post = req.body().getAsJsonObject();
            post.addProperty("timestamp", Math.max(System.currentTimeMillis(), newest + 1));
            post.addProperty("radioId", radioId(req));
            posts.add(post);
            return post;
        });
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
            server.aws = AwsStandIn.start(seed); // Accounts: Cognito and S3
            server.https = HttpsStandIn.start(seed); // Facebook login: Facebook and Cognito Sync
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
        https.stop(0);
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

    /** The stored participants of a radio's promotion, made empty on first use. */
    private JsonArray participants(String radioId, String promotionId) {
        radio(radioId);
        return list(child(child(data, "participants"), radioId), promotionId);
    }

    /** The radio's settings; an "rss" that starts with "/" names a feed of this server, answered as its URL. */
    private JsonObject settings(JsonObject radio) {
        JsonObject settings = radio.getAsJsonObject("settings");
        if (settings != null && settings.has("rss") && settings.get("rss").getAsString().startsWith("/")) {
            settings = settings.deepCopy();
            settings.addProperty("rss", url() + settings.get("rss").getAsString());
        }
        return settings;
    }

    /** An RSS 2.0 feed of the radio's "news" items (title, link, description, timestamp in ms), in stored order. */
    private static String rss(JsonObject radio) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>");
        xml.append("<title>").append(escape(radio.getAsJsonObject("radio").get("name").getAsString())).append("</title>");
        JsonArray news = radio.getAsJsonArray("news");
        for (JsonElement item : news == null ? new JsonArray() : news) {
            JsonObject n = item.getAsJsonObject();
            String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(n.get("timestamp").getAsLong()).atOffset(ZoneOffset.UTC));
            xml.append("<item><title>").append(escape(n.get("title").getAsString()))
                    .append("</title><link>").append(escape(n.get("link").getAsString()))
                    .append("</link><description>").append(escape(n.get("description").getAsString()))
                    .append("</description><pubDate>").append(date).append("</pubDate></item>");
        }
        return xml.append("</channel></rss>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Wall: the radio's stored posts, made empty on first use. */
    private JsonArray posts(String radioId) {
        return list(radio(radioId), "posts");
    }

    /** The path's radio id, once the radio is known to exist. */
    private String radioId(Req req) {
        String id = req.path().get("radioid");
        radio(id);
        return id;
    }

    /** The radio's list under the given name (empty when there is none). */
    private JsonArray byRadio(String name, String radioId) {
        JsonArray list = object(name).getAsJsonArray(radioId);
        return list == null ? new JsonArray() : list;
    }

    /** The object under that name, made empty on first use (the stand-ins' state grows so). */
    static JsonObject child(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }

    /** The list under that name, made empty on first use. */
    private static JsonArray list(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonArray());
        }
        return parent.getAsJsonArray(name);
    }

    private JsonArray favorites(String radioId, String listenerId) {
        return list(child(child(data, "favoritePrograms"), radioId), listenerId);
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
        if (answer instanceof JsonPrimitive && answer.getAsString().startsWith("<?xml")) {
            write(exchange, status, "application/rss+xml; charset=utf-8", answer.getAsString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, status, "application/json; charset=utf-8", answer);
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

    /** A query string's or form's decoded names and values. */
    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null && !rawQuery.isEmpty()) {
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

    /** A path on this server made a whole address; a whole address stays as it is. */
    private static String address(String root, JsonElement value) {
        return value.getAsString().startsWith("/") ? root + value.getAsString() : value.getAsString();
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return answer;
    }

    /** Sends the answer as JSON of that content type. */
    static void send(HttpExchange exchange, int status, String contentType, JsonElement answer) throws IOException {
        write(exchange, status, contentType, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with those bytes of that content type. */
    static void write(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Makes a server on that loopback port, or on a free one when the port is taken. */
    static <T extends HttpServer> T bind(ServerMaker<T> maker, int port) throws IOException {
        try {
            return maker.make(new InetSocketAddress("127.0.0.1", port));
        } catch (BindException e) {
            return maker.make(new InetSocketAddress("127.0.0.1", 0));
        }
    }

    /** Makes a server on an address (HttpServer.create, HttpsServer.create). */
    interface ServerMaker<T> {
        T make(InetSocketAddress address) throws IOException;
    }

    /** Appends the request's body to the radio's list of that name, and answers success. */
    private JsonElement store(Req req, String list) {
        list(radio(req.path().get("radioid")), list).add(req.body());
        return success();
    }

    /**
     * The file host: a .wav is a short tone it writes itself (the live stream), a .png a plain
     * image of one colour drawn from its name (adverts, logos, promotions); anything else is not found.
     */
    private static void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith(".wav")) {
            write(exchange, 200, "audio/wav", tone());
        } else if (path.endsWith(".png")) {
            write(exchange, 200, "image/png", png(path));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    /** A 64×64 PNG of one colour drawn from the name (the S3 stand-in seeds its images so too). */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Ten seconds of a 440 Hz tone: 16-bit mono PCM at 8000 Hz in a WAV file. */
    private static byte[] tone() {
        int rate = 8000;
        int samples = rate * 10;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        return wav.array();
    }
}

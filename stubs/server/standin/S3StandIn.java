// Stand-in for AWS S3, for tests and the start command, served by AwsStandIn: stores the objects
// the app uploads (PUT /s3/{bucket}/{key}, path style, as the AWS Android SDK sends it) in the
// server's state ("s3": "bucket/key" -> content type and Base64 bytes) and serves them back (GET).
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;

class S3StandIn {
    private final JsonObject data;

    S3StandIn(JsonObject data) {
        this.data = data;
    }

    void serve(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/s3/".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] answer = new byte[0];
        int status = 200;
        synchronized (data) {
            JsonObject objects = StandInServer.child(data, "s3");
            if (exchange.getRequestMethod().equals("PUT")) {
                // The SDK signs the upload in chunks ("aws-chunked"): the stored object is their content.
                String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
                byte[] content = sha != null && sha.startsWith("STREAMING-") ? unchunk(body) : body;
                JsonObject object = new JsonObject();
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                object.addProperty("contentType", type == null ? "application/octet-stream" : type);
                object.addProperty("data", Base64.getEncoder().encodeToString(content));
                objects.add(key, object);
                exchange.getResponseHeaders().set("ETag", "\"" + HexFormat.of().formatHex(md5(content)) + "\"");
            } else if (exchange.getRequestMethod().equals("GET") && objects.has(key)) {
                JsonObject object = objects.getAsJsonObject(key);
                answer = Base64.getDecoder().decode(object.get("data").getAsString());
                exchange.getResponseHeaders().set("Content-Type", object.get("contentType").getAsString());
            } else {
                status = 404;
                answer = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message><Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/xml");
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Joins the chunks of an "aws-chunked" body: "{hex size};chunk-signature=…\r\n{bytes}\r\n"…, size 0 last. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int lineEnd = i;
            while (body[lineEnd] != '\r') {
                lineEnd++;
            }
            String header = new String(body, i, lineEnd - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";", 2)[0], 16);
            if (size == 0) {
                break;
            }
            content.write(body, lineEnd + 2, size);
            i = lineEnd + 2 + size + 2;
        }
        return content.toByteArray();
    }

    private static byte[] md5(byte[] content) {
        try {
            return MessageDigest.getInstance("MD5").digest(content);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

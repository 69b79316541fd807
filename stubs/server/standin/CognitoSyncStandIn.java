// Stand-in for AWS Cognito Sync, for tests and the start command, served by HttpsStandIn: the REST JSON
// routes the AWS Android SDK calls to synchronize a dataset, ListRecords
// (GET /identitypools/{pool}/identities/{id}/datasets/{name}/records) and UpdateRecords (POST
// .../datasets/{name}). Datasets are kept in the server's state ("cognitoSync": identity -> dataset ->
// syncCount and records); a patch made from an older SyncCount is refused as Cognito Sync refuses it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

class CognitoSyncStandIn {
    private final JsonObject data;

    CognitoSyncStandIn(JsonObject data) {
        this.data = data;
    }

    void serve(HttpExchange exchange) throws IOException {
        // identitypools/{pool}/identities/{id}/datasets/{name}[/records]
        String[] path = exchange.getRequestURI().getRawPath().substring(1).split("/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        JsonObject answer;
        synchronized (data) {
            if (path.length == 7 && path[6].equals("records") && exchange.getRequestMethod().equals("GET")) {
                // Every record newer than lastSyncCount comes back in one answer. This stub
                // ignores maxResults and nextToken, unlike Cognito Sync, which pages ListRecords
                // and returns a NextToken.
                answer = listRecords(dataset(path), exchange.getRequestURI().getRawQuery());
            } else if (path.length == 6 && exchange.getRequestMethod().equals("POST")) {
                answer = updateRecords(dataset(path), JsonParser.parseString(body).getAsJsonObject());
            } else {
                answer = new JsonObject();
                answer.addProperty("message", "Unknown operation " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
                exchange.getResponseHeaders().set("x-amzn-ErrorType", "UnknownOperationException:");
                status = 400;
            }
        }
        if (answer.has("__type")) {
            exchange.getResponseHeaders().set("x-amzn-ErrorType", answer.get("__type").getAsString() + ":");
            status = 409;
        }
        exchange.getResponseHeaders().set("x-amzn-RequestId", UUID.randomUUID().toString());
        StandInServer.send(exchange, status, "application/json", answer);
    }

    /** The identity's dataset of that name, made empty (sync count 0, no records) on first use. */
    private JsonObject dataset(String[] path) {
        JsonObject identities = StandInServer.child(data, "cognitoSync");
        JsonObject datasets = StandInServer.child(identities, URLDecoder.decode(path[3], StandardCharsets.UTF_8));
        JsonObject dataset = StandInServer.child(datasets, URLDecoder.decode(path[5], StandardCharsets.UTF_8));
        if (!dataset.has("syncCount")) {
            dataset.addProperty("syncCount", 0);
            dataset.add("records", new JsonObject());
        }
        return dataset;
    }

    /** The records changed after lastSyncCount, with the dataset's count and a session token. */
    private static JsonObject listRecords(JsonObject dataset, String rawQuery) {
        long last = Long.parseLong(StandInServer.query(rawQuery).getOrDefault("lastSyncCount", "0"));
        JsonArray records = new JsonArray();
        for (Map.Entry<String, JsonElement> record : dataset.getAsJsonObject("records").entrySet()) {
            if (record.getValue().getAsJsonObject().get("SyncCount").getAsLong() > last) {
                records.add(record.getValue());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Records", records);
        answer.addProperty("Count", records.size());
        answer.add("DatasetSyncCount", dataset.get("syncCount"));
        answer.addProperty("DatasetExists", dataset.get("syncCount").getAsLong() > 0);
        answer.addProperty("DatasetDeletedAfterRequestedSyncCount", false);
        answer.add("MergedDatasetNames", new JsonArray());
        answer.addProperty("SyncSessionToken", UUID.randomUUID().toString());
        return answer;
    }

    /** Applies the patches ("replace" or "remove") made from each record's current SyncCount. */
    private static JsonObject updateRecords(JsonObject dataset, JsonObject request) {
        JsonObject records = dataset.getAsJsonObject("records");
        // This stub never reads the request's SyncSessionToken, unlike Cognito Sync, which
        // requires the token from the preceding ListRecords call on every UpdateRecords.
        JsonArray patches = request.getAsJsonArray("RecordPatches");
        for (JsonElement p : patches) {
            JsonObject patch = p.getAsJsonObject();
            JsonObject stored = records.getAsJsonObject(patch.get("Key").getAsString());
            long current = stored == null ? 0 : stored.get("SyncCount").getAsLong();
            if (patch.get("SyncCount").getAsLong() != current) {
                JsonObject conflict = new JsonObject();
                conflict.addProperty("__type", "ResourceConflictException");
                conflict.addProperty("message", "Current SyncCount for: " + patch.get("Key").getAsString() + " is: " + current
                        + " not: " + patch.get("SyncCount").getAsLong());
                return conflict;
            }
        }
        JsonArray updated = new JsonArray();
        long count = dataset.get("syncCount").getAsLong() + 1;
        dataset.addProperty("syncCount", count);
        for (JsonElement p : patches) {
            JsonObject patch = p.getAsJsonObject();
            JsonObject record = new JsonObject();
            record.add("Key", patch.get("Key"));
            if (patch.get("Op").getAsString().equals("replace")) {
                record.add("Value", patch.get("Value"));
            }
            record.addProperty("SyncCount", count);
            record.addProperty("LastModifiedDate", System.currentTimeMillis() / 1000.0);
            record.addProperty("LastModifiedBy", request.has("DeviceId") ? request.get("DeviceId").getAsString() : "standin");
            record.add("DeviceLastModifiedDate", patch.get("DeviceLastModifiedDate"));
            records.add(patch.get("Key").getAsString(), record);
            updated.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.add("Records", updated);
        return answer;
    }
}

// Stand-in for AWS Cognito (user pool and identity pool), for tests and the start command, served by
// AwsStandIn: the AWS JSON protocol the AWS Android SDK speaks (header X-Amz-Target). It keeps users, passwords,
// attributes and codes in the server's state ("cognito" in data.json), checks the password of the
// SDK's SRP login, refuses with Cognito's own error texts and answers with JWT tokens; each code it
// "sends" is printed and appended to target/standin-codes.txt.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class CognitoStandIn {
    /** SRP-6a group the SDK uses: the 3072-bit group of RFC 5054 (RFC 3526), g = 2. */
    private static final BigInteger N = new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DD"
            + "EF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED"
            + "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA48361C55D39A69163FA8FD24CF5F"
            + "83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3B"
            + "E39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE515D2261898FA0510"
            + "15728E5A8AAAC42DAD33170D04507A33A85521ABDF1CBA64ECFB850458DBEF0A8AEA71575D060C7DB3970F85A6E1E4C7"
            + "ABF5AE8CDB0933D71E8C94E04A25619DCEE3D2261AD2EE6BF12FFA06D98A0864D87602733EC86A64521F2B18177B200C"
            + "BBE117577A615D6C770988C0BAD946E208E24FA074E5AB3143DB5BFCE0FD108E4B82D120A93AD2CAFFFFFFFFFFFFFFFF", 16);
    private static final BigInteger G = BigInteger.valueOf(2);
    private static final BigInteger K = new BigInteger(1, sha256(N.toByteArray(), G.toByteArray()));
    private static final int MIN_PASSWORD = 6;
    private static final long TOKEN_SECONDS = 3600;

    /** A started SRP login, waiting for the client's proof; keyed by the secret block sent. */
    private record Srp(String username, BigInteger a, BigInteger b, BigInteger bigB, BigInteger v) {
    }

    /** An AWS error answer: Cognito's exception name and message. */
    private static class AwsError extends RuntimeException {
        final String type;

        AwsError(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    private final JsonObject data;
    private final String issuer;
    private final SecureRandom random = new SecureRandom();
    /**
     * Tokens are signed with HS256 under this random key made for each instance, so a token from
     * an earlier instance fails in authenticated. Cognito signs its tokens with RS256 and
     * publishes the public keys.
     */
    private final byte[] tokenKey = new byte[32];
    /**
     * SRP logins and refresh tokens live only in these maps, so a new instance forgets them while
     * the users in data remain. Cognito keeps a refresh token valid for the app client's set
     * lifetime.
     */
    private final Map<String, Srp> logins = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();

    CognitoStandIn(JsonObject data, String issuer) {
        this.data = data;
        this.issuer = issuer;
        random.nextBytes(tokenKey);
    }

    void serve(HttpExchange exchange) throws IOException {
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        String operation = target.substring(target.indexOf('.') + 1);
        int status = 200;
        JsonObject answer;
        try {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (data) {
                answer = handle(operation, request);
            }
        } catch (AwsError e) {
            status = 400;
            answer = new JsonObject();
            answer.addProperty("__type", e.type);
            answer.addProperty("message", e.getMessage());
            exchange.getResponseHeaders().set("x-amzn-ErrorType", e.type + ":");
        } catch (RuntimeException e) {
            status = 500;
            answer = object("__type", "InternalErrorException");
            answer.addProperty("message", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("x-amzn-RequestId", UUID.randomUUID().toString());
        StandInServer.send(exchange, status, "application/x-amz-json-1.1", answer);
    }

    private JsonObject handle(String operation, JsonObject request) {
        switch (operation) {
            case "SignUp": return signUp(request);
            case "ConfirmSignUp": return confirmSignUp(request);
            case "ResendConfirmationCode": return codeDelivery(sendCode(user(request), "code", "confirmação"));
            case "InitiateAuth": return initiateAuth(request);
            case "RespondToAuthChallenge": return respondToAuthChallenge(request);
            case "GetUser": return getUser(request);
            case "UpdateUserAttributes": return updateUserAttributes(request);
            case "ChangePassword": return changePassword(request);
            case "ForgotPassword": return codeDelivery(sendCode(user(request), "resetCode", "redefinição de senha"));
            case "ConfirmForgotPassword": return confirmForgotPassword(request);
            // Cognito Identity: an identity and short-lived credentials for whoever asks.
            case "GetId": return object("IdentityId", "us-east-1:" + UUID.randomUUID());
            case "GetCredentialsForIdentity": return credentials(request);
            default: throw new AwsError("UnknownOperationException", "Unknown operation " + operation);
        }
    }

    private JsonObject users() {
        return data.getAsJsonObject("cognito").getAsJsonObject("users");
    }

    /** The pool's name, as the SDK takes it from the pool id for the SRP proof. */
    private String poolName() {
        return data.getAsJsonObject("cognito").get("userPoolId").getAsString().split("_", 2)[1];
    }

    private JsonObject user(JsonObject request) {
        JsonObject user = users().getAsJsonObject(request.get("Username").getAsString());
        if (user == null) {
            throw new AwsError("UserNotFoundException", "Username/client id combination not found.");
        }
        return user;
    }

    private JsonObject signUp(JsonObject request) {
        String username = request.get("Username").getAsString();
        String password = request.get("Password").getAsString();
        if (users().has(username)) {
            throw new AwsError("UsernameExistsException", "User already exists");
        }
        JsonObject attributes = new JsonObject();
        for (JsonElement a : request.getAsJsonArray("UserAttributes")) {
            attributes.add(a.getAsJsonObject().get("Name").getAsString(), a.getAsJsonObject().get("Value"));
        }
        if (!attributes.has("email") || !attributes.get("email").getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new AwsError("InvalidParameterException", "Invalid email address format.");
        }
        checkPassword(password);
        String sub = UUID.randomUUID().toString();
        attributes.addProperty("sub", sub);
        JsonObject user = new JsonObject();
        user.addProperty("password", password);
        user.addProperty("status", "UNCONFIRMED");
        user.add("attributes", attributes);
        users().add(username, user);
        JsonObject answer = codeDelivery(sendCode(user, "code", "confirmação"));
        answer.addProperty("UserConfirmed", false);
        answer.addProperty("UserSub", sub);
        return answer;
    }

    private JsonObject confirmSignUp(JsonObject request) {
        JsonObject user = user(request);
        checkCode(user, "code", request.get("ConfirmationCode").getAsString());
        user.addProperty("status", "CONFIRMED");
        return new JsonObject();
    }

    private JsonObject confirmForgotPassword(JsonObject request) {
        JsonObject user = user(request);
        checkCode(user, "resetCode", request.get("ConfirmationCode").getAsString());
        checkPassword(request.get("Password").getAsString());
        user.addProperty("password", request.get("Password").getAsString());
        return new JsonObject();
    }

    private static void checkCode(JsonObject user, String field, String code) {
        if (!user.has(field) || !user.get(field).getAsString().equals(code)) {
            throw new AwsError("CodeMismatchException", "Invalid verification code provided, please try again.");
        }
        user.remove(field);
    }

    /**
     * Only length is checked here; a Cognito pool's policy can also require upper and lower case
     * letters, digits and symbols.
     */
    private static void checkPassword(String password) {
        if (password.length() < MIN_PASSWORD) {
            throw new AwsError("InvalidPasswordException", "Password did not conform with policy: Password not long enough");
        }
    }

    /** Makes a new six-digit code, "sends" it to the user's e-mail and says where it went. */
    private String sendCode(JsonObject user, String field, String purpose) {
        // Nothing is e-mailed: the code is printed and appended to target/standin-codes.txt. It
        // stays valid until it is used or replaced, and wrong tries are not counted, while
        // Cognito's codes expire and repeated misses are refused.
        String code = String.format("%06d", random.nextInt(1_000_000));
        user.addProperty(field, code);
        String email = user.getAsJsonObject("attributes").get("email").getAsString();
        String line = "[stand-in] código de " + purpose + " para " + email + ": " + code;
        System.out.println(line);
        try {
            Path file = Path.of("target", "standin-codes.txt");
            Files.createDirectories(file.getParent());
            Files.writeString(file, line + System.lineSeparator(), StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return email;
    }

    private static JsonObject codeDelivery(String email) {
        int at = email.indexOf('@');
        int dot = email.lastIndexOf('.');
        JsonObject details = new JsonObject();
        details.addProperty("Destination", email.charAt(0) + "***@" + email.charAt(at + 1) + "***" + email.substring(dot));
        details.addProperty("DeliveryMedium", "EMAIL");
        details.addProperty("AttributeName", "email");
        JsonObject answer = new JsonObject();
        answer.add("CodeDeliveryDetails", details);
        return answer;
    }

    private JsonObject initiateAuth(JsonObject request) {
        JsonObject parameters = request.getAsJsonObject("AuthParameters");
        String flow = request.get("AuthFlow").getAsString();
        if (flow.equals("REFRESH_TOKEN_AUTH") || flow.equals("REFRESH_TOKEN")) {
            String username = refreshTokens.get(parameters.get("REFRESH_TOKEN").getAsString());
            if (username == null || !users().has(username)) {
                throw new AwsError("NotAuthorizedException", "Invalid Refresh Token");
            }
            return tokens(username, request.get("ClientId").getAsString(), null);
        }
        if (!flow.equals("USER_SRP_AUTH")) {
            throw new AwsError("InvalidParameterException", "Unsupported AuthFlow " + flow);
        }
        String username = parameters.get("USERNAME").getAsString();
        JsonObject user = users().getAsJsonObject(username);
        if (user == null) {
            throw new AwsError("UserNotFoundException", "User does not exist.");
        }
        BigInteger a = new BigInteger(parameters.get("SRP_A").getAsString(), 16);
        if (a.mod(N).signum() == 0) {
            throw new AwsError("NotAuthorizedException", "Incorrect username or password.");
        }
        // The server's side of SRP-6a: v = g^x with x = H(salt | H(pool | user | ":" | password)),
        // B = k*v + g^b.
        BigInteger salt = new BigInteger(128, random);
        // Cognito keeps one salt and verifier per user from sign-up. Here both are made anew at
        // each login from the password that data holds in plain text.
        byte[] inner = sha256((poolName() + username + ":" + user.get("password").getAsString()).getBytes(StandardCharsets.UTF_8));
        BigInteger x = new BigInteger(1, sha256(salt.toByteArray(), inner));
        BigInteger v = G.modPow(x, N);
        BigInteger b = new BigInteger(1024, random).mod(N);
        BigInteger bigB = K.multiply(v).add(G.modPow(b, N)).mod(N);
        byte[] block = new byte[64];
        random.nextBytes(block);
        String secretBlock = Base64.getEncoder().encodeToString(block);
        logins.put(secretBlock, new Srp(username, a, b, bigB, v));

        JsonObject challenge = new JsonObject();
        challenge.addProperty("SALT", salt.toString(16));
        challenge.addProperty("SRP_B", bigB.toString(16));
        challenge.addProperty("SECRET_BLOCK", secretBlock);
        challenge.addProperty("USER_ID_FOR_SRP", username);
        challenge.addProperty("USERNAME", username);
        JsonObject answer = object("ChallengeName", "PASSWORD_VERIFIER");
        answer.add("ChallengeParameters", challenge);
        return answer;
    }

    private JsonObject respondToAuthChallenge(JsonObject request) {
        JsonObject responses = request.getAsJsonObject("ChallengeResponses");
        Srp srp = logins.remove(responses.get("PASSWORD_CLAIM_SECRET_BLOCK").getAsString());
        if (!"PASSWORD_VERIFIER".equals(request.get("ChallengeName").getAsString()) || srp == null) {
            throw new AwsError("NotAuthorizedException", "Incorrect username or password.");
        }
        // S = (A * v^u)^b, the same number the client reaches as (B - k*g^x)^(a + u*x); the key is
        // HKDF(S, salt u) and the client's proof an HMAC over pool, user, secret block and time.
        BigInteger u = new BigInteger(1, sha256(srp.a().toByteArray(), srp.bigB().toByteArray()));
        BigInteger s = srp.a().multiply(srp.v().modPow(u, N)).modPow(srp.b(), N);
        byte[] key = Arrays.copyOf(hmac(hmac(u.toByteArray(), s.toByteArray()),
                "Caldera Derived Key".getBytes(StandardCharsets.UTF_8), new byte[] {1}), 16);
        byte[] expected = hmac(key, poolName().getBytes(StandardCharsets.UTF_8), srp.username().getBytes(StandardCharsets.UTF_8),
                Base64.getDecoder().decode(responses.get("PASSWORD_CLAIM_SECRET_BLOCK").getAsString()),
                responses.get("TIMESTAMP").getAsString().getBytes(StandardCharsets.UTF_8));
        byte[] signature = Base64.getDecoder().decode(responses.get("PASSWORD_CLAIM_SIGNATURE").getAsString());
        if (!MessageDigest.isEqual(expected, signature)) {
            throw new AwsError("NotAuthorizedException", "Incorrect username or password.");
        }
        JsonObject user = users().getAsJsonObject(srp.username());
        if (!"CONFIRMED".equals(user.get("status").getAsString())) {
            throw new AwsError("UserNotConfirmedException", "User is not confirmed.");
        }
        String refresh = UUID.randomUUID() + "." + UUID.randomUUID();
        refreshTokens.put(refresh, srp.username());
        return tokens(srp.username(), request.get("ClientId").getAsString(), refresh);
    }

    private JsonObject tokens(String username, String clientId, String refresh) {
        JsonObject user = users().getAsJsonObject(username);
        long now = System.currentTimeMillis() / 1000;
        String sub = user.getAsJsonObject("attributes").get("sub").getAsString();

        JsonObject id = new JsonObject();
        id.addProperty("sub", sub);
        // Any ClientId is accepted and copied into the tokens, where Cognito refuses an app client
        // id that the pool does not have.
        id.addProperty("aud", clientId);
        id.addProperty("cognito:username", username);
        id.addProperty("email", user.getAsJsonObject("attributes").get("email").getAsString());
        id.addProperty("token_use", "id");
        JsonObject access = new JsonObject();
        access.addProperty("sub", sub);
        access.addProperty("client_id", clientId);
        access.addProperty("username", username);
        access.addProperty("token_use", "access");
        access.addProperty("scope", "aws.cognito.signin.user.admin");
        for (JsonObject claims : new JsonObject[] {id, access}) {
            claims.addProperty("iss", issuer);
            claims.addProperty("auth_time", now);
            claims.addProperty("iat", now);
            claims.addProperty("exp", now + TOKEN_SECONDS);
        }

        JsonObject result = new JsonObject();
        result.addProperty("IdToken", jwt(id));
        result.addProperty("AccessToken", jwt(access));
        if (refresh != null) {
            result.addProperty("RefreshToken", refresh);
        }
        result.addProperty("ExpiresIn", TOKEN_SECONDS);
        result.addProperty("TokenType", "Bearer");
        JsonObject answer = new JsonObject();
        answer.add("AuthenticationResult", result);
        answer.add("ChallengeParameters", new JsonObject());
        return answer;
    }

    private String jwt(JsonObject claims) {
        Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
        String body = url.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + url.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return body + "." + url.encodeToString(hmac(tokenKey, body.getBytes(StandardCharsets.UTF_8)));
    }

    /** The user name an access token of this stand-in stands for, if it is genuine and not expired. */
    private String authenticated(JsonObject request) {
        String[] parts = request.get("AccessToken").getAsString().split("\\.");
        if (parts.length == 3) {
            byte[] signature = hmac(tokenKey, (parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (MessageDigest.isEqual(signature, Base64.getUrlDecoder().decode(parts[2]))
                    && claims.get("exp").getAsLong() > System.currentTimeMillis() / 1000
                    && users().has(claims.get("username").getAsString())) {
                return claims.get("username").getAsString();
            }
        }
        throw new AwsError("NotAuthorizedException", "Invalid Access Token");
    }

    private JsonObject getUser(JsonObject request) {
        String username = authenticated(request);
        JsonObject user = users().getAsJsonObject(username);
        JsonArray attributes = new JsonArray();
        for (Map.Entry<String, JsonElement> a : user.getAsJsonObject("attributes").entrySet()) {
            JsonObject attribute = object("Name", a.getKey());
            attribute.add("Value", a.getValue());
            attributes.add(attribute);
        }
        JsonObject answer = object("Username", username);
        answer.add("UserAttributes", attributes);
        return answer;
    }

    private JsonObject updateUserAttributes(JsonObject request) {
        JsonObject user = users().getAsJsonObject(authenticated(request));
        // Any attribute, sub included, is written as given and no code is sent. Cognito keeps sub
        // unchangeable and, where the pool verifies e-mail, sends a code for a new address.
        for (JsonElement a : request.getAsJsonArray("UserAttributes")) {
            user.getAsJsonObject("attributes").add(a.getAsJsonObject().get("Name").getAsString(), a.getAsJsonObject().get("Value"));
        }
        JsonObject answer = new JsonObject();
        answer.add("CodeDeliveryDetailsList", new JsonArray());
        return answer;
    }

    private JsonObject changePassword(JsonObject request) {
        JsonObject user = users().getAsJsonObject(authenticated(request));
        if (!user.get("password").getAsString().equals(request.get("PreviousPassword").getAsString())) {
            throw new AwsError("NotAuthorizedException", "Incorrect username or password.");
        }
        checkPassword(request.get("ProposedPassword").getAsString());
        user.addProperty("password", request.get("ProposedPassword").getAsString());
        return new JsonObject();
    }

    /**
     * The keys are random strings issued for any IdentityId, known or not, and tied to no role.
     * Cognito refuses identities it does not know and issues keys for the pool's role.
     */
    private JsonObject credentials(JsonObject request) {
        JsonObject credentials = object("AccessKeyId", "ASIA" + Long.toHexString(random.nextLong()).toUpperCase(Locale.ROOT));
        credentials.addProperty("SecretKey", UUID.randomUUID().toString());
        credentials.addProperty("SessionToken", UUID.randomUUID().toString());
        credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + TOKEN_SECONDS);
        JsonObject answer = object("IdentityId", request.get("IdentityId").getAsString());
        answer.add("Credentials", credentials);
        return answer;
    }

    private static JsonObject object(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(name, value);
        return o;
    }

    private static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                digest.update(part);
            }
            return digest.digest();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] key, byte[]... parts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            for (byte[] part : parts) {
                mac.update(part);
            }
            return mac.doFinal();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Part of the platform stand-in (see PlatformServer): the image cloud (Qiniu) where avatars go,
 * which can't be had here. It signs the upload tokens that the platform hands out, takes the form
 * upload that the Qiniu SDK sends (a multipart POST to /, with token, key and file), refuses a token
 * that it did not sign or that has expired, keeps the file under its key and answers with the key
 * and the file's hash. It serves each kept file at /images/ + key. The app's uploads come here when
 * the system property upload.api names the stand-in's address.
 */
package lender;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class ImageCloud {
    /** The platform's account and bucket at the image cloud. */
    private static final String ACCESS_KEY = "lender-avatars-ak";
    private static final String BUCKET = "lender-avatars";
    static final String IMAGES = "/images/";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private final byte[] secret = new byte[20];
    /** The kept files by key. */
    final Map<String, byte[]> files = new HashMap<>();

    ImageCloud(SecureRandom random) {
        random.nextBytes(secret);
    }

    /**
     * An upload token for the platform's bucket, valid for an hour, signed with the platform's
     * secret at the cloud: key:sign:policy, the last two URL-safe Base64.
     */
    String token() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encodedPolicy = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encodedPolicy) + ":" + encodedPolicy;
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True for a token that this cloud signed and whose deadline has not passed. */
    private boolean valid(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) {
            return false;
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() >= System.currentTimeMillis() / 1000;
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("POST") && path.equals("/")) {
            upload(exchange);
        } else if (path.startsWith(IMAGES) && files.containsKey(path.substring(IMAGES.length()))) {
            byte[] file = files.get(path.substring(IMAGES.length()));
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
            PlatformServer.send(exchange, 200, type == null ? "application/octet-stream" : type, file);
        } else {
            PlatformServer.send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = form(exchange);
        byte[] token = form.get("token");
        byte[] file = form.get("file");
        JsonObject answer = new JsonObject();
        int status = 200;
        if (token == null || !valid(new String(token, StandardCharsets.UTF_8))) {
            status = 401;
            answer.addProperty("error", "bad token");
        } else if (file == null) {
            status = 400;
            answer.addProperty("error", "file not specified");
        } else {
            String hash = hash(file);
            // without a key the file is kept under its hash
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
            // Qiniu, given a policy whose scope names only the bucket, refuses to put a different
            // file under a key already taken (error 614). This stub always replaces it.
            files.put(key, file);
            answer.addProperty("key", key);
            answer.addProperty("hash", hash);
        }
        PlatformServer.send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The cloud's hash of a file of up to one 4 MB block (larger ones go up in chunks, which this
     * stand-in does not take): URL-safe Base64 of 0x16 and the file's SHA-1.
     */
    private static String hash(byte[] file) {
        // Every file gets the one-block hash here, whatever its size. Qiniu hashes a file over 4
        // MB with 0x96 and the SHA-1 of its blocks' SHA-1s.
        byte[] hash = new byte[21];
        hash[0] = 0x16;
        try {
            System.arraycopy(MessageDigest.getInstance("SHA-1").digest(file), 0, hash, 1, 20);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getUrlEncoder().encodeToString(hash);
    }

    /** The fields of a multipart form by name, each as its bytes. */
    private static Map<String, byte[]> form(HttpExchange exchange) throws IOException {
        Map<String, byte[]> fields = new HashMap<>();
        Matcher boundary = BOUNDARY.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        // ISO-8859-1 keeps each byte as one character, so a file comes back whole
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (!boundary.find()) {
            return fields;
        }
        for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
            // a part: CRLF, its headers, an empty line, its content, CRLF
            int head = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(part);
            if (head >= 0 && name.find() && name.start() < head) {
                fields.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return fields;
    }
}

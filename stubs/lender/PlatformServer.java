/*
 * Stand-in for the lending platform's own backend (https://api.lender.example/tdfs3/auth/...), which
 * can't be had here. A plain HTTP server on a loopback port that keeps its state in memory (users,
 * tokens, verification codes, and the platform's data) and computes every reply from the request
 * and that state. What no app call can create is seeded from seed.json. SMS, voice and email codes
 * can't be sent: each one is printed to the log and kept for tests (code(phone or address)).
 *
 * Start it alone with: mvn -B -q compile exec:java -Dexec.mainClass=lender.PlatformServer
 */
package lender;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlatformServer {
    static final String PREFIX = "/tdfs3/auth/";
    /** The platform's own account at the payment gateway. */
    static final String PLATFORM_ACCOUNT = "p2016";

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final KeyPair keys;
    /** The image cloud, where avatars go: on the same port, outside the platform's paths. */
    final ImageCloud cloud = new ImageCloud(random);
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    /** The seeded and created state: users, projects, notices... */
    JsonObject data;
    final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** While true every request fails with HTTP 503, as when the platform is down. */
    private volatile boolean down;

    public static void main(String[] args) throws IOException {
        PlatformServer server = new PlatformServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("platform stand-in listening on " + server.url());
    }

    public PlatformServer(int port) throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024, random);
            keys = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        reset();
        new Accounts(this);
        new Profile(this);
        new Messages(this);
        new Products(this);
        new Notices(this);
        new Capital(this);
        new Gateway(this);
        new Investments(this);
        new Loans(this);
        new Records(this);
        new Rewards(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PREFIX, this::handle);
        http.createContext("/", cloud::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seeded state: created users, tokens, codes and stored images are gone. */
    public synchronized void reset() {
        try (InputStream in = PlatformServer.class.getResourceAsStream("seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
        codes.clear();
        cloud.files.clear();
        down = false;
    }

    /** Takes the platform down (every request fails) or brings it back. */
    public void outage(boolean on) {
        down = on;
    }

    /** The last code sent to this phone (or email address), or null. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("platform stand-in: code " + code + " sent to " + phone);
        return code;
    }

    /** True once, when the code is the one last sent to the phone. */
    boolean takeCode(String phone, String code) {
        if (code != null && code.equals(codes.get(phone))) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The rows of a seed list that belong to this user (by their userPhone), in list order. */
    List<JsonObject> owned(String name, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : list(name)) {
            if (row.getAsJsonObject().get("userPhone").getAsString().equals(user.get("userPhone").getAsString())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    JsonObject userByPhone(String phone) {
        for (JsonElement user : list("users")) {
            if (user.getAsJsonObject().get("userPhone").getAsString().equals(phone)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    static JsonObject reply(int ret, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", String.valueOf(ret));
        reply.addProperty("msg", msg);
        return reply;
    }

    /**
     * One page of rows as the platform pages its lists: page.content plus the counts, with
     * number counted from 0.
     */
    static JsonObject page(List<JsonObject> rows, int number, int size) {
        JsonArray content = new JsonArray();
        for (int i = number * size; i < Math.min(rows.size(), (number + 1) * size); i++) {
            content.add(rows.get(i));
        }
        int pages = (rows.size() + size - 1) / size;
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("number", number);
        page.addProperty("size", size);
        page.addProperty("numberOfElements", content.size());
        page.addProperty("totalElements", rows.size());
        page.addProperty("totalPages", pages);
        page.addProperty("first", number == 0);
        page.addProperty("last", number >= pages - 1);
        JsonObject reply = reply(1, "成功");
        reply.add("page", page);
        return reply;
    }

    /** The answer for an unknown or logged-out token: the app then logs out. */
    static JsonObject staleToken() {
        return reply(-101, "登录已失效，请重新登录");
    }

    /** A request as a handler sees it: the path's groups and the JSON body (empty when none). */
    static class Request {
        final Matcher path;
        final JsonObject body;

        Request(Matcher path, JsonObject body) {
            this.path = path;
            this.body = body;
        }

        String arg(int group) {
            return path.group(group);
        }

        String field(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }

    interface Handler {
        JsonElement answer(Request request);
    }

    private static class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** Registers a handler for a method and a path under /tdfs3/auth/ (a regular expression). */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(Pattern.quote(PREFIX) + "/?" + path), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        JsonElement answer = null;
        int status = 404;
        if (down) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                JsonObject json = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject()
                        : new JsonObject();
                synchronized (this) {
                    answer = route.handler.answer(new Request(matcher, json));
                }
                status = 200;
                break;
            }
        }
        byte[] bytes = (answer == null ? reply(0, "no such service").toString() : answer.toString())
                .getBytes(StandardCharsets.UTF_8);
        send(exchange, status, "application/json;charset=UTF-8", bytes);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

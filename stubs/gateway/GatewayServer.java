/*
 * Stand-in for the payment gateway's servers (the service URL of the module com.zentetec.more,
 * Conts.getServiceUrl()), a payment service that is not rebuilt here. A plain HTTP server on a
 * loopback port that takes the module's form posts and computes each answer from the form and its
 * own state: the platforms, accounts, banks, provinces and cities of data.json, the forms in
 * progress, captchas and SMS codes. Signed forms are checked against the keys of the platform they
 * name. Every account opening, binding, recharge, withdrawal, transfer, authorization and card
 * binding is answered as not done (ResultCode 90 with a Message) unless a test has called
 * carryOutNext() first; one carried out is posted, signed, to the form's NotifyURL when that is on
 * this machine's loopback (notify()). Captchas and SMS codes can't be shown or sent: each is printed
 * to the log and kept for tests (captcha(), code(mobile)).
 *
 * Start it alone (port 8090, with the keys of the platform's stand-in on port 8080) with:
 * mvn -B -q compile exec:java -Dexec.mainClass=gateway.GatewayServer -Dexec.args="8090 http://127.0.0.1:8080"
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class GatewayServer {
    static final int DONE = 88;
    /** The answer to every operation that a test has not asked to be carried out. */
    static final int NOT_DONE = 90;
    static final String NOT_DONE_MESSAGE = "未办理：支付网关的替身不办理真实业务";
    /** A form that lacks a field, has a wrong one, or whose SignInfo does not check. */
    static final int BAD_FORM = 91;
    /** An account, platform or form in progress that the gateway does not know. */
    static final int UNKNOWN = 92;

    final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    /** The state of data.json plus what forms create: accounts, their cards and balances. */
    JsonObject data;
    /** Forms in progress (an opening, a recharge...) by the id handed out for them. */
    final Map<String, Map<String, String>> pending = new HashMap<>();
    private final Map<String, String[]> keys = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private String captcha;
    private boolean carryOut;

    /** Arguments: the port (8090), and the URL of the platform whose keys it takes (none). */
    public static void main(String[] args) throws IOException {
        GatewayServer server = new GatewayServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        if (args.length > 1) {
            server.platformAt(args[1]);
        }
        System.out.println("gateway stand-in listening on " + server.url());
    }

    public GatewayServer(int port) throws IOException {
        reset();
        new Opening(this);
        new Payments(this);
        new Cards(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the state of data.json; the platforms' keys stay. */
    public synchronized void reset() {
        try (InputStream in = GatewayServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        pending.clear();
        codes.clear();
        captcha = null;
        carryOut = false;
    }

    /**
     * Takes a platform's keys as the platform hands them to its app (Base64, X.509 and PKCS#8): the
     * public key checks its SignInfo, the private key opens the card numbers encrypted with the
     * public key. The platform must be one of data.json's.
     */
    public synchronized void platform(String account, String publicKey, String privateKey) {
        keys.put(account, new String[] {publicKey, privateKey});
    }

    /** Takes the keys of the platform at this URL from its answer to authorization/tokeys. */
    public void platformAt(String url) throws IOException {
        try (InputStream in = new URL(url + "/tdfs3/auth/authorization/tokeys").openStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            platform(answer.get("platformMoneymoremore").getAsString(), answer.get("publicKeys").getAsString(),
                    answer.get("privateKeys").getAsString());
        }
    }

    /** The next operation that would be answered as not done is carried out instead. */
    public synchronized void carryOutNext() {
        carryOut = true;
    }

    /** The last SMS or e-mail code sent to this mobile number or address, or null. */
    public synchronized String code(String to) {
        return codes.get(to);
    }

    /** The code of the last captcha drawn, or null. */
    public synchronized String captcha() {
        return captcha;
    }

    /** True once after carryOutNext(): the operation at hand is carried out. */
    boolean carriedOut() {
        boolean done = carryOut;
        carryOut = false;
        return done;
    }

    String newCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, code);
        System.out.println("gateway stand-in: code " + code + " sent to " + to);
        return code;
    }

    /** True once, when the code is the one last sent to this mobile number or address. */
    boolean takeCode(String to, String code) {
        if (code != null && code.equals(codes.get(to))) {
            codes.remove(to);
            return true;
        }
        return false;
    }

    boolean captchaIs(String code) {
        return captcha != null && captcha.equals(code);
    }

    /** Keeps a form in progress under a new id and returns the id. */
    String keep(Map<String, String> form) {
        String id = String.valueOf(100000 + random.nextInt(900000));
        pending.put(id, form);
        return id;
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    JsonObject find(String list, String field, String value) {
        for (JsonElement item : list(list)) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject account(String id) {
        return id == null ? null : find("accounts", "id", id);
    }

    /** Keeps a card on the account, unless it is there already. */
    void keepCard(JsonObject account, String bankId, String cardNo, String mobile) {
        JsonArray cards = account.getAsJsonArray("cards");
        for (JsonElement card : cards) {
            if (card.getAsJsonObject().get("cardNo").getAsString().equals(cardNo)) {
                return;
            }
        }
        JsonObject bank = find("banks", "id", bankId);
        JsonObject card = new JsonObject();
        card.addProperty("id", cards.size() + 1);
        card.addProperty("bankId", bankId);
        card.addProperty("bankCode", bank == null ? "" : bank.get("code").getAsString());
        card.addProperty("bankName", bank == null ? "" : bank.get("name").getAsString());
        card.addProperty("cardNo", cardNo);
        card.addProperty("mobile", mobile);
        cards.add(card);
    }

    JsonObject platformOf(Map<String, String> form) {
        return find("platforms", "account", form.getOrDefault("PlatformMoneymoremore", ""));
    }

    /**
     * True when the form's SignInfo is the signature, by the platform it names, of the values of
     * these fields joined in this order (absent fields add nothing). CardNo is checked in clear;
     * LoanJsonList comes URL-encoded inside the form.
     */
    boolean signed(Map<String, String> form, String... fields) {
        String[] key = keys.get(form.get("PlatformMoneymoremore"));
        if (key == null || platformOf(form) == null) {
            return false;
        }
        try {
            StringBuilder text = new StringBuilder();
            for (String field : fields) {
                String value = form.getOrDefault(field, "");
                if (field.equals("CardNo") && !value.isEmpty()) {
                    value = decrypt(form, value);
                } else if (field.equals("LoanJsonList")) {
                    value = URLDecoder.decode(value, "UTF-8");
                }
                text.append(value);
            }
            Signature signature = Signature.getInstance("SHA1withRSA");
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key[0])));
            signature.initVerify(publicKey);
            signature.update(text.toString().getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(form.getOrDefault("SignInfo", "")));
        } catch (Exception e) {
            return false;
        }
    }

    /** The private key of the platform that the form names. */
    private PrivateKey privateKey(Map<String, String> form) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getDecoder().decode(keys.get(form.get("PlatformMoneymoremore"))[1])));
    }

    /** A card number that the app encrypted with the public key of the form's platform. */
    String decrypt(Map<String, String> form, String cardNo) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey(form));
        return new String(cipher.doFinal(Base64.getDecoder().decode(cardNo)), StandardCharsets.UTF_8);
    }

    /**
     * Tells the platform of a business carried out: posts the fields of its form (but SignInfo)
     * and of the answer, as JSON, to the form's NotifyURL, with SignInfo, the signature (SHA1withRSA,
     * Base64) of those values joined in order, by the key of the form's platform. NotifyURLs off
     * this machine's loopback are not called. A notice that fails is logged and not sent again.
     */
    void notify(Map<String, String> form, JsonObject answer) {
        String url = form.getOrDefault("NotifyURL", "");
        if (!url.startsWith("http://127.0.0.1:")) {
            return;
        }
        try {
            JsonObject notice = new JsonObject();
            form.forEach((field, value) -> notice.addProperty(field, value));
            notice.remove("SignInfo");
            answer.entrySet().forEach(field -> notice.add(field.getKey(), field.getValue()));
            StringBuilder text = new StringBuilder();
            notice.entrySet().forEach(field -> text.append(field.getValue().getAsString()));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(privateKey(form));
            signature.update(text.toString().getBytes(StandardCharsets.UTF_8));
            notice.addProperty("SignInfo", Base64.getEncoder().encodeToString(signature.sign()));
            HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = post.getOutputStream()) {
                out.write(notice.toString().getBytes(StandardCharsets.UTF_8));
            }
            post.getInputStream().readAllBytes();
        } catch (Exception e) {
            System.out.println("gateway stand-in: notice to " + url + " failed: " + e);
        }
    }

    static BigDecimal money(String value) {
        try {
            BigDecimal amount = new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
            return amount.signum() > 0 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JsonObject result(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("ResultCode", code);
        result.addProperty("Message", message);
        return result;
    }

    /** A new captcha: four digits drawn as a PNG (segments, so that no font is needed). */
    byte[] newCaptcha() {
        captcha = String.format("%04d", random.nextInt(10000));
        System.out.println("gateway stand-in: captcha " + captcha);
        int[] segments = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(40, 60, 140));
        for (int i = 0; i < 4; i++) {
            int s = segments[captcha.charAt(i) - '0'];
            int x = 10 + i * 28;
            int[][] bars = {{x, 6, 16, 3}, {x + 15, 6, 3, 16}, {x + 15, 21, 3, 16}, {x, 35, 16, 3},
                {x, 21, 3, 16}, {x, 6, 3, 16}, {x, 20, 16, 3}};
            for (int bar = 0; bar < 7; bar++) {
                if ((s & 1 << bar) != 0) {
                    g.fillRect(bars[bar][0], bars[bar][1], bars[bar][2], bars[bar][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Answers a form: a JsonElement is sent as JSON, a String as text, bytes as a PNG image. */
    interface Handler {
        Object answer(Map<String, String> form) throws Exception;
    }

    /** Registers the handler of a path (a Conts action). */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Handler handler = routes.get(exchange.getRequestURI().getPath());
        Object answer = null;
        if (handler != null) {
            synchronized (this) {
                try {
                    answer = handler.answer(form);
                } catch (Exception e) {
                    answer = result(BAD_FORM, "数据异常：" + e.getMessage());
                }
            }
        }
        byte[] bytes;
        String type;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            type = "image/png";
        } else {
            bytes = (answer == null ? "no such service" : answer.toString()).getBytes(StandardCharsets.UTF_8);
            type = answer instanceof JsonElement ? "application/json;charset=UTF-8" : "text/plain;charset=UTF-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * Builds requests through HttpUtils.setParamsUtils and checks them against digests and signatures
 * recomputed here with the JDK. The request helper assembles the parameter map, header reads
 * single headers back, and hex produces the lowercase digests used for both the password and the
 * Toe header. The user set on Host.app() before each build decides whether a token header is sent.
 * The last test installs a freshly generated RSA key pair in Conts before building a recharge
 * form.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telsabex.api.API;
import com.telsabex.api.TelsaBexUrlManager;
import com.telsabex.entity.UserInfo;
import com.telsabex.utils.HttpUtils;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.RechargeData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The signed requests the app sends: the platform's JSON requests with their Toe checksum and
 * password hash, and the payment gateway's RSA SignInfo.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RequestTest {

    /**
     * Pads the hex digest to two characters per byte. For MD5's 16 bytes the format is %032x, so a
     * digest whose first byte is below 0x10 keeps the leading zero that BigInteger would drop.
     */
    private static String hex(String algorithm, String text) throws Exception {
        byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
        return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
    }

    /**
     * Returns the first header with exactly this name, or null when none was set; the tests use
     * null to check that a header is absent.
     */
    private static String header(RequestParams params, String name) {
        for (KeyValue header : params.getHeaders()) {
            if (header.key.equals(name)) {
                return header.getValueStr();
            }
        }
        return null;
    }

    /**
     * values are key/value pairs in order, so an odd count throws ArrayIndexOutOfBoundsException
     * on the last key. method and code are passed through Config.getStr before they go into the
     * map.
     */
    private static RequestParams request(String action, int method, int code, String... values) {
        Map<String, Object> map = new HashMap<>();
        map.put("ActionUrl", API.getInstance().getActionUri(action));
        map.put("httpRequest", Config.getStr(method));
        map.put("httpAction", Config.getStr(code));
        for (int i = 0; i < values.length; i += 2) {
            map.put(values[i], values[i + 1]);
        }
        return HttpUtils.setParamsUtils(map);
    }

    @Test
    public void registerPostsTheHashedPasswordUnderAToeChecksum() throws Exception {
        // A user without a token, so the request must carry no token header.
        Host.app().setUserBean(new UserInfo());
        RequestParams params = request("register", 1, 909, "phone", "13800000001", "password", "abc123",
                "verificationCode", "1234", "recommendId", "");
        assertEquals(TelsaBexUrlManager.basehttp + "/tdfs3/auth/register", params.getUri());
        JSONObject body = new JSONObject(params.getBodyContent());
        // The password field holds the SHA-1 hex of the MD5 hex of the password with the phone
        // appended after it.
        assertEquals(hex("SHA-1", hex("MD5", "abc123") + "13800000001"), body.getString("password"));
        assertEquals("1234", body.getString("verificationCode"));
        assertEquals(3, body.getInt("source"));
        assertNull(header(params, "token"));
        // Toe is the MD5 hex of Nonce, Timestamp, path, method, User-Agent and body joined in that
        // order; changing the order or any header breaks the match.
        String signed = header(params, "Nonce") + header(params, "Timestamp") + "/tdfs3/auth/register"
                + "POST" + header(params, "User-Agent") + params.getBodyContent();
        assertEquals(hex("MD5", signed), header(params, "Toe"));
    }

    @Test
    public void aLoggedInGetSignsItsPathAndToken() throws Exception {
        UserInfo user = new UserInfo();
        user.setToken("tok-1");
        Host.app().setUserBean(user);
        RequestParams params = request("user/info/tok-1", 0, 0);
        assertEquals("tok-1", header(params, "token"));
        // A GET has no body, so the token takes the body's place at the end of the signed text.
        assertNull(params.getBodyContent());
        String signed = header(params, "Nonce") + header(params, "Timestamp") + "/tdfs3/auth/user/info/tok-1"
                + "GET" + header(params, "User-Agent") + "tok-1";
        assertEquals(hex("MD5", signed), header(params, "Toe"));
    }

    @Test
    public void rechargeIsSignedWithTheGatewayKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A fresh 1024-bit key pair is made on each run. Conts receives Base64 of the PKCS#8
        // private encoding and the X.509 public encoding, and the public one is decoded back with
        // X509EncodedKeySpec below.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        Conts.setMddPrivateKey(Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        Conts.setMddPublicKey(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        UserInfo user = new UserInfo();
        user.setEscrowName("m100");
        Host.app().setUserBean(user);

        RechargeData data = API.getInstance().getMoneyMoreCharge("100.00");
        // The form is built only after checkDate has returned null.
        assertNull(data.checkDate());
        Map<?, ?> form = data.constructRechargeData();
        // The signed text joins the escrow name, the platform value, the order number, the amount,
        // the fixed fields and the notify URL with no separators, in this order.
        String signed = "m100" + Config.platmoneymore + form.get("OrderNo") + "100.00" + "2" + "4" + "Android"
                + form.get("NotifyURL");
        Signature verify = Signature.getInstance("SHA1withRSA");
        verify.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                Base64.getDecoder().decode(Conts.getMddPublicKey()))));
        verify.update(signed.getBytes("UTF-8"));
        assertTrue(verify.verify(Base64.getDecoder().decode((String) form.get("SignInfo"))));
        // verify resets the Signature, so this update starts a new message. Appending one
        // character must make the same SignInfo fail.
        verify.update((signed + "0").getBytes("UTF-8"));
        assertFalse(verify.verify(Base64.getDecoder().decode((String) form.get("SignInfo"))));
    }
}

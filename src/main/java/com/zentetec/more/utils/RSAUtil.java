package com.zentetec.more.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 功能：RSA加密与签名
 * Keys are the Base64 strings held by Conts: the public key as X.509 (SubjectPublicKeyInfo), the
 * private key as PKCS#8. Results are Base64 without line breaks; on failure (no key set yet, a
 * bad key) the error is printed and an empty string returned, which the beans' checks reject.
 */
public class RSAUtil {

	private static RSAUtil instance;

	private RSAUtil() {
	}

	/**
	 * Synchronized so that two threads calling at once still share one instance.
	 */
	public static synchronized RSAUtil getInstance() {
		if (instance == null) {
			instance = new RSAUtil();
		}
		return instance;
	}

	/**
	 * Encrypts data (UTF-8) with the public key, RSA/ECB/PKCS1Padding.
	 * @param data		明文
	 * @param publicKey	Base64公钥
	 * @return Base64密文，失败时为空串
	 */
	public String encryptData(String data, String publicKey) {
		try {
			// Base64.DEFAULT decoding also accepts a key string that has line breaks in it.
			byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(keyBytes));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// With PKCS#1 padding the plaintext can be at most the key size in bytes minus 11,
			// e.g. 117 bytes for a 1024-bit key. Longer data throws here and the method returns
			// "".
			byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Signs data (UTF-8) with the private key, SHA1withRSA.
	 * @param data			待签名串
	 * @param privateKey	Base64私钥
	 * @return Base64签名，失败时为空串
	 */
	public String signData(String data, String privateKey) {
		try {
			byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(keyBytes));
			// Changing the algorithm or the charset changes every signature produced.
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(data.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}

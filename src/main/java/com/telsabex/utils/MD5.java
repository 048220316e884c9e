package com.telsabex.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5 {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of str.
     */
    public static String md5Encryption(String str) {
        return digest("MD5", str);
    }

    /**
     * Lower-case hex digest of the UTF-8 bytes of str with the given algorithm.
     */
    public static String digest(String algorithm, String str) {
        try {
            // A null str throws NullPointerException here.
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns a negative byte into 0..255, e.g. -1 into 255, printed as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name surfaces as an unchecked exception.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the platform, so this is not reached.
            throw new RuntimeException(e);
        }
    }
}

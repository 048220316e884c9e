package com.telsabex.custom;

import com.telsabex.utils.MD5;

/**
 * SHA-1 摘要, used for the password hash SHA1(MD5(password) + phone).
 */
public class SHA1 {

    /**
     * Lower-case hex SHA-1 of the UTF-8 bytes of str.
     */
    public static String SHA1Digest(String str) {
        // Uses the shared digest helper with the SHA-1 algorithm name.
        return MD5.digest("SHA-1", str);
    }
}

/*
 * Masks and measures user-facing strings (bank card numbers, user names, GBK byte lengths) through
 * one lazily created shared instance.
 */
package com.telsabex.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class Logic {
    private static Logic instance = null;
    public static Logic getInstance() {
        if (instance == null) {
            instance = new Logic();
        }

        return instance;
    }

    public boolean nameRule(String name) {
        // TextUtils.isEmpty already returns true for null, so this is true exactly for null or
        // zero-length names.
        return name == null || TextUtils.isEmpty(name);
    }

    public String getBankCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        } else {
            // Only the last four characters are kept, behind twelve asterisks; input shorter than
            // four makes substring throw. Two spaces go before every fourth character from index
            // 0, so "6222021234567890" becomes "  ****  ****  ****  7890".
            code = "************" + code.substring(code.length() - 4, code.length());
            char[] digitcode = code.toCharArray();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digitcode.length; i++) {
                if (i % 4 == 0) {
                    sb.append("  ");
                }
                sb.append(digitcode[i] + "");
            }
            return sb.toString();
        }
    }

    public boolean eqRule(String first, String second) {
        if (first.equals(second)) {
            return true;
        }
        return false;
    }

    public String getUserName(String userName) {
        String newStr = "";
        try {
            // A first character taking more than one GBK byte, such as a Chinese one, is kept
            // alone; otherwise three characters stay. Null, empty or two-character input is caught
            // and yields just "***".
            if (userName.substring(0, 1).getBytes("gbk").length > 1) {
                newStr = userName.substring(0, 1);
            } else {
                newStr = userName.substring(0, 3);
            }
        } catch (Exception e) {

        }

        return newStr + "***";
    }

    /**
     * 返回字符串长度
     * @param s 字符串
     * @return long
     */
    public long getLength(String s) {
        long valueLength = 0;
        try {
            // GBK gives two bytes per Chinese character and one per ASCII, so "ab中" counts 4.
            valueLength = s.getBytes("gbk").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return valueLength;
    }
}

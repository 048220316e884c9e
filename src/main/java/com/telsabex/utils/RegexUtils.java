package com.telsabex.utils;

import java.util.regex.Pattern;

/**
 * Format checks for input fields; each returns true when the text is valid.
 */
public class RegexUtils {
    /** 手机号: 11 位, 以 1 开头 */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** 身份证: 15 位数字, 或 17 位数字加一位数字或 X */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@([\\w-]+\\.)+[A-Za-z]{2,}$");
    /** 银行卡: 16 到 19 位数字 */
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{16,19}$");

    public static boolean isMobileNO(String mobile) {
        // Null gives false rather than throwing; the text is not trimmed, so leading or trailing
        // spaces fail.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isIdCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isBankCard(String card) {
        return card != null && BANK_CARD.matcher(card).matches();
    }
}

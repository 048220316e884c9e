package com.telsabex.custom;

/**
 * 验证码工具, one instance shared by the screens.
 */
public class Code {
    private static Code instance;

    private Code() {
    }

    public static Code getInstance() {
        // Created on the first call and returned on every later one.
        if (instance == null) {
            instance = new Code();
        }
        return instance;
    }
}

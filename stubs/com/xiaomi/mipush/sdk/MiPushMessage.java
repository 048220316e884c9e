/*
 * Stand-in for the Xiaomi push SDK's message, which no registry serves here: the text that a
 * notification carries.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private final String content;

    MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Holds a message and a text code ret; getStatus parses ret with Integer.valueOf.
 */
package com.telsabex.entity;

public class TipBean {

    private String msg;
    private String ret;

    public int getStatus() {
        return Integer.valueOf(ret);
    }

    public String getMessage() {
        return msg;
    }

}

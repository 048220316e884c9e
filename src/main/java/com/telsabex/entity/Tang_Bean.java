package com.telsabex.entity;

/**
 * Reply of money/geturl/tokeys: the page to open in the browser sits under obj.URL.
 */
public class Tang_Bean {
    private String ret;
    private String msg;
    private Obj obj;

    public String getRet() {
        return ret;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {
        /**
         * Upper-case name so the field matches the URL key of the reply.
         */
        private String URL;

        public String getURL() {
            return URL;
        }
    }
}

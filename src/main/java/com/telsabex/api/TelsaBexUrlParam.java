/*
 * Holds one path segment pair: the constructor appends "/" to both parts, so ("page","2").GetUrl()
 * gives "page/2/".
 */
package com.telsabex.api;

import java.io.Serializable;

/**
 * Url参数封装 实现序列化接口
 */
public class TelsaBexUrlParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public TelsaBexUrlParam(String param, String value) {
        this.param = param + "/";
        this.value = value + "/";
    }

    public String GetUrl() {
        String result = "";
        result += this.param;
        result += this.value;
        return result;
    }

    public String param = "";
    public String value = "";
}

/*
 * Stand-in for afinal's request parameters (see net.tsz.afinal.FinalHttp): a form-encoded body
 * made from the map's keys and values.
 */
package net.tsz.afinal.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a map into a UTF-8 form body, sending null values as empty strings.
 */
public class AjaxParams {
    private final List<NameValuePair> pairs = new ArrayList<NameValuePair>();

    public AjaxParams(Map<?, ?> map) {
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                pairs.add(new BasicNameValuePair(String.valueOf(entry.getKey()),
                        entry.getValue() == null ? "" : String.valueOf(entry.getValue())));
            }
        }
    }

    public HttpEntity getEntity() throws UnsupportedEncodingException {
        return new UrlEncodedFormEntity(pairs, "UTF-8");
    }
}

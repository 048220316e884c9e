/*
 * Sending contract for a data string, optionally with a CallBackFunction for the response.
 */
package jsBridge;

public interface WebViewJavascriptBridge {

    void send(String data);

    void send(String data, CallBackFunction responseCallback);
}

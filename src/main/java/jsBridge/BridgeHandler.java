/*
 * Callback contract: handler receives a data string and a CallBackFunction for sending a reply.
 */
package jsBridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}

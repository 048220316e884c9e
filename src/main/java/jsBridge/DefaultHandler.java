package jsBridge;

/**
 * Takes the page's messages that no named handler takes, and answers each with an empty reply so
 * the page's callback still runs.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        // The empty reply reaches the page only when the page sent a callbackId.
        function.onCallBack("");
    }
}

/*
 * Single-method callback that carries a string reply back to the caller.
 */
package jsBridge;

public interface CallBackFunction {

    void onCallBack(String data);

}

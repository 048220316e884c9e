/*
 * Single-method callback; implementers switch the displayed screen to the given index.
 */
package com.telsabex.Tinterface;

public interface WebJSinter {
    void GotoSw(int index);//切换到index界面
}

/*
 * Declares two page-indexed loan list requests answered through HttpUtils.httpCallback.
 */
package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

public interface LoanModel {
    void getLoandoing(int index, HttpUtils.httpCallback callback);
    void getLoanfinish(int index,HttpUtils.httpCallback callback);
}

package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

/**
 * Requests the repayment plan list for the account that holds the token.
 */
public interface RepayMentPlanModel {
    /**
     * 获取还款反具
     * @param token
     * @param call
     */
    void getRePlanList(String token, HttpUtils.httpCallback call);
}

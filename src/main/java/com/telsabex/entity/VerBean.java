/*
 * Holds three money values as strings; each getter returns the stored value, or "0" when it is
 * null or empty, so callers never see null.
 */
package com.telsabex.entity;

import android.text.TextUtils;

/**
 * 投资成功界面展示数据
 */

public class VerBean extends BaseBean {

    String marginMoney;
    String investReward;
    String manageFee;

    public String getInvestReward() {
        return TextUtils.isEmpty(investReward)?"0":investReward;
    }
    public String getManageFee() {
        return TextUtils.isEmpty(manageFee)?"0":manageFee;
    }

    public String getMarginMoney() {
        return TextUtils.isEmpty(marginMoney)?"0":marginMoney;
    }
}

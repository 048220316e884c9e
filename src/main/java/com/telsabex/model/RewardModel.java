package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

/**
 * Requests one page of rewards; size and number choose the page.
 */
public interface RewardModel {
    /**
     * 获取奖励列表
     * @param pageSize
     * @param pageNumber
     * @param call
     */
    void getRewardList(int pageSize, int pageNumber, HttpUtils.httpCallback call);
}

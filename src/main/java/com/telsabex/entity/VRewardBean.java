/*
 * Holds an extra string plus a list of coupon entries, each with a user id, amount, validity
 * window, applicable loan ids, usability flag, range, creation time and id. Only getters are
 * declared, and the list getter creates an empty list on first use.
 */
package com.telsabex.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 优惠券
 */

public class VRewardBean extends BaseBean {

    private String str;
    private ArrayList<RewardListBeans> list;

    public String getStr() {
        return str;
    }

    /**
     * Never returns null: a null list is replaced by a new empty ArrayList that is kept in the
     * field. Later calls return that same list, so additions to it stay in the bean.
     */
    public ArrayList<RewardListBeans> getContent() {

        if (list == null) {
            list = new ArrayList<RewardListBeans>();
        }
        return list;
    }


    public class RewardListBeans implements Serializable {
        /**
         * 用户id
         */
        private UUID userId;
        /**
         * 优惠券金额
         */
        private BigDecimal amount;
        /**
         * 开始时间
         */
        private String startTime;
        /**
         *结束时间
         */
        private String endTime;
        /**
         * 对应标的id，空为所有可用
         */
        private String loanIds;
        /***
         * 是否为固定用户
         * 0 不固定 1 固定
         */
        private Integer isUsable;
        /**
         * 可用范围
         */
        private BigDecimal usableRange;
        /**
         * 创建时间
         */
        private String addTime;
        /**
         * 优惠券主键id
         */
        private int id;

        public UUID getUserId() {
            return userId;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLoanIds() {
            return loanIds;
        }

        /**
         * Returns an Integer that can be null, and unboxing it straight into an int throws
         * NullPointerException.
         */
        public Integer getIsUsable() {
            return isUsable;
        }

        public BigDecimal getUsableRange() {
            return usableRange;
        }

        public String getAddTime() {
            return addTime;
        }

        public int getId() {
            return id;
        }
    }
}

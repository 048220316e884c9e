/*
 * Wraps a long nowTime and a RewardBeans page whose content list holds RewardListBean entries with
 * BigDecimal amounts, String times and Integer flags. Only getters are defined, and two of them
 * fill in a default instead of returning null or empty.
 */
package com.telsabex.entity;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 用户红包分页数据
 */

public class RewardBean extends BaseBean {

    /**
     * A primitive long, so it reads 0 if never assigned; RewardListBean has its own String
     * nowTime, kept separately.
     */
    private long nowTime;
    private RewardBeans page;

    public long getNowTime() {
        return nowTime;
    }

    public RewardBeans getPage() {
        return page;
    }

    public class RewardBeans {
        /**
         * Creates and stores an empty list on first call when content is null, so every later call
         * returns that same list and additions to it persist.
         */
        public ArrayList<RewardListBean> getContent() {
            if (content == null) {
                content = new ArrayList<RewardListBean>();
            }
            return content;
        }

        private ArrayList<RewardListBean> content;

        public class RewardListBean {
            private BigDecimal amount;
            private String startTime;
            private String endTime;
            private String loanIds;
            private Integer isUsable;
            private BigDecimal usableRange;
            private String addTime;
            private Integer count;
            private UUID userId;
            private String loanTermRange;
            private String nowTime;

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

            public Integer getIsUsable() {
                return isUsable;
            }

            public BigDecimal getUsableRange() {
                return usableRange;
            }

            public String getAddTime() {
                return addTime;
            }

            public Integer getCount() {
                return count;
            }


            public String getNowTime() {
                return nowTime;
            }

            public String getLoanTermRange() {
                // TextUtils.isEmpty is true for null and for a zero-length string; either case is
                // replaced by "0" and stored, so later calls skip this branch, while " " is kept
                // as is.
                if (TextUtils.isEmpty(loanTermRange))
                    loanTermRange = "0";
                return loanTermRange;
            }
        }


    }

}

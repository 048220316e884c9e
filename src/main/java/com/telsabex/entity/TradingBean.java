/*
 * Holds trading records: a TradingBeans page whose content list holds TradingListBean entries with
 * BigDecimal amounts, Integer codes, a long addTime and String identifiers. The getters for page
 * and content create empty objects on first use, so getPage().getData() never returns null.
 */
package com.telsabex.entity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 交易明细实体
 */
public class TradingBean extends BaseBean {

    /**
     * Public, so code can read or null it directly and bypass the lazy creation in getPage.
     */
    public TradingBeans page;

    public TradingBeans getPage() {
        if (page == null)
            page = new TradingBeans();
        return page;
    }

    public class TradingBeans {

        private ArrayList<TradingListBean> content;

        /**
         * Exposes the field content under the name getData; like getPage it stores the empty list
         * it creates, so additions made through the result are kept.
         */
        public ArrayList<TradingListBean> getData() {
            if (content == null)
                content = new ArrayList<TradingListBean>();
            return content;
        }

        public class TradingListBean {

            private Integer tradeType;
            private BigDecimal tradeAmount;
            private long addTime;
            private String tradeBak;
            private BigDecimal realAmount;
            private Integer state;
            private Integer choiceType;
            private String orderNo;
            private String loanNo;
            private String identifying;
            private BigDecimal freezeMoney;
            private BigDecimal availableMoney;

            public Integer getTradeType() {
                return tradeType;
            }

            public BigDecimal getTradeAmount() {
                return tradeAmount;
            }

            public long getAddTime() {
                return addTime;
            }

            public String getTradeBak() {
                return tradeBak;
            }

            public BigDecimal getRealAmount() {
                return realAmount;
            }

            public Integer getState() {
                return state;
            }

            public Integer getChoiceType() {
                return choiceType;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getLoanNo() {
                return loanNo;
            }

            public String getIdentifying() {
                return identifying;
            }

            public BigDecimal getFreezeMoney() {
                return freezeMoney;
            }

            public BigDecimal getAvailableMoney() {
                return availableMoney;
            }
        }
    }
}

/*
 * Holds a list response with a text code, message, extra text str, int counts total and size, and
 * a list of ListEntity summary rows. Each row keeps investInterest as a double and investTime as a
 * long and every other figure as a String, with a plain setter and getter per field and no derived
 * values or checks.
 */
package com.telsabex.entity;

import java.util.List;

/**
 * 投资标管理 1,2,3,的Bean
 */
public class TradingsCompanyBean {

    private String ret;
    private String msg;
    private String str;
    private int total;
    private int size;

    /**
     * Null until setList is called, and getList returns this same reference, so callers must check
     * for null; changes made through it alter the bean.
     */
    private List<ListEntity> list;

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getStr() {
        return str;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Non-static inner class; constructing it outside TradingsCompanyBean needs an enclosing
     * instance.
     */
    public class ListEntity {
        private String investAmount;
        private String loanCount;
        /**
         * investInterest is a double, while interestSum and receiveInterestSum are Strings;
         * nothing here keeps them consistent, and callers parse the Strings before any comparison.
         */
        private double investInterest;
        private String investRewardSum;
        private String capitalSum;
        /**
         * state is a String, unlike the int state of RepayMentBean.ListEntity, so comparisons
         * against it are string comparisons.
         */
        private String state;
        private String receiveCapitalSum;
        /**
         * Defaults to 0 when never set; a String time from other beans needs conversion before it
         * can be stored here.
         */
        private long investTime;
        private String interestSum;
        private String receiveInterestSum;

        public void setCapitalSum(String capitalSum) {
            this.capitalSum = capitalSum;
        }

        public void setInvestInterest(double investInterest) {
            this.investInterest = investInterest;
        }

        public void setLoanCount(String loanCount) {
            this.loanCount = loanCount;
        }

        public void setInvestAmount(String investAmount) {
            this.investAmount = investAmount;
        }

        public void setInvestRewardSum(String investRewardSum) {
            this.investRewardSum = investRewardSum;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setReceiveCapitalSum(String receiveCapitalSum) {
            this.receiveCapitalSum = receiveCapitalSum;
        }

        public void setInvestTime(long investTime) {
            this.investTime = investTime;
        }

        public void setInterestSum(String interestSum) {
            this.interestSum = interestSum;
        }

        public void setReceiveInterestSum(String receiveInterestSum) {
            this.receiveInterestSum = receiveInterestSum;
        }

        public String getCapitalSum() {
            return capitalSum;
        }

        public double getInvestInterest() {
            return investInterest;
        }

        public String getLoanCount() {
            return loanCount;
        }

        public String getInvestAmount() {
            return investAmount;
        }

        public String getInvestRewardSum() {
            return investRewardSum;
        }

        public String getState() {
            return state;
        }

        public String getReceiveCapitalSum() {
            return receiveCapitalSum;
        }

        public long getInvestTime() {
            return investTime;
        }

        public String getInterestSum() {
            return interestSum;
        }

        public String getReceiveInterestSum() {
            return receiveInterestSum;
        }
    }
}

/*
 * Holds a list response with a text result code, a message, extra text str, int counts total and
 * size, and a list of ListEntity rows. Unlike RecommendBean's rows, ListEntity mixes types:
 * capital, interest and receiveInterest are doubles, receiveCapital and state are ints, addTime
 * and repaymentTime are longs, and the rest are Strings. All types here are plain holders with
 * getters and setters; nothing is derived, validated or defaulted.
 */
package com.telsabex.entity;

import java.util.List;

/**
 * 还款中的 总的Bean
 */
public class RepayMentBean {

    /**
     * ret is kept as text; unlike TipBean.getStatus, nothing here parses it, so a non-numeric
     * value causes no error in this class.
     */
    private String ret;
    private String msg;
    private String str;
    /**
     * total and size are primitive ints and read 0 when never set.
     */
    private int total;
    private int size;

    /**
     * Null until setList; getList hands back this same reference, so callers check for null and
     * edits through it change the bean.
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
     * Non-static inner class, so outside code needs an enclosing RepayMentBean to construct one;
     * no method reads that enclosing instance.
     */
    public class ListEntity {
        /**
         * capital is a double while receiveCapital is an int, so copying one into the other needs
         * an explicit cast that drops any fraction, for example 1500.75 becomes 1500.
         */
        private double capital;
        private int receiveCapital;
        private String investInterest;
        /**
         * addTime and repaymentTime are longs, defaulting to 0 when never set, whereas investTime,
         * repayTime and fullTime are Strings and default to null.
         */
        private long addTime;
        private String investMoney;
        private String projectType;
        private String payState;
        private String investTime;
        private String hasrepay;
        /**
         * interest and receiveInterest are doubles, so sums built from them carry binary rounding;
         * investInterest is a separate String and nothing keeps it in step with these.
         */
        private double interest;
        private double receiveInterest;
        private String investId;
        /**
         * state is a primitive int defaulting to 0, while payState and hasrepay are separate
         * Strings; no method ties these status fields together.
         */
        private int state;
        private String projectRate;
        /**
         * repayPhase and loanTermDay are Strings; any comparison of a phase against a term count
         * needs parsing first.
         */
        private String repayPhase;
        private String loanTermDay;
        private String repayTime;
        private String fullTime;
        private String userName;
        private String repayTotal;
        private String loanAmount;
        private String loanTotal;
        /**
         * repaymentHasPay, expiredMoney and repayTotal are Strings; callers parse them and must
         * handle null before any arithmetic.
         */
        private String repaymentHasPay;
        private String expiredMoney;
        private String projectNum;
        private String projectName;
        private String loanId;
        private long repaymentTime;
        /**
         * transferIs is text rather than a boolean, so checks compare strings and must allow for
         * null.
         */
        private String transferIs;

        public double getCapital() {
            return capital;
        }

        public void setCapital(double capital) {
            this.capital = capital;
        }

        public int getReceiveCapital() {
            return receiveCapital;
        }

        /**
         * Takes an int, so a fractional received capital cannot be stored here.
         */
        public void setReceiveCapital(int receiveCapital) {
            this.receiveCapital = receiveCapital;
        }

        public String getInvestInterest() {
            return investInterest;
        }

        public void setInvestInterest(String investInterest) {
            this.investInterest = investInterest;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public String getInvestMoney() {
            return investMoney;
        }

        public void setInvestMoney(String investMoney) {
            this.investMoney = investMoney;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        /**
         * sum is declared after these accessors; its position has no effect, and it is null until
         * setSum runs.
         */
        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        private String sum;

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getInvestTime() {
            return investTime;
        }

        public void setInvestTime(String investTime) {
            this.investTime = investTime;
        }

        public String getHasrepay() {
            return hasrepay;
        }

        public void setHasrepay(String hasrepay) {
            this.hasrepay = hasrepay;
        }

        public double getInterest() {
            return interest;
        }

        public void setInterest(double interest) {
            this.interest = interest;
        }

        public double getReceiveInterest() {
            return receiveInterest;
        }

        public void setReceiveInterest(double receiveInterest) {
            this.receiveInterest = receiveInterest;
        }

        public String getInvestId() {
            return investId;
        }

        public void setInvestId(String investId) {
            this.investId = investId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getProjectRate() {
            return projectRate;
        }

        public void setProjectRate(String projectRate) {
            this.projectRate = projectRate;
        }

        public String getRepayPhase() {
            return repayPhase;
        }

        public void setRepayPhase(String repayPhase) {
            this.repayPhase = repayPhase;
        }

        public String getLoanTermDay() {
            return loanTermDay;
        }

        public void setLoanTermDay(String loanTermDay) {
            this.loanTermDay = loanTermDay;
        }

        public String getRepayTime() {
            return repayTime;
        }

        public void setRepayTime(String repayTime) {
            this.repayTime = repayTime;
        }

        public String getFullTime() {
            return fullTime;
        }

        public void setFullTime(String fullTime) {
            this.fullTime = fullTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRepayTotal() {
            return repayTotal;
        }

        public void setRepayTotal(String repayTotal) {
            this.repayTotal = repayTotal;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getLoanTotal() {
            return loanTotal;
        }

        public void setLoanTotal(String loanTotal) {
            this.loanTotal = loanTotal;
        }

        public String getRepaymentHasPay() {
            return repaymentHasPay;
        }

        public void setRepaymentHasPay(String repaymentHasPay) {
            this.repaymentHasPay = repaymentHasPay;
        }

        public String getExpiredMoney() {
            return expiredMoney;
        }

        public void setExpiredMoney(String expiredMoney) {
            this.expiredMoney = expiredMoney;
        }

        public String getProjectNum() {
            return projectNum;
        }

        public void setProjectNum(String projectNum) {
            this.projectNum = projectNum;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getLoanId() {
            return loanId;
        }

        public void setLoanId(String loanId) {
            this.loanId = loanId;
        }

        public long getRepaymentTime() {
            return repaymentTime;
        }

        /**
         * Stores the raw long unchanged; no unit or time zone conversion happens in this class.
         */
        public void setRepaymentTime(long repaymentTime) {
            this.repaymentTime = repaymentTime;
        }

        public String getTransferIs() {
            return transferIs;
        }

        public void setTransferIs(String transferIs) {
            this.transferIs = transferIs;
        }
    }
}

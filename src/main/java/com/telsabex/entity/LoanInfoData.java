/*
 * Holds a list response with ret, msg and str strings, total and size counts, and a list of
 * ListEntity rows. Each row keeps a loanId and repayPhase with repayment figures: ids, counts and
 * states as int, money amounts as double and the repayment time as a String. All values pass
 * through setters and getters unchanged, with no checks or derived values.
 */
package com.telsabex.entity;

import java.util.List;

public class LoanInfoData {
    private String ret;
    private String msg;
    private String str;
    private int total;
    private int size;

    /**
     * getList yields null until setList is called, and neither accessor copies the list.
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
     * This is an inner class, so each row is tied to an enclosing LoanInfoData instance and cannot
     * be created without one.
     */
    public class ListEntity {
        private int loanId;
        private int repayPhase;
        /**
         * The amounts here are doubles, so sums over several rows can carry binary rounding error;
         * for example, 0.1 + 0.2 gives 0.30000000000000004. Round before display or comparison.
         */
        private double readyRepayInterest;
        private int loanSmallNum;
        private double realityRepayMoney;
        private int count;
        private int payState;
        private double requireRepayMoney;
        private double readyRepayCapital;
        /**
         * Kept as a String, unlike the long time fields in LoanBeanIng and LoanUpDataBean, so no
         * parsing or time zone handling happens here.
         */
        private String repaymentTime;

        public void setLoanId(int loanId) {
            this.loanId = loanId;
        }

        public void setRepayPhase(int repayPhase) {
            this.repayPhase = repayPhase;
        }

        public void setReadyRepayInterest(double readyRepayInterest) {
            this.readyRepayInterest = readyRepayInterest;
        }

        public void setLoanSmallNum(int loanSmallNum) {
            this.loanSmallNum = loanSmallNum;
        }

        public void setRealityRepayMoney(double realityRepayMoney) {
            this.realityRepayMoney = realityRepayMoney;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        public void setRequireRepayMoney(double requireRepayMoney) {
            this.requireRepayMoney = requireRepayMoney;
        }

        public void setReadyRepayCapital(double readyRepayCapital) {
            this.readyRepayCapital = readyRepayCapital;
        }

        public void setRepaymentTime(String repaymentTime) {
            this.repaymentTime = repaymentTime;
        }

        public int getLoanId() {
            return loanId;
        }

        public int getRepayPhase() {
            return repayPhase;
        }

        public double getReadyRepayInterest() {
            return readyRepayInterest;
        }

        public int getLoanSmallNum() {
            return loanSmallNum;
        }

        public double getRealityRepayMoney() {
            return realityRepayMoney;
        }

        public int getCount() {
            return count;
        }

        public int getPayState() {
            return payState;
        }

        public double getRequireRepayMoney() {
            return requireRepayMoney;
        }

        public double getReadyRepayCapital() {
            return readyRepayCapital;
        }

        public String getRepaymentTime() {
            return repaymentTime;
        }
    }
}

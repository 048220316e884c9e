/*
 * Holds an account money response: ret, msg and str strings, total and size counts, and a list of
 * ListEntity rows that each carry a balance and a freezeMoney value. All values pass through plain
 * setters and getters with no checks.
 */
package com.telsabex.entity;

import java.util.List;

public class MoneyBean {
    private String ret;
    private String msg;
    private String str;
    private int total;
    private int size;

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

    public class ListEntity {
        /**
         * Both amounts are Strings, so arithmetic needs parsing first, for example new
         * BigDecimal(balance); a null or non-numeric value makes that call throw.
         */
        private String balance;
        private String freezeMoney;

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setFreezeMoney(String freezeMoney) {
            this.freezeMoney = freezeMoney;
        }

        public String getBalance() {
            return balance;
        }

        public String getFreezeMoney() {
            return freezeMoney;
        }
    }
}

/*
 * Carries a response made of the ret, msg and str strings, total and size counts, and a list of
 * entries. Each entry pairs a loanid string with a numeric time and a repayphase string. Every
 * field is written and read only through its plain setter and getter, and nothing here validates
 * or derives values.
 */
package com.telsabex.entity;

import java.util.List;

public class LoanBeanIng {
    private String ret;
    private String msg;
    private String str;
    private int total;
    private int size;

    /**
     * Stays null until setList is called. getList returns that same list rather than a copy, and
     * it does not replace null with an empty list.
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

    public class ListEntity {
        private String loanid;
        private long time;
        private String repayphase;

        public void setLoanid(String loanid) {
            this.loanid = loanid;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setRepayphase(String repayphase) {
            this.repayphase = repayphase;
        }

        public String getLoanid() {
            return loanid;
        }

        public long getTime() {
            return time;
        }

        public String getRepayphase() {
            return repayphase;
        }
    }
}

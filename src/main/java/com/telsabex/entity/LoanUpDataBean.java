/*
 * Holds a list response with ret, msg and str strings, total and size counts, and ListEntity rows
 * that pair a loanid, a time and a repayphase. Its shape matches LoanBeanIng, except that loanid
 * and repayphase are int here rather than String, so the two classes cannot stand in for one
 * another.
 */
package com.telsabex.entity;

import java.util.List;

public class LoanUpDataBean {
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

    /**
     * This is an inner class, so each row keeps a reference to, and needs, an enclosing
     * LoanUpDataBean. Unset int fields and the long time read as 0.
     */
    public class ListEntity {
        private int loanid;
        private long time;
        private int repayphase;

        public void setLoanid(int loanid) {
            this.loanid = loanid;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setRepayphase(int repayphase) {
            this.repayphase = repayphase;
        }

        public int getLoanid() {
            return loanid;
        }

        public long getTime() {
            return time;
        }

        public int getRepayphase() {
            return repayphase;
        }
    }
}

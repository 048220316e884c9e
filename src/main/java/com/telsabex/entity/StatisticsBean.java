/*
 * Holds nine monthly and cumulative account figures as public String fields, each with a getter
 * and setter that store and return the reference unchanged. Nothing here parses, formats or
 * validates the values, so null, empty or oddly formatted text passes straight through, and
 * because the fields are public, callers can also bypass the accessors and write them directly.
 */
package com.telsabex.entity;

public class StatisticsBean {
    /**
     * Every figure is kept as text; a caller that needs arithmetic must parse it and handle null
     * or malformed values itself.
     */
    public String jzlx;//本月计转利息
    public String jflx;//本月奖励利息
    public String jkglf;//本月借款管理费
    public String yqjcsfy;//本月逾期罚金
    public String ljtzje;//累计投资金额
    public String ljjrje;//累计借入金额
    public String ljcz;//累计充值金额
    public String ljtx;//累计提现金额
    public String ljsy;//累计收益

    public String getJzlx() {
        return jzlx;
    }

    public void setJzlx(String jzlx) {
        this.jzlx = jzlx;
    }

    public String getJflx() {
        return jflx;
    }

    public void setJflx(String jflx) {
        this.jflx = jflx;
    }

    public String getJkglf() {
        return jkglf;
    }

    public void setJkglf(String jkglf) {
        this.jkglf = jkglf;
    }

    public String getYqjcsfy() {
        return yqjcsfy;
    }

    public void setYqjcsfy(String yqjcsfy) {
        this.yqjcsfy = yqjcsfy;
    }

    public String getLjtzje() {
        return ljtzje;
    }

    public void setLjtzje(String ljtzje) {
        this.ljtzje = ljtzje;
    }

    public String getLjjrje() {
        return ljjrje;
    }

    public void setLjjrje(String ljjrje) {
        this.ljjrje = ljjrje;
    }

    public String getLjcz() {
        return ljcz;
    }

    public void setLjcz(String ljcz) {
        this.ljcz = ljcz;
    }

    public String getLjtx() {
        return ljtx;
    }

    public void setLjtx(String ljtx) {
        this.ljtx = ljtx;
    }

    public String getLjsy() {
        return ljsy;
    }

    public void setLjsy(String ljsy) {
        this.ljsy = ljsy;
    }
}

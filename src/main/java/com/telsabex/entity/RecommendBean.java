/*
 * Holds a list response: a text result code ret, a message msg, a further text str, the int counts
 * total and size, and a list of ListEntity records. Each ListEntity keeps every project and loan
 * attribute as a String, with one getter and one setter per field and no validation or conversion.
 * ListEntity is a non-static inner class, so each instance needs an enclosing RecommendBean to be
 * created. Values change only through the setters; nothing here computes or checks them.
 */
package com.telsabex.entity;

import java.util.List;

/**
 * 新手宝 List
 */
public class RecommendBean {

    /**
     * Result code kept as text; nothing in this class parses or checks it, unlike
     * TipBean.getStatus, which turns its own ret into an int.
     */
    private String ret;
    private String msg;
    private String str;
    /**
     * total and size are primitive ints, so a bean whose setters were never called reports 0 for
     * both rather than null.
     */
    private int total;
    private int size;

    /**
     * Stays null until setList is called; callers must check for null before iterating, since no
     * getter here substitutes an empty list as RewardBean and TradingBean do.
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

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getList.
     */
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

    /**
     * Returns the stored reference, not a copy, and may return null; editing the returned list
     * edits this bean's data.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Non-static inner class: creating one outside RecommendBean needs an enclosing instance, as
     * in bean.new ListEntity(). None of its methods use that enclosing instance, and every field
     * is a String with a plain getter and setter.
     */
    public class ListEntity {
        /**
         * Every attribute, including amounts, rates, terms and times, is stored as a String, so
         * callers must parse values such as projectRate or loanTermMonth themselves and handle
         * null or non-numeric text.
         */
        private String id;
        private String activityProject;
        /**
         * addTime is a String here, whereas RepayMentBean.ListEntity stores its addTime as a long;
         * code moving values between the two must convert.
         */
        private String addTime;
        private String baozhengjinScale;
        private String borrowMax;
        private String borrowMin;
        private String collectTime;
        private String descId;
        private String enterpriseName;
        /**
         * Amount fields such as hasAmount, loanAmount and loanTotal are independent strings; no
         * method relates them, so any progress figure has to be computed by the caller or read
         * from loanProgress.
         */
        private String hasAmount;
        private String imgDescs;
        /**
         * isLock is text, not a boolean; any lock check must compare the string, and a null value
         * is possible when it was never set.
         */
        private String isLock;
        private String loanAmount;
        private String loanDesc;
        private String loanIntroduce;
        private String loanPurpose;
        /**
         * loanTermDay and loanTermMonth are two separate fields with no check that only one is set
         * or that they agree.
         */
        private String loanTermDay;
        private String loanTermMonth;
        private String loanTotal;
        private String loanUid;
        private String loanUname;
        private String manageFee;
        private String picUrl;
        private String presetingTime;
        private String projectName;
        private String projectNum;
        private String projectRate;
        private String projectState;
        private String projectType;
        private String projectTypeChild;
        private String repaySource;
        private String repaymentType;
        private String reviewTime;
        private String riskManage;

        public String getRiskManage() {
            return riskManage;
        }

        public void setRiskManage(String riskManage) {
            this.riskManage = riskManage;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public String getRepaySource() {
            return repaySource;
        }

        public void setRepaySource(String repaySource) {
            this.repaySource = repaySource;
        }

        public String getIsLock() {
            return isLock;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getRepaymentType() {
            return repaymentType;
        }

        public void setRepaymentType(String repaymentType) {
            this.repaymentType = repaymentType;
        }

        public String getLoanUid() {
            return loanUid;
        }

        public void setLoanUid(String loanUid) {
            this.loanUid = loanUid;
        }

        public String getBorrowMax() {
            return borrowMax;
        }

        public void setBorrowMax(String borrowMax) {
            this.borrowMax = borrowMax;
        }

        public String getLoanPurpose() {
            return loanPurpose;
        }

        public void setLoanPurpose(String loanPurpose) {
            this.loanPurpose = loanPurpose;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getProjectRate() {
            return projectRate;
        }

        public void setProjectRate(String projectRate) {
            this.projectRate = projectRate;
        }

        public String getLoanTermDay() {
            return loanTermDay;
        }

        public void setLoanTermDay(String loanTermDay) {
            this.loanTermDay = loanTermDay;
        }

        public String getLoanIntroduce() {
            return loanIntroduce;
        }

        public void setLoanIntroduce(String loanIntroduce) {
            this.loanIntroduce = loanIntroduce;
        }

        public String getCollectTime() {
            return collectTime;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public String getLoanTermMonth() {
            return loanTermMonth;
        }

        public void setLoanTermMonth(String loanTermMonth) {
            this.loanTermMonth = loanTermMonth;
        }

        public String getManageFee() {
            return manageFee;
        }

        public void setManageFee(String manageFee) {
            this.manageFee = manageFee;
        }

        public String getLoanUname() {
            return loanUname;
        }

        public void setLoanUname(String loanUname) {
            this.loanUname = loanUname;
        }

        public String getDescId() {
            return descId;
        }

        public void setDescId(String descId) {
            this.descId = descId;
        }

        public String getLoanDesc() {
            return loanDesc;
        }

        public void setLoanDesc(String loanDesc) {
            this.loanDesc = loanDesc;
        }

        public String getBaozhengjinScale() {
            return baozhengjinScale;
        }

        public void setBaozhengjinScale(String baozhengjinScale) {
            this.baozhengjinScale = baozhengjinScale;
        }

        public String getBorrowMin() {
            return borrowMin;
        }

        public void setBorrowMin(String borrowMin) {
            this.borrowMin = borrowMin;
        }

        public String getImgDescs() {
            return imgDescs;
        }

        public void setImgDescs(String imgDescs) {
            this.imgDescs = imgDescs;
        }

        public String getActivityProject() {
            return activityProject;
        }

        public void setActivityProject(String activityProject) {
            this.activityProject = activityProject;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getProjectState() {
            return projectState;
        }

        public void setProjectState(String projectState) {
            this.projectState = projectState;
        }

        public String getLoanTotal() {
            return loanTotal;
        }

        public void setLoanTotal(String loanTotal) {
            this.loanTotal = loanTotal;
        }

        public String getPresetingTime() {
            return presetingTime;
        }

        public void setPresetingTime(String presetingTime) {
            this.presetingTime = presetingTime;
        }

        /**
         * loanProgress is declared further down, after its accessors; its position has no effect
         * because it has no initializer and defaults to null.
         */
        public String getLoanProgress() {
            return loanProgress;
        }

        public void setLoanProgress(String loanProgress) {
            this.loanProgress = loanProgress;
        }

        /**
         * Like every other field here it stays null until setLoanProgress is called.
         */
        private String loanProgress;

        public String getHasAmount() {
            return hasAmount;
        }

        public void setHasAmount(String hasAmount) {
            this.hasAmount = hasAmount;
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

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getProjectTypeChild() {
            return projectTypeChild;
        }

        public void setProjectTypeChild(String projectTypeChild) {
            this.projectTypeChild = projectTypeChild;
        }
    }
}

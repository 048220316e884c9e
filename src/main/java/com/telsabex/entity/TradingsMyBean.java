/*
 * Holds a status string, a message, an extra string, two counts and a list of ListEntity records,
 * each record being a flat set of loan- and project-related fields. Every method is a plain
 * accessor that stores or returns its field exactly as given, with no checks, conversion or
 * defaults beyond Java's own: null for references, 0 for numbers. Nothing ties the outer counts to
 * the list's real length, so callers that need both must read each one.
 */
package com.telsabex.entity;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with null strings, zero
 * counts and a null list until the setters run.
 */
public class TradingsMyBean {

    private String ret;
    private String msg;
    private String str;
    /**
     * total and size are set independently of list, and no setter compares them with list.size().
     * For example, total 25 with a list of 10 entries is accepted as is.
     */
    private int total;
    private int size;
    /**
     * Stays null until setList is called.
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
     * Stores the caller's list reference itself, so later changes the caller makes to that list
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
     * Returns the stored reference, or null if it was never set, so changes made to the returned
     * list are seen by every later caller.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Non-static inner class: outside TradingsMyBean an instance can only be created as outer.new
     * ListEntity(), and each one keeps a reference to the TradingsMyBean it was made from.
     */
    public class ListEntity {

        private String projectType;
        private String loanUid;
        private String riskManage;
        private int id;
        private String enterpriseName;
        private String collectTime;
        /**
         * Most amount, rate and term values in this record are kept as String, so any arithmetic
         * needs explicit parsing. A null or non-numeric value fails at that parse, not when it is
         * stored here.
         */
        private String projectRate;
        private String descId;
        private String loanDesc;
        private String baozhengjinScale;
        private String borrowMin;
        private String loanTotal;
        private String loanUname;
        private String projectState;
        private String repaymentType;
        private String activityProject;
        private String hasAmount;
        /**
         * One of the few numeric fields here, along with id and addTime. When unset it reads 0.0
         * rather than null, so a zero fee and a missing fee look the same.
         */
        private double manageFee;
        private String isLock;
        private String projectName;
        private String imgDescs;
        private String borrowMax;
        private String reviewTime;
        private String loanPurpose;
        private String loanProgress;
        private String loanTermDay;
        private String repaySource;
        private String loanAmount;
        private String projectNum;
        /**
         * Stored as a long, while collectTime and reviewTime are Strings, so time values in this
         * record need different handling depending on the field.
         */
        private long addTime;
        private String loanTermMonth;
        private String loanIntroduce;
        //图片路径
        private String picUrl;

        /**
         * Like every setter in this record, this overwrites the field unconditionally, and passing
         * null clears it.
         */
        public void setRiskManage(String riskManage) {
            this.riskManage = riskManage;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public void setLoanUid(String loanUid) {
            this.loanUid = loanUid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public void setProjectRate(String projectRate) {
            this.projectRate = projectRate;
        }

        public void setDescId(String descId) {
            this.descId = descId;
        }

        public void setLoanDesc(String loanDesc) {
            this.loanDesc = loanDesc;
        }

        public void setBaozhengjinScale(String baozhengjinScale) {
            this.baozhengjinScale = baozhengjinScale;
        }

        public void setBorrowMin(String borrowMin) {
            this.borrowMin = borrowMin;
        }

        public void setLoanTotal(String loanTotal) {
            this.loanTotal = loanTotal;
        }

        public void setLoanUname(String loanUname) {
            this.loanUname = loanUname;
        }

        public void setProjectState(String projectState) {
            this.projectState = projectState;
        }

        public void setRepaymentType(String repaymentType) {
            this.repaymentType = repaymentType;
        }

        public void setActivityProject(String activityProject) {
            this.activityProject = activityProject;
        }

        public void setHasAmount(String hasAmount) {
            this.hasAmount = hasAmount;
        }

        public void setManageFee(double manageFee) {
            this.manageFee = manageFee;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setImgDescs(String imgDescs) {
            this.imgDescs = imgDescs;
        }

        public void setBorrowMax(String borrowMax) {
            this.borrowMax = borrowMax;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public void setLoanPurpose(String loanPurpose) {
            this.loanPurpose = loanPurpose;
        }

        public void setLoanProgress(String loanProgress) {
            this.loanProgress = loanProgress;
        }

        public void setLoanTermDay(String loanTermDay) {
            this.loanTermDay = loanTermDay;
        }

        public void setRepaySource(String repaySource) {
            this.repaySource = repaySource;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setProjectNum(String projectNum) {
            this.projectNum = projectNum;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public void setLoanTermMonth(String loanTermMonth) {
            this.loanTermMonth = loanTermMonth;
        }

        public void setLoanIntroduce(String loanIntroduce) {
            this.loanIntroduce = loanIntroduce;
        }

        public String getRiskManage() {
            return riskManage;
        }

        public String getProjectType() {
            return projectType;
        }

        public String getLoanUid() {
            return loanUid;
        }

        public int getId() {
            return id;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getCollectTime() {
            return collectTime;
        }

        public String getProjectRate() {
            return projectRate;
        }

        public String getDescId() {
            return descId;
        }

        public String getLoanDesc() {
            return loanDesc;
        }

        public String getBaozhengjinScale() {
            return baozhengjinScale;
        }

        public String getBorrowMin() {
            return borrowMin;
        }

        public String getLoanTotal() {
            return loanTotal;
        }

        public String getLoanUname() {
            return loanUname;
        }

        public String getProjectState() {
            return projectState;
        }

        public String getRepaymentType() {
            return repaymentType;
        }

        public String getActivityProject() {
            return activityProject;
        }

        public String getHasAmount() {
            return hasAmount;
        }

        public double getManageFee() {
            return manageFee;
        }

        public String getIsLock() {
            return isLock;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getImgDescs() {
            return imgDescs;
        }

        public String getBorrowMax() {
            return borrowMax;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public String getLoanPurpose() {
            return loanPurpose;
        }

        public String getLoanProgress() {
            return loanProgress;
        }

        public String getLoanTermDay() {
            return loanTermDay;
        }

        public String getRepaySource() {
            return repaySource;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getProjectNum() {
            return projectNum;
        }

        public long getAddTime() {
            return addTime;
        }

        public String getLoanTermMonth() {
            return loanTermMonth;
        }

        public String getLoanIntroduce() {
            return loanIntroduce;
        }

        /**
         * The picUrl accessors sit after the others but behave the same way: the value is returned
         * exactly as last set, or null.
         */
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}

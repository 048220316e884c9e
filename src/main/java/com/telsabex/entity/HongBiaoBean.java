/*
 * Models one paged listing response: a status pair ret and msg, plus a page object carrying paging
 * counters and a list of loan entries. The three levels nest as inner classes, with HongBiaoBean
 * owning PageEntity and PageEntity owning ContentEntity. So a ContentEntity can only be created
 * from an existing PageEntity, which in turn needs a HongBiaoBean. Every class is a plain holder
 * in which setters store and getters return the same value, and nothing checks that the counters
 * agree with the content list.
 */
package com.telsabex.entity;

import java.util.List;

public class HongBiaoBean {
    /**
     * Status and message are kept as raw Strings and nothing here interprets them, so deciding
     * whether the response succeeded is left to the caller.
     */
    private String ret;
    private String msg;
    /**
     * Null until setPage is called, and getPage returns it as is, so callers must check for null
     * before reading the page.
     */
    private PageEntity page;

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * Declared as a non-static inner class, so each instance keeps a reference to its enclosing
     * HongBiaoBean and is built with an expression such as bean.new PageEntity().
     */
    public class PageEntity {
        /**
         * All counters are primitives, so a field the response never set reads as 0 or false
         * rather than null, and a missing value cannot be told apart from a real zero.
         */
        private int numberOfElements;
        private int size;
        /**
         * Each counter is stored exactly as given and none is derived from another. With size 10
         * and totalElements 23, for example, totalPages stays whatever was set, even 0.
         */
        private int number;
        private boolean first;
        private boolean last;
        private String sort;
        private int totalPages;
        private int totalElements;
        /**
         * Null until setContent runs. getContent hands back the same list object, so changes a
         * caller makes to it are visible through this page.
         */
        private List<ContentEntity> content;

        public void setNumber(int number) {
            this.number = number;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public void setNumberOfElements(int numberOfElements) {
            this.numberOfElements = numberOfElements;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setContent(List<ContentEntity> content) {
            this.content = content;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Boolean properties use the is prefix (isFirst and isLast), so bean-based tools name them
         * first and last.
         */
        public boolean isLast() {
            return last;
        }

        public int getNumberOfElements() {
            return numberOfElements;
        }

        public int getSize() {
            return size;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public String getSort() {
            return sort;
        }

        public List<ContentEntity> getContent() {
            return content;
        }

        public boolean isFirst() {
            return first;
        }

        public int getTotalElements() {
            return totalElements;
        }

        /**
         * Also a non-static inner class, so each entry holds a reference to the PageEntity it was
         * created from and, through it, to the outer HongBiaoBean.
         */
        public class ContentEntity {
            private int id;
            /**
             * Amounts such as loanAmount, hasAmount, borrowMax and borrowMin are int here, unlike
             * the BigDecimal amounts of HomeListBean1. They therefore hold whole numbers only, up
             * to Integer.MAX_VALUE.
             */
            private int loanAmount;
            /**
             * projectRate and baozhengjinScale are Strings, so any arithmetic on them needs
             * parsing first, and a non-numeric value would only fail at that point.
             */
            private String projectRate;
            private String loanIntroduce;
            private String loanUid;
            /**
             * Times such as addTime, collectTime, reviewTime and presetingTime stay Strings with
             * no parsing here, so their format is whatever the sender used.
             */
            private String addTime;
            private String collectTime;
            private int hasAmount;
            private String loanTermMonth;
            private String loanPurpose;
            private String enterpriseName;
            private int projectState;
            private String picUrl;
            private String loanUname;
            private int isLock;
            private String descId;
            private String baozhengjinScale;
            private String activityProject;
            private int loanProgress;
            private String repaySource;
            private String imgDescs;
            private String reviewTime;
            private String loanDesc;
            /**
             * manageFee is the only double field, so it carries binary floating-point rounding;
             * for example, 0.1 is not stored exactly.
             */
            private double manageFee;
            private String presetingTime;
            private String riskManage;
            private String projectType;
            /**
             * loanTermDay is an int while loanTermMonth is a String. Both are kept, and nothing
             * here converts one into the other.
             */
            private int loanTermDay;
            private int repaymentType;
            private String projectTypeChild;
            private int borrowMax;
            private int borrowMin;
            private int loanTotal;
            private String projectNum;
            private String projectName;

            /**
             * Setters assign without any range or null check, so negative amounts or a
             * loanProgress of any size are stored as given.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setLoanAmount(int loanAmount) {
                this.loanAmount = loanAmount;
            }

            public void setProjectRate(String projectRate) {
                this.projectRate = projectRate;
            }

            public void setLoanIntroduce(String loanIntroduce) {
                this.loanIntroduce = loanIntroduce;
            }

            public void setLoanUid(String loanUid) {
                this.loanUid = loanUid;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public void setCollectTime(String collectTime) {
                this.collectTime = collectTime;
            }

            public void setHasAmount(int hasAmount) {
                this.hasAmount = hasAmount;
            }

            public void setLoanTermMonth(String loanTermMonth) {
                this.loanTermMonth = loanTermMonth;
            }

            public void setLoanPurpose(String loanPurpose) {
                this.loanPurpose = loanPurpose;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setProjectState(int projectState) {
                this.projectState = projectState;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setLoanUname(String loanUname) {
                this.loanUname = loanUname;
            }

            public void setIsLock(int isLock) {
                this.isLock = isLock;
            }

            public void setDescId(String descId) {
                this.descId = descId;
            }

            public void setBaozhengjinScale(String baozhengjinScale) {
                this.baozhengjinScale = baozhengjinScale;
            }

            public void setActivityProject(String activityProject) {
                this.activityProject = activityProject;
            }

            public void setLoanProgress(int loanProgress) {
                this.loanProgress = loanProgress;
            }

            public void setRepaySource(String repaySource) {
                this.repaySource = repaySource;
            }

            public void setImgDescs(String imgDescs) {
                this.imgDescs = imgDescs;
            }

            public void setReviewTime(String reviewTime) {
                this.reviewTime = reviewTime;
            }

            public void setLoanDesc(String loanDesc) {
                this.loanDesc = loanDesc;
            }

            public void setManageFee(double manageFee) {
                this.manageFee = manageFee;
            }

            public void setPresetingTime(String presetingTime) {
                this.presetingTime = presetingTime;
            }

            public void setRiskManage(String riskManage) {
                this.riskManage = riskManage;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

            public void setLoanTermDay(int loanTermDay) {
                this.loanTermDay = loanTermDay;
            }

            public void setRepaymentType(int repaymentType) {
                this.repaymentType = repaymentType;
            }

            public void setProjectTypeChild(String projectTypeChild) {
                this.projectTypeChild = projectTypeChild;
            }

            public void setBorrowMax(int borrowMax) {
                this.borrowMax = borrowMax;
            }

            public void setBorrowMin(int borrowMin) {
                this.borrowMin = borrowMin;
            }

            public void setLoanTotal(int loanTotal) {
                this.loanTotal = loanTotal;
            }

            public void setProjectNum(String projectNum) {
                this.projectNum = projectNum;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            /**
             * Getters return the stored values unchanged, so unset primitives come back as 0 and
             * unset Strings as null.
             */
            public int getId() {
                return id;
            }

            public int getLoanAmount() {
                return loanAmount;
            }

            public String getProjectRate() {
                return projectRate;
            }

            public String getLoanIntroduce() {
                return loanIntroduce;
            }

            public String getLoanUid() {
                return loanUid;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getCollectTime() {
                return collectTime;
            }

            public int getHasAmount() {
                return hasAmount;
            }

            public String getLoanTermMonth() {
                return loanTermMonth;
            }

            public String getLoanPurpose() {
                return loanPurpose;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public int getProjectState() {
                return projectState;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getLoanUname() {
                return loanUname;
            }

            public int getIsLock() {
                return isLock;
            }

            public String getDescId() {
                return descId;
            }

            public String getBaozhengjinScale() {
                return baozhengjinScale;
            }

            public String getActivityProject() {
                return activityProject;
            }

            public int getLoanProgress() {
                return loanProgress;
            }

            public String getRepaySource() {
                return repaySource;
            }

            public String getImgDescs() {
                return imgDescs;
            }

            public String getReviewTime() {
                return reviewTime;
            }

            public String getLoanDesc() {
                return loanDesc;
            }

            public double getManageFee() {
                return manageFee;
            }

            public String getPresetingTime() {
                return presetingTime;
            }

            public String getRiskManage() {
                return riskManage;
            }

            public String getProjectType() {
                return projectType;
            }

            public int getLoanTermDay() {
                return loanTermDay;
            }

            public int getRepaymentType() {
                return repaymentType;
            }

            public String getProjectTypeChild() {
                return projectTypeChild;
            }

            public int getBorrowMax() {
                return borrowMax;
            }

            public int getBorrowMin() {
                return borrowMin;
            }

            /**
             * Named loanTotal, whereas HomeListBean1 uses loan_total, so mapping between the two
             * beans cannot rely on matching property names.
             */
            public int getLoanTotal() {
                return loanTotal;
            }

            public String getProjectNum() {
                return projectNum;
            }

            public String getProjectName() {
                return projectName;
            }
        }
    }
}

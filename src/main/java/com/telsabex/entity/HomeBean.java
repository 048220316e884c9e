/*
 * Holds a page whose content is a list of HomeListBean rows, with fields named for project number,
 * name, rate, amount, term, borrow limits, fee and state. getPage and getData create their object
 * on the first call and keep it, while getBean and getListBean build a new instance on each call
 * that is not stored anywhere. Many row getters return Config.getdata applied to the stored
 * string, not the string itself, while the rest return the field as stored.
 */
package com.telsabex.entity;

import com.telsabex.Config;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * BaseBean is not Serializable, so Java serialization writes page but not ret and msg; on
 * deserialization BaseBean's no-arg constructor runs, and those two fields come back null.
 */
public class HomeBean extends BaseBean implements Serializable {

    private HomeBeans page;

    /**
     * Creates and stores an empty HomeBeans on the first call, so callers never get null, and
     * every later call returns that same object.
     */
    public HomeBeans getPage() {
        if (page == null) {
            page = new HomeBeans();
        }
        return page;
    }

    /**
     * Returns a fresh HomeBeans bound to this HomeBean on each call; it is not assigned to page,
     * so filling it does not change what getPage returns.
     */
    public HomeBeans getBean() {
        return new HomeBeans();
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing HomeBean.
     */
    public class HomeBeans implements Serializable {
        private ArrayList<HomeListBean> content;

        /**
         * Reads the field content: the first call stores an empty list, and later calls return
         * that same list.
         */
        public ArrayList<HomeListBean> getData() {
            if (content == null) {
                content = new ArrayList<HomeListBean>();
            }
            return content;
        }

        /**
         * Builds a new HomeListBean linked to this HomeBeans, but does not add it to content; a
         * caller must add it through getData().add(...) for it to appear in the list.
         */
        public HomeListBean getListBean() {
            return new HomeListBean();
        }

        public class HomeListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            /**
             * id is a primitive int, so it reads 0 until setId runs.
             */
            int id;
            String projectNum;
            String loanUid;
            String loanUname;
            /**利率**/
            String projectRate;
            /**借款金额**/
            String loanAmount;
            /**借款期限**/
            String loanTermMonth;
            String loanTermDay;
            String borrowMax;
            String borrowMin;
            /**管理费**/
            String manageFee;
            String hasAmount;
            String collectTime;
            String projectName;
            String projectType;
            String projectState;
            String loanProgress;
            String repaymentType;
            String activityProject;
            String isLock;

            public String getIsLock() {
                return isLock;
            }

            public void setIsLock(String isLock) {
                this.isLock = isLock;
            }

            public int getId() {
                return id;
            }

            public String getProjectNum() {
                return projectNum;
            }

            /**
             * This value passes through Config.getdata, as do loanAmount, loanTermMonth,
             * repaymentType, loanTermDay, projectState, manageFee, hasAmount, borrowMin, borrowMax
             * and collectTime. The other getters return their field raw.
             */
            public String getProjectRate() {
                return Config.getdata(projectRate);
            }

            public String getLoanAmount() {
                return Config.getdata(loanAmount);
            }

            public String getLoanTermMonth() {
                return Config.getdata(loanTermMonth);
            }

            public String getProjectName() {
                return projectName;
            }

            public String getLoanUid() {
                return loanUid;
            }

            public String getProjectType() {
                return projectType;
            }

            public String getRepaymentType() {
                return Config.getdata(repaymentType);
            }

            public String getLoanTermDay() {
                return Config.getdata(loanTermDay);
            }

            public String getProjectState() {
                return Config.getdata(projectState);
            }

            public String getLoanUname() {
                return loanUname;
            }

            public String getManageFee() {
                return Config.getdata(manageFee);
            }

            /**
             * loanProgress is returned raw, unlike the amount and term fields.
             */
            public String getLoanProgress() {
                return loanProgress;
            }

            /**
             * The value is stored raw here, while getHasAmount returns Config.getdata of it, so a
             * set followed by a get does not simply echo the stored string.
             */
            public void setHasAmount(String hasAmount) {
                this.hasAmount = hasAmount;

            }

            public String getHasAmount() {
                return Config.getdata(hasAmount);
            }

            public String getBorrowMin() {
                return Config.getdata(borrowMin);
            }

            public String getBorrowMax() {
                return Config.getdata(borrowMax);
            }

            public String getCollectTime() {
                return Config.getdata(collectTime);
            }

            /**
             * The setters store their arguments as given, with no range or format check; for
             * example, a negative id or non-numeric rate text is accepted.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setProjectNum(String projectNum) {
                this.projectNum = projectNum;
            }

            public void setProjectRate(String projectRate) {
                this.projectRate = projectRate;
            }

            public void setLoanAmount(String loanAmount) {
                this.loanAmount = loanAmount;
            }

            public void setLoanTermMonth(String loanTermMonth) {
                this.loanTermMonth = loanTermMonth;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public void setLoanUid(String loanUid) {
                this.loanUid = loanUid;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

            public void setRepaymentType(String repaymentType) {
                this.repaymentType = repaymentType;
            }

            public void setLoanTermDay(String loanTermDay) {
                this.loanTermDay = loanTermDay;
            }

            public void setProjectState(String projectState) {
                this.projectState = projectState;
            }

            public void setLoanUname(String loanUname) {
                this.loanUname = loanUname;
            }

            public void setManageFee(String manageFee) {
                this.manageFee = manageFee;
            }

            public void setLoanProgress(String loanProgress) {
                this.loanProgress = loanProgress;
            }

            public void setBorrowMin(String borrowMin) {
                this.borrowMin = borrowMin;
            }

            public void setBorrowMax(String borrowMax) {
                this.borrowMax = borrowMax;
            }

            public void setCollectTime(String collectTime) {
                this.collectTime = collectTime;
            }

            public String getActivityProject() {
                return activityProject;
            }

            public void setActivityProject(String activityProject) {
                this.activityProject = activityProject;
            }
        }
    }
}

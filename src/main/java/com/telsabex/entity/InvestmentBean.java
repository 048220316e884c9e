/*
 * Wraps a list of investment records in two nested holders: InvestmentBean holds a page, and the
 * page holds a list of InvestmentListBean entries. Both getters create their object on the first
 * call if the field is null, so getPage().getData() always yields a list, which is empty when
 * nothing was filled in. No setters exist, so values reach the private fields only by writing them
 * directly.
 */
package com.telsabex.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 我的出借页
 */

public class InvestmentBean extends BaseBean {
    private InvestmentListBeans page;

    /**
     * The newly created page is stored in the field, so repeated calls return the same instance
     * and anything added to its list is kept.
     */
    public InvestmentListBeans getPage() {
        if (page == null) {
            page = new InvestmentListBeans();
        }
        return page;
    }

    /**
     * A non-static inner class, so a page created here holds a reference to this InvestmentBean.
     */
    public class InvestmentListBeans {
        private ArrayList<InvestmentListBean> content;

        /**
         * Returns the content field although the method is named getData, so bean-based tools see
         * a property called data. The list is created once and returned by reference, so callers
         * can add entries directly.
         */
        public ArrayList<InvestmentListBean> getData() {
            if (content == null) {
                content = new ArrayList<>();
            }
            return content;
        }

        /**
         * Every field here is private and has only a getter, so instances cannot be filled through
         * ordinary method calls and values reach them only through direct field access.
         */
        public class InvestmentListBean implements Serializable {
            private String projectType;//项目类型
            private String projectNum;//项目编号
            private String userName;//借款人
            private String projectName;//所属项目
            private Integer loanTotal;//总期数
            private Integer loanId;//借款id
            private BigDecimal projectRate;//年利率
            private String fullTime;//满标时间
            private UUID investId;
            private BigDecimal capital;// 待收本金
            private BigDecimal interest;// 待收利息
            private BigDecimal receiveInterest;// 已收利息
            private BigDecimal receiveCapital;// 已经收本金
            private String repaymentTime;// 下次应还款时间
            private Integer repayState;// 回款状态
            /**
             * repayPhase and repayTotal are boxed Integers that return null when unset, so
             * comparing them needs a null check before unboxing.
             */
            private Integer repayPhase;
            private BigDecimal hasrepay;//已还总额
            private Integer repayTotal;// 应还总数
            private BigDecimal investMoney;// 投资金额
            private BigDecimal loanAmount;// 借款金额
            private String investTime;//出借时间
            private Integer loanTermDay ;//借款期限（天）
            private Integer repaymentHasPay;//已回款


            public String getProjectType() {
                return projectType;
            }

            public String getProjectNum() {
                return projectNum;
            }

            public String getUserName() {
                return userName;
            }

            public String getProjectName() {
                return projectName;
            }

            public Integer getLoanTotal() {
                return loanTotal;
            }

            public BigDecimal getProjectRate() {
                return projectRate;
            }

            public Integer getRepaymentHasPay() {
                return repaymentHasPay;
            }

            public BigDecimal getHasrepay() {
                return hasrepay;
            }

            public Integer getLoanId() {
                return loanId;
            }

            public BigDecimal getCapital() {
                return capital;
            }

            public BigDecimal getInterest() {
                return interest;
            }

            public BigDecimal getReceiveInterest() {
                return receiveInterest;
            }

            public BigDecimal getReceiveCapital() {
                return receiveCapital;
            }

            public String getRepaymentTime() {
                return repaymentTime;
            }

            public Integer getRepayState() {
                return repayState;
            }

            public Integer getRepayPhase() {
                return repayPhase;
            }


            public Integer getRepayTotal() {
                return repayTotal;
            }

            public UUID getInvestId() {
                return investId;
            }

            public BigDecimal getInvestMoney() {
                return investMoney;
            }

            public BigDecimal getLoanAmount() {
                return loanAmount;
            }

            public String getInvestTime() {
                return investTime;
            }

            public Integer getLoanTermDay() {
                return loanTermDay;
            }

            public String getFullTime() {
                return fullTime;
            }

        }
    }


}

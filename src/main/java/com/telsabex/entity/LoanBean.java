/*
 * Holds one page of loan records as a chain of nested objects: LoanBean owns a LoanBeans page,
 * which owns a list of LoanListBean rows. Both containers create their child on first access, so
 * callers reach rows through getPage().getData() without null checks. Rows are read-only except
 * payTime, the only field with a setter; no other row field is written anywhere in this class.
 */
package com.telsabex.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 借款
 */
public class LoanBean extends BaseBean {

	private LoanBeans page;

	/**
	 * Returns the page, creating an empty one on the first call, so the result is never null. The
	 * check and the assignment run without any locking.
	 */
	public LoanBeans getPage() {
		if (page == null) {
			page = new LoanBeans();
		}
		return page;
	}

	/**
	 * This is an inner (non-static) class, so each instance is bound to an enclosing LoanBean and
	 * must be created through one, as getPage does.
	 */
	public class LoanBeans {

		private ArrayList<LoanListBean> content;

		/**
		 * Returns the live backing list, creating an empty one on the first call. Items that
		 * callers add stay visible to later calls, and an empty page gives a size-zero list rather
		 * than null.
		 */
		public ArrayList<LoanListBean> getData() {
			if (content == null) {
				content = new ArrayList<LoanListBean>();
			}
			return content;
		}

		/**
		 * Holds one loan row. As an inner class of LoanBeans, it needs a LoanBeans instance to be
		 * constructed. Boxed fields such as projectState may be null, while id, addTime and
		 * payTime are primitives that read as 0 when unset.
		 */
		public class LoanListBean implements Serializable {

			private int id;
			private UUID loanUid; // 借款用户ID
			private String projectNum;
			private String projectName; // 项目名称
			private BigDecimal loanAmount; // 申请金额
			private long addTime; // 借款申请时间
			private Integer projectState; // 项目状态
			private String projectType; // 项目标类型
			private String type; // 项目类型
			private BigDecimal manageFee; // 账户管理费
			private BigDecimal projectRate; // 项目利率
			private BigDecimal rewardRate;
			private String creditLevel; // 借款人信用评级
			private String onlineTime; // 上线时间
			private String previewsTime; // 预计还款时间
			private String fullTime; // 满标时间
			private String reviewTime; // 审核时间
			private String endTime; // 结标时间
			private BigDecimal borrowMin; // 单笔投标最小总额
			private Integer loanTermDay; // 借款期限天
			private BigDecimal borrowMax; // 单笔投标最大额
			private String projectTypeName; // 项目类别名称
			private Integer loanTermMonth; // 借款期限月
			private Short isAutoAccount; // 是否允许自动投标
			private BigDecimal loanInterest; // 借款利息
			private Integer loanTotal; // 还款期限
			private Integer loanTermInvest; // 标期限
			private Integer repaymentType; // 还款方式
			private Integer repaymentHasPay; // 还款方式标示
			private Integer repurchaseIs; // 是否有回购
			private UUID repurchaseId; // 回购担保方id
			private Integer replacepayIs; // 是否有代偿
			private UUID replacepayId; // 代偿担保方id
			private BigDecimal repaymentMoney; // 一期还款本金
			private BigDecimal repaymentInterest; // 一期还款利息
			private BigDecimal expiredMoney; // 逾期金额
			private String collectTime; // 本期回款时间
			private BigDecimal bidAward; // 借款成功后给借款人的奖励
			private long payTime; // 放款回调的时间

			public long getPayTime() {
				return payTime;
			}

			/**
			 * Stores the value as given, and getPayTime returns it unchanged, with no unit
			 * conversion or range check.
			 */
			public void setPayTime(long payTime) {
				this.payTime = payTime;
			}

			private Integer isNeedCheck; // 是否检测重复



			/**
			 * Returns 0 when the field is unset, which cannot be told apart from a real id of 0.
			 */
			public int getId() {
				return id;
			}

			public UUID getLoanUid() {
				return loanUid;
			}

			public String getProjectNum() {
				return projectNum;
			}

			public String getProjectName() {
				return projectName;
			}

			public BigDecimal getLoanAmount() {
				return loanAmount;
			}

			public long getAddTime() {
				return addTime;
			}

			public Integer getProjectState() {
				return projectState;
			}

			public String getProjectType() {
				return projectType;
			}

			public String getType() {
				return type;
			}

			public BigDecimal getManageFee() {
				return manageFee;
			}

			public BigDecimal getProjectRate() {
				return projectRate;
			}

			public BigDecimal getRewardRate() {
				return rewardRate;
			}

			public String getCreditLevel() {
				return creditLevel;
			}

			public String getOnlineTime() {
				return onlineTime;
			}

			public String getPreviewsTime() {
				return previewsTime;
			}

			public String getFullTime() {
				return fullTime;
			}

			public String getReviewTime() {
				return reviewTime;
			}

			public String getEndTime() {
				return endTime;
			}

			public BigDecimal getBorrowMin() {
				return borrowMin;
			}

			public Integer getLoanTermDay() {
				return loanTermDay;
			}

			public BigDecimal getBorrowMax() {
				return borrowMax;
			}

			public String getProjectTypeName() {
				return projectTypeName;
			}

			public Integer getLoanTermMonth() {
				return loanTermMonth;
			}

			/**
			 * Returns a boxed Short, so the result may be null, and unboxing it without a check
			 * throws NullPointerException.
			 */
			public Short getIsAutoAccount() {
				return isAutoAccount;
			}

			public BigDecimal getLoanInterest() {
				return loanInterest;
			}

			public Integer getLoanTotal() {
				return loanTotal;
			}

			public Integer getLoanTermInvest() {
				return loanTermInvest;
			}

			public Integer getRepaymentType() {
				return repaymentType;
			}

			public Integer getRepaymentHasPay() {
				return repaymentHasPay;
			}

			public Integer getRepurchaseIs() {
				return repurchaseIs;
			}

			public UUID getRepurchaseId() {
				return repurchaseId;
			}

			public Integer getReplacepayIs() {
				return replacepayIs;
			}

			public UUID getReplacepayId() {
				return replacepayId;
			}

			public BigDecimal getRepaymentMoney() {
				return repaymentMoney;
			}

			public BigDecimal getRepaymentInterest() {
				return repaymentInterest;
			}

			public BigDecimal getExpiredMoney() {
				return expiredMoney;
			}

			public String getCollectTime() {
				return collectTime;
			}

			public BigDecimal getBidAward() {
				return bidAward;
			}

			public Integer getIsNeedCheck() {
				return isNeedCheck;
			}

		}

	}

}

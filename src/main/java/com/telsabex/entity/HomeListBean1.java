/*
 * Holds one row of a loan listing together with the borrower's profile and repayment statistics,
 * as a serializable bean that extends BaseBean. Values go in only through the setters and come out
 * through the getters, and no method here reads one field to work out another. Some getters pass
 * their field through a Config helper (getBig, getInt or getString) before returning it, while the
 * rest return the stored reference as is. As a result, two getters of the same type can differ in
 * what they hand back. getIsNeedCheck alone maps the stored code to a different value on the way
 * out.
 */
package com.telsabex.entity;

import com.telsabex.Config;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.UUID;

/**
 * 借款列表的信息 实体
 */
public class HomeListBean1 extends BaseBean implements Serializable {
	/**
	 * Fixed at 1L so that serialized instances keep the same class version across builds; changing
	 * it makes previously serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private Integer loanId;
	private String projectName;
	private String projectType;
	private UUID userId;
	private String userName;
	private BigDecimal loanAmount;
	private BigDecimal projectRate;
	/**
	 * The underscore is kept by the accessor pair getLoan_total and setLoan_total, so bean-based
	 * mapping sees a property literally called loan_total, not loanTotal.
	 */
	private Integer loan_total;
	private Integer repaymentType;
	private BigDecimal rewardRate;
	private String addTime;
	private String collectTime;
	private BigDecimal hasAmount;
	private Integer borrowTimes;
	private Integer projectState;
	private Integer loanProgress;
	private String borrowUseName;
	private String sex;
	private Integer age;
	private String education;
	private String marry;
	private String income;
	private String userEmail;
	private String zy;
	private String cityNow;
	private String provinceNow;
	private BigDecimal userBalance;
	private BigDecimal moneyFreeze;
	private BigDecimal creditMoney;
	private BigDecimal userPrincipal;
	private BigDecimal userInterest;
	private BigDecimal borrowMin;
	private BigDecimal borrowMax;
	private Integer isLock;
	private String isNeedCheck;
	private String loanIntroduce;
	private String projectNum;
	private Integer userScore;
	private String  imgAddress;

	private BigDecimal jkze;  //借款总额
	private BigDecimal jcze;  //出借总额
	private BigDecimal ysze;  //已收总额
	private BigDecimal yhze;  //已还总额
	private BigDecimal dhze;  //待还总额
	/**
	 * Declared Long while every other counter below is Integer, so setCgjkcs needs a Long argument
	 * and an int count has to be widened to long by the caller first.
	 */
	private Long cgjkcs;  //成功借款次数
	private Integer zchkcs;  //准时还款次数
	private Integer chcs;  //催还次数
	private Integer dhcs ;  //代偿次数
	private Integer tqhkcs ;  //提前还款次数
	private Integer wzdhcs;   //晚作代还次数
	private Integer yqhkcs;   //逾期还款次数

	private BigDecimal fz;//负债
	/**
	 * A primitive long, so an instance whose setSurplusTime was never called reports 0 rather than
	 * null, and callers cannot tell an unset value from a real zero.
	 */
	private long surplusTime;
	private String moneymoremoreId;//余额表ID属性
	private Integer loanTermDay;//借款期限（天）
	/**
	 * Exposed under two property names: it is read back as manageFee through getManageFee but
	 * written as manageFeeRate through setManageFeeRate.
	 */
	private BigDecimal manageFeeRate ;//管理费

	private BigDecimal platformDepositScale;//平台保证金

	public Integer getLoanId() {
		return loanId;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getProjectType() {
		return projectType;
	}

	public UUID getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public BigDecimal getLoanAmount() {
		// Routed through Config.getBig instead of returning the field directly, as are the getters
		// for projectRate, rewardRate, hasAmount, borrowMin, manageFeeRate and
		// platformDepositScale. The other BigDecimal getters return the raw field.
		return Config.getBig(loanAmount);
	}

	public BigDecimal getProjectRate() {
		return Config.getBig(projectRate);
	}

	public Integer getLoan_total() {
		// The Integer getters that go through Config.getInt are those for loan_total, borrowTimes,
		// projectState, isLock and loanTermDay. loanProgress, repaymentType, age, userScore and
		// the repayment counters return their field directly.
		return Config.getInt(loan_total);
	}

	public BigDecimal getRewardRate() {
		return Config.getBig(rewardRate);
	}

	public String getAddTime() {
		// addTime and collectTime pass through Config.getString, while every other String field in
		// this class is returned exactly as stored.
		return Config.getString(addTime);
	}

	public String getCollectTime() {
		return Config.getString(collectTime);
	}

	public BigDecimal getHasAmount() {
		return Config.getBig(hasAmount);
	}

	public Integer getBorrowTimes() {
		return Config.getInt(borrowTimes);
	}

	public Integer getProjectState() {
		return Config.getInt(projectState);
	}

	public Integer getLoanProgress() {
		return loanProgress;
	}

	public Integer getRepaymentType() {
		return repaymentType;
	}

	public String getBorrowUseName() {
		return borrowUseName;
	}

	public String getSex() {
		return sex;
	}

	public Integer getAge() {
		return age;
	}

	public String getEducation() {
		return education;
	}

	public String getMarry() {
		return marry;
	}

	public String getIncome() {
		return income;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public String getZy() {
		return zy;
	}

	public String getCityNow() {
		return cityNow;
	}

	public String getProvinceNow() {
		return provinceNow;
	}

	public BigDecimal getUserBalance() {
		return userBalance;
	}

	public BigDecimal getMoneyFreeze() {
		return moneyFreeze;
	}

	public BigDecimal getCreditMoney() {
		return creditMoney;
	}

	public BigDecimal getUserPrincipal() {
		return userPrincipal;
	}

	public BigDecimal getUserInterest() {
		return userInterest;
	}

	public BigDecimal getBorrowMin() {
		return Config.getBig(borrowMin);
	}

	/**
	 * Unlike getBorrowMin just above, which passes through Config.getBig, this returns borrowMax
	 * as stored, so the lower and upper bound are not handled alike.
	 */
	public BigDecimal getBorrowMax() {
		return borrowMax;
	}

	/**
	 * Returns a primitive int although the field and setIsLock use Integer, so the value from
	 * Config.getInt is converted to int on return.
	 */
	public int getIsLock() {
		return Config.getInt(isLock);
	}

	public String getLoanIntroduce() {
		return loanIntroduce;
	}

	public String getProjectNum() {
		return projectNum;
	}

	public Integer getUserScore() {
		return userScore;
	}

	public String getImgAddress() {
		return imgAddress;
	}

	public BigDecimal getJkze() {
		return jkze;
	}

	public BigDecimal getJcze() {
		return jcze;
	}

	public BigDecimal getYsze() {
		return ysze;
	}

	public BigDecimal getYhze() {
		return yhze;
	}

	public BigDecimal getDhze() {
		return dhze;
	}

	public Long getCgjkcs() {
		return cgjkcs;
	}

	public Integer getZchkcs() {
		return zchkcs;
	}

	public Integer getChcs() {
		return chcs;
	}

	public Integer getDhcs() {
		return dhcs;
	}

	public Integer getTqhkcs() {
		return tqhkcs;
	}

	public Integer getWzdhcs() {
		return wzdhcs;
	}

	public Integer getYqhkcs() {
		return yqhkcs;
	}

	public BigDecimal getFz() {
		return fz;
	}

	public long getSurplusTime() {
		return surplusTime;
	}

	public Integer getLoanTermDay() {
		return Config.getInt(loanTermDay);
	}

	public String getMoneymoremoreId() {
		return moneymoremoreId;
	}

	public BigDecimal getManageFee() {
		return Config.getBig(manageFeeRate);
	}

	public void setLoanId(Integer loanId) {
		this.loanId = loanId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public void setUserId(UUID userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setLoanAmount(BigDecimal loanAmount) {
		this.loanAmount = loanAmount;
	}

	public void setProjectRate(BigDecimal projectRate) {
		this.projectRate = projectRate;
	}

	public void setLoan_total(Integer loan_total) {
		this.loan_total = loan_total;
	}

	public void setRewardRate(BigDecimal rewardRate) {
		this.rewardRate = rewardRate;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setCollectTime(String collectTime) {
		this.collectTime = collectTime;
	}

	public void setHasAmount(BigDecimal hasAmount) {
		this.hasAmount = hasAmount;
	}

	public void setBorrowTimes(Integer borrowTimes) {
		this.borrowTimes = borrowTimes;
	}

	public void setProjectState(Integer projectState) {
		this.projectState = projectState;
	}

	public void setLoanProgress(Integer loanProgress) {
		this.loanProgress = loanProgress;
	}

	public void setRepaymentType(Integer repaymentType) {
		this.repaymentType = repaymentType;
	}

	public void setBorrowUseName(String borrowUseName) {
		this.borrowUseName = borrowUseName;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setMarry(String marry) {
		this.marry = marry;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public void setZy(String zy) {
		this.zy = zy;
	}

	public void setCityNow(String cityNow) {
		this.cityNow = cityNow;
	}

	public void setProvinceNow(String provinceNow) {
		this.provinceNow = provinceNow;
	}

	public void setUserBalance(BigDecimal userBalance) {
		this.userBalance = userBalance;
	}

	public void setMoneyFreeze(BigDecimal moneyFreeze) {
		this.moneyFreeze = moneyFreeze;
	}

	public void setCreditMoney(BigDecimal creditMoney) {
		this.creditMoney = creditMoney;
	}

	public void setUserPrincipal(BigDecimal userPrincipal) {
		this.userPrincipal = userPrincipal;
	}

	public void setUserInterest(BigDecimal userInterest) {
		this.userInterest = userInterest;
	}

	public void setBorrowMin(BigDecimal borrowMin) {
		this.borrowMin = borrowMin;
	}

	public void setBorrowMax(BigDecimal borrowMax) {
		this.borrowMax = borrowMax;
	}

	public void setIsLock(Integer isLock) {
		this.isLock = isLock;
	}

	public void setLoanIntroduce(String loanIntroduce) {
		this.loanIntroduce = loanIntroduce;
	}

	public void setProjectNum(String projectNum) {
		this.projectNum = projectNum;
	}

	public void setUserScore(Integer userScore) {
		this.userScore = userScore;
	}

	public void setImgAddress(String imgAddress) {
		this.imgAddress = imgAddress;
	}

	public void setJkze(BigDecimal jkze) {
		this.jkze = jkze;
	}

	public void setJcze(BigDecimal jcze) {
		this.jcze = jcze;
	}

	public void setYsze(BigDecimal ysze) {
		this.ysze = ysze;
	}

	public void setYhze(BigDecimal yhze) {
		this.yhze = yhze;
	}

	public void setDhze(BigDecimal dhze) {
		this.dhze = dhze;
	}

	public void setCgjkcs(Long cgjkcs) {
		this.cgjkcs = cgjkcs;
	}

	public void setZchkcs(Integer zchkcs) {
		this.zchkcs = zchkcs;
	}

	public void setChcs(Integer chcs) {
		this.chcs = chcs;
	}

	public void setDhcs(Integer dhcs) {
		this.dhcs = dhcs;
	}

	public void setTqhkcs(Integer tqhkcs) {
		this.tqhkcs = tqhkcs;
	}

	public void setWzdhcs(Integer wzdhcs) {
		this.wzdhcs = wzdhcs;
	}

	public void setYqhkcs(Integer yqhkcs) {
		this.yqhkcs = yqhkcs;
	}

	public void setFz(BigDecimal fz) {
		this.fz = fz;
	}

	public void setSurplusTime(long surplusTime) {
		this.surplusTime = surplusTime;
	}

	public void setLoanTermDay(Integer loanTermDay) {
		this.loanTermDay = loanTermDay;
	}

	public void setMoneymoremoreId(String moneymoremoreId) {
		this.moneymoremoreId = moneymoremoreId;
	}

	/**
	 * Stores the value that getManageFee returns. Because there is no getManageFeeRate, tools that
	 * pair getters and setters by name treat manageFee as read-only and manageFeeRate as
	 * write-only.
	 */
	public void setManageFeeRate(BigDecimal manageFeeRate) {
		this.manageFeeRate = manageFeeRate;
	}

	public BigDecimal getPlatformDepositScale() {
		// Read through Config.getBig like the rate getters above, while the setter below stores
		// the value unchanged.
		return Config.getBig(platformDepositScale);
	}

	public void setPlatformDepositScale(BigDecimal platformDepositScale) {
		this.platformDepositScale = platformDepositScale;
	}

	// 将服务端的值转换后返回，字段保持原值："0" -> "1"，"1" -> ""
	public String getIsNeedCheck() {
		// Any other value, including null, is returned unchanged.
		if ("0".equals(isNeedCheck)) {
			return "1";
		} else if ("1".equals(isNeedCheck)) {
			return "";
		}
		return isNeedCheck;
	}
}

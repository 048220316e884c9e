/*
 * Holds one account's money summary as eighteen strings, with a plain getter and setter for each,
 * on top of the ret and msg inherited from BaseBean. Nothing is parsed, summed or checked here:
 * each value comes back exactly as stored, and is null if it was never set. Any link between the
 * totals, such as an account total built from a balance plus frozen funds, is neither computed nor
 * enforced by this class.
 */
package com.telsabex.entity;

public class AccountBean extends BaseBean {
	/**
	 * The fields are package-private, so other classes in com.telsabex.entity can read and write
	 * them directly without going through the setters.
	 */
	String chongzhi;// 账户累计充值金额
	String tixian;// 账户累计提现金额
	String jingfulixi;// 账户累计精复利息总额
	String toubiao;// 账户累计投资本息之和
	String tuiguang;// 账户推广总额
	String yuqi;// 逾期罚息总额
	String needCapital;// 待收本金
	String needInvest;// 待收总额
	String investMoney;// 在投总额
	String userBalance;// 用户余额
	String freezeMoney;// 冻结总额
	String loan_amount;// 借款未还本金
	String needPay;// 待还总额
	String needPayCapital;// 待还本金
	String accountMoney;// 账户总额
	String manage_fee;// 已收借款管理费
	String bidaward;// 已支付奖励
	String hasreceive;// 已收未还

	/**
	 * Each getter returns the raw stored string with no number conversion, so callers must parse
	 * it themselves and handle null.
	 */
	public String getHasreceive() {
		return hasreceive;
	}

	public String getAccountMoney() {
		return accountMoney;
	}

	public String getNeedCapital() {
		return needCapital;
	}

	public String getNeedInvest() {
		return needInvest;
	}

	public String getTuiguang() {
		return tuiguang;
	}

	public String getYuqi() {
		return yuqi;
	}

	public String getToubiao() {
		return toubiao;
	}

	public String getChongzhi() {
		return chongzhi;
	}

	public String getJingfulixi() {
		return jingfulixi;
	}

	public String getTixian() {
		return tixian;
	}

	public String getManage_fee() {
		return manage_fee;
	}

	public String getBidaward() {
		return bidaward;
	}

	public String getLoan_amount() {
		return loan_amount;
	}

	public String getFreezeMoney() {
		return freezeMoney;
	}

	public String getUserBalance() {
		return userBalance;
	}

	public String getNeedPay() {
		return needPay;
	}

	public String getInvestMoney() {
		return investMoney;
	}

	public String getNeedPayCapital() {
		return needPayCapital;
	}

	/**
	 * Each setter accepts any string, including null, an empty string or non-numeric text, and
	 * stores it unchanged.
	 */
	public void setHasreceive(String hasreceive) {
		this.hasreceive = hasreceive;
	}

	public void setAccountMoney(String accountMoney) {
		this.accountMoney = accountMoney;
	}

	public void setNeedCapital(String needCapital) {
		this.needCapital = needCapital;
	}

	public void setNeedInvest(String needInvest) {
		this.needInvest = needInvest;
	}

	public void setTuiguang(String tuiguang) {
		this.tuiguang = tuiguang;
	}

	public void setYuqi(String yuqi) {
		this.yuqi = yuqi;
	}

	public void setToubiao(String toubiao) {
		this.toubiao = toubiao;
	}

	public void setChongzhi(String chongzhi) {
		this.chongzhi = chongzhi;
	}

	public void setJingfulixi(String jingfulixi) {
		this.jingfulixi = jingfulixi;
	}

	public void setTixian(String tixian) {
		this.tixian = tixian;
	}

	public void setManage_fee(String manage_fee) {
		this.manage_fee = manage_fee;
	}

	public void setBidaward(String bidaward) {
		this.bidaward = bidaward;
	}

	public void setLoan_amount(String loan_amount) {
		this.loan_amount = loan_amount;
	}

	public void setFreezeMoney(String freezeMoney) {
		this.freezeMoney = freezeMoney;
	}

	public void setUserBalance(String userBalance) {
		this.userBalance = userBalance;
	}

	public void setNeedPay(String needPay) {
		this.needPay = needPay;
	}

	public void setInvestMoney(String investMoney) {
		this.investMoney = investMoney;
	}

	public void setNeedPayCapital(String needPayCapital) {
		this.needPayCapital = needPayCapital;
	}
}

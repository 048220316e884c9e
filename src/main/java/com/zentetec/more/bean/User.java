/*
 * Carries one user's account, bank card, contact, authorization, amount and platform values as
 * private fields, each reached only through a getter and setter. The accessors store and return
 * values as given, with no validation, conversion or derived fields, and amounts such as amount,
 * realAmount, sumAmount and fee are kept as text with no arithmetic. mlrtId is reached through two
 * spellings of both getter and setter, and notifyUrl through accessors spelled NotifyURL. Unlike
 * TransferData and WithdrawData, this class builds no request map and signs nothing.
 */
package com.zentetec.more.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable, a User can be written with Java serialization only if the List held in
 * loanList and its elements are serializable too; every other field is a String or an int.
 */
public class User implements Serializable {

	/**
	 * 标志
	 */
	private int flag;
	/**
	 * 用户ID
	 */
	private int id;
	/**
	 * 用户姓名
	 */
	private String name;
	/**
	 * 卡类型
	 */
	private int cardType;
	/**
	 * 银行名称
	 */
	private String bankName;
	/**
	 * 银行卡号
	 */
	private String cardNo;
	/**
	 * 手机号
	 */
	private String mobile;

	/**
	 * 会员号
	 */
	private String mid;
	/**
	 * wid, rid and smid are independent strings, null until set; the class keeps no relation
	 * between them and mid.
	 */
	private String wid;
	private String rid;
	private String smid;
	/**
	 * 备注1
	 */
	private String remark1;
	/**
	 * 备注2
	 */
	private String remark2;
	/**
	 * 备注3
	 */
	private String remark3;
	/**
	 * 随机时间戳
	 */
	private String randomTimeStamp;
	/**
	 * 返回地址
	 */
	private String notifyUrl;
	/**
	 * 签名信息
	 */
	private String signInfo;
	/**
	 * 绑定类型
	 */
	private String bindType;

	/**
	 * 账户类型
	 */
	private String accountType;
	/**
	 * The authorize fields are independent strings: nothing here stops authorizeOpen and
	 * authorizeClose, or authorizeTypeOpen and authorizeTypeClose, from holding values at the same
	 * time.
	 */
	private String authorizeOpened;
	private String authorizeOpen;
	private String authorizeClose;
	/**
	 * 免责声明
	 */
	private String disclaimer;
	private String authorizeTypeOpen;
	private String authorizeTypeClose;
	/**
	 * 金额
	 */
	private String amount;
	/**
	 * 实际金额
	 */
	private String realAmount;
	/**
	 * 总金额
	 */
	private String sumAmount;
	/**
	 * 手续费
	 */
	private String fee;
	/**
	 * 真实姓名
	 */
	private String realname;
	/**
	 * emailType and loanType take any int; no range is checked.
	 */
	private int emailType;
	/**
	 * 邮箱
	 */
	private String email;
	private int loanType;
	/**
	 * 企业名称
	 */
	private String companyName;
	private String identificationNo;
	/**
	 * 验证码地址
	 */
	private String checkCodeURL;
	/**
	 * 平台账户
	 */
	private String platformAccount;
	/**
	 * emailVerify and questionVerify are stored with no check on their content.
	 */
	private String emailVerify;
	private String questionVerify;
	private String recordId;
	/**
	 * 平台名称
	 */
	private String platformName;
	/**
	 * loanjsonList and loanList are stored separately; setting one leaves the other unchanged, so
	 * keeping them consistent is up to the caller.
	 */
	private String loanjsonList;
	private List loanList;
	/**
	 * Read by both getMlrtId and getMlrtid and written by both setMlrtId and setMlrtid, so a write
	 * through either spelling is seen by both getters.
	 */
	private String mlrtId;
	private String mddAccount;
	/**
	 * 是否设置过登录密码
	 */
	private int setupLoginPassword;

	/**
	 * 城市信息
	 */
	private String cityInfo;
	/**
	 * 身份证号
	 */
	private String idcard;
	/**
	 * 开户支行名称
	 */
	private String branchBankName;

	/**
	 * loginpsd and paypsd hold exactly the String passed to their setters, which their getters
	 * return unchanged.
	 */
	private String loginpsd;

	private String paypsd;

	private String msgurl;

	private int msgflag;

	private String remitState;
	public String getAccountType() {
		return accountType;
	}

	public String getAmount() {
		return amount;
	}

	public String getAuthorizeClose() {
		return authorizeClose;
	}

	public String getAuthorizeOpen() {
		return authorizeOpen;
	}

	public String getAuthorizeOpened() {
		return authorizeOpened;
	}

	public String getAuthorizeTypeClose() {
		return authorizeTypeClose;
	}

	public String getAuthorizeTypeOpen() {
		return authorizeTypeOpen;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBindType() {
		return bindType;
	}

	public String getBranchBankName() {
		return branchBankName;
	}

	/**
	 * Reads cardId, whose declaration sits after all the accessors at the end of the class; Java
	 * lets a method use a field declared below it.
	 */
	public String getCardId() {
		return cardId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public int getCardType() {
		return cardType;
	}

	public String getCheckCodeURL() {
		return checkCodeURL;
	}

	public String getCityInfo() {
		return cityInfo;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public String getEmail() {
		return email;
	}

	public int getEmailType() {
		return emailType;
	}

	public String getEmailVerify() {
		return emailVerify;
	}

	public String getFee() {
		return fee;
	}

	/**
	 * Returns 0 when setFlag was never called.
	 */
	public int getFlag() {
		return flag;
	}

	public int getId() {
		return id;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getIdentificationNo() {
		return identificationNo;
	}

	/**
	 * Returns the same List object setLoanList stored, not a copy, so changes made through it show
	 * up in this User.
	 */
	public List getLoanList() {
		return loanList;
	}

	public int getLoanType() {
		return loanType;
	}

	public String getLoanjsonList() {
		return loanjsonList;
	}

	public String getLoginpsd() {
		return loginpsd;
	}

	public String getMddAccount() {
		return mddAccount;
	}

	public String getMid() {
		return mid;
	}

	public String getMlrtId() {
		return mlrtId;
	}

	/**
	 * Second spelling of getMlrtId; both return mlrtId.
	 */
	public String getMlrtid() {
		return mlrtId;
	}

	public String getMobile() {
		return mobile;
	}

	public int getMsgflag() {
		return msgflag;
	}

	public String getMsgurl() {
		return msgurl;
	}

	public String getName() {
		return name;
	}

	/**
	 * Reads the field notifyUrl; the accessor's spelling differs from the field's.
	 */
	public String getNotifyURL() {
		return notifyUrl;
	}

	public String getPaypsd() {
		return paypsd;
	}

	public String getPlatformAccount() {
		return platformAccount;
	}

	public String getPlatformName() {
		return platformName;
	}

	public String getQuestionVerify() {
		return questionVerify;
	}

	public String getRandomTimeStamp() {
		return randomTimeStamp;
	}

	public String getRealAmount() {
		return realAmount;
	}

	public String getRealname() {
		return realname;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getRemark1() {
		return remark1;
	}

	public String getRemark2() {
		return remark2;
	}

	public String getRemark3() {
		return remark3;
	}

	public String getRemitState() {
		return remitState;
	}

	public String getRid() {
		return rid;
	}

	/**
	 * Returns the int as stored; the class gives no meaning to particular values.
	 */
	public int getSetupLoginPassword() {
		return setupLoginPassword;
	}

	public String getSignInfo() {
		return signInfo;
	}

	public String getSmid() {
		return smid;
	}

	public String getSumAmount() {
		return sumAmount;
	}

	public String getWid() {
		return wid;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAuthorizeClose(String authorizeClose) {
		this.authorizeClose = authorizeClose;
	}

	public void setAuthorizeOpen(String authorizeOpen) {
		this.authorizeOpen = authorizeOpen;
	}

	public void setAuthorizeOpened(String authorizeOpened) {
		this.authorizeOpened = authorizeOpened;
	}

	public void setAuthorizeTypeClose(String authorizeTypeClose) {
		this.authorizeTypeClose = authorizeTypeClose;
	}

	public void setAuthorizeTypeOpen(String authorizeTypeOpen) {
		this.authorizeTypeOpen = authorizeTypeOpen;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBindType(String bindType) {
		this.bindType = bindType;
	}

	public void setBranchBankName(String branchBankName) {
		this.branchBankName = branchBankName;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public void setCheckCodeURL(String checkCodeURL) {
		this.checkCodeURL = checkCodeURL;
	}

	public void setCityInfo(String cityInfo) {
		this.cityInfo = cityInfo;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailType(int emailType) {
		this.emailType = emailType;
	}

	public void setEmailVerify(String emailVerify) {
		this.emailVerify = emailVerify;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * Any int, including 0 or a negative, is accepted.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setIdentificationNo(String identificationNo) {
		this.identificationNo = identificationNo;
	}

	/**
	 * Keeps the caller's List reference as is; passing null clears the field.
	 */
	public void setLoanList(List loanList) {
		this.loanList = loanList;
	}

	public void setLoanType(int loanType) {
		this.loanType = loanType;
	}

	public void setLoanjsonList(String loanjsonList) {
		this.loanjsonList = loanjsonList;
	}

	public void setLoginpsd(String loginpsd) {
		this.loginpsd = loginpsd;
	}

	public void setMddAccount(String mddAccount) {
		this.mddAccount = mddAccount;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setMlrtId(String mlrtId) {
		this.mlrtId = mlrtId;
	}

	/**
	 * Writes the same field as setMlrtId, so whichever setter ran last wins.
	 */
	public void setMlrtid(String mlrtid) {
		this.mlrtId = mlrtid;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMsgflag(int msgflag) {
		this.msgflag = msgflag;
	}

	public void setMsgurl(String msgurl) {
		this.msgurl = msgurl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNotifyURL(String notifyURL) {
		this.notifyUrl = notifyURL;
	}

	public void setPaypsd(String paypsd) {
		this.paypsd = paypsd;
	}

	public void setPlatformAccount(String platformAccount) {
		this.platformAccount = platformAccount;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public void setQuestionVerify(String questionVerify) {
		this.questionVerify = questionVerify;
	}

	public void setRandomTimeStamp(String randomTimeStamp) {
		this.randomTimeStamp = randomTimeStamp;
	}

	public void setRealAmount(String realAmount) {
		this.realAmount = realAmount;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}

	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}

	public void setRemitState(String remitState) {
		this.remitState = remitState;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setSetupLoginPassword(int setupLoginPassword) {
		this.setupLoginPassword = setupLoginPassword;
	}

	public void setSignInfo(String signInfo) {
		this.signInfo = signInfo;
	}

	public void setSmid(String smid) {
		this.smid = smid;
	}

	public void setSumAmount(String sumAmount) {
		this.sumAmount = sumAmount;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}


	/**
	 * Declared after the accessors but read by getCardId and written by setCardId like any other
	 * field; it stays null until setCardId runs.
	 */
	private String cardId;

	

}

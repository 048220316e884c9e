/*
 * Builds a withdrawal request: setters fill the fields, checkDate names the first missing or
 * invalid one, signData joins the values in a fixed order, signs them through RSAUtil with
 * Conts.getMddPrivateKey() and along the way replaces cardno with its encryption under
 * Conts.getMddPublicKey(), and constructWithdrwaData copies the current fields into a parameter
 * map. Because cardno is overwritten, the map carries the encrypted card number only when signData
 * ran first. The signature is returned, not kept, so the caller passes it to setSignDate for the
 * SignInfo entry.
 */
package com.zentetec.more.bean;

import com.zentetec.more.basil.Conts;
import com.zentetec.more.utils.RSAUtil;
import com.zentetec.more.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WithdrawData implements Serializable {
	/**
	 * 提现人乾多多标识
	 */
	private String withdrawnum;
	/**
	 * 平台乾多多标识
	 */
	private String platformmdd;
	/**
	 * 订单号
	 */
	private String orderno;
	/**
	 * 提现金额
	 */
	private String amount;
	/**
	 * 手续费限额，没有可以为空
	 */
	private String feequota;
	/**
	 * 银行卡号，签名时会被替换为加密后的值
	 */
	private String cardno;
	/**
	 * 银行账号类型：0 或 1
	 */
	private int cardtype;
	/**
	 * 银行代码
	 */
	private int bankCode;
	/**
	 * 开户支行，没有可以为空
	 */
	private String branchBankName;
	/**
	 * 开户省份
	 */
	private int province;
	/**
	 * 开户城市
	 */
	private int city;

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
	private String randomTime;
	/**
	 * 后台返回地址
	 */
	private String notifyUrl;
	/**
	 * 签名信息
	 */
	private String signDate;

	/**
	 * Returns the name of the first failing parameter in the order checked, or null; feequota,
	 * branchBankName, bankCode, province, city, randomTime and the remarks are not checked, so the
	 * int ones pass even when left at 0.
	 */
	public String checkDate() {

		if (StringUtil.isEmpty(withdrawnum))
			return "withdrawnum";

		//Check PlatformMoneymoremore is not empty
		if (StringUtil.isEmpty(platformmdd))
			return "platformmdd";

		if (StringUtil.isEmpty(orderno))
			return "orderno";
		if(StringUtil.isEmpty(amount))
			return "amount";
		if(StringUtil.isEmpty(cardno))
			return "cardno";
		// Only 0 and 1 pass; because an unset int is 0, cardtype passes even if never set.
		if(cardtype!= 0 && cardtype !=1){
			return "cardtype";
		}
		// The returned name is spelled notifyURL, unlike the field.
		if(StringUtil.isEmpty(notifyUrl))
			return "notifyURL";
		return null;
	}
	/**
	 * Returns a new HashMap; FeeQuota, BranchBankName, RandomTimeStamp and the remarks are added
	 * only when non-empty, matching the conditions under which signData appends them, while the
	 * int fields are always sent as decimal text, 0 included.
	 */
	public Map constructWithdrwaData(){
		Map withdwa=new HashMap();
		withdwa.put("phone", "1");
		withdwa.put("WithdrawMoneymoremore", withdrawnum);
		withdwa.put("PlatformMoneymoremore", platformmdd);
		withdwa.put("OrderNo", orderno);
		withdwa.put("Amount", amount);
		if(!StringUtil.isEmpty(feequota)){
			withdwa.put("FeeQuota", feequota);
		}
		// Sends whatever cardno holds now: the plain number before signData, the encrypted one
		// after it.
		withdwa.put("CardNo", cardno);
		withdwa.put("CardType", String.valueOf(cardtype));
		withdwa.put("BankCode", String.valueOf(bankCode));
		if(!StringUtil.isEmpty(branchBankName)){
			withdwa.put("BranchBankName", branchBankName);
		}

		withdwa.put("Province", String.valueOf(province));
		withdwa.put("City" , String.valueOf(city));

		if(!StringUtil.isEmpty(randomTime)){
			withdwa.put("RandomTimeStamp", randomTime);
		}
		if(!StringUtil.isEmpty(remark1)){
			withdwa.put("Remark1", remark1);
		}
		if(!StringUtil.isEmpty(remark2)){
			withdwa.put("Remark2", remark2);
		}
		if(!StringUtil.isEmpty(remark3)){
			withdwa.put("Remark3", remark3);
		}
		withdwa.put("NotifyURL", notifyUrl);
		// Null unless setSignDate was called; HashMap stores the null value.
		withdwa.put("SignInfo", signDate);
		return withdwa;

	}
	public String getAmount() {
		return amount;
	}

	public int getBankCode() {
		return bankCode;
	}

	public String getBranchBankName() {
		return branchBankName;
	}

	public String getCardno() {
		return cardno;
	}

	public int getCardtype() {
		return cardtype;
	}

	public int getCity() {
		return city;
	}

	public String getFeequota() {
		return feequota;
	}

	public String getNotifyURL() {
		return notifyUrl;
	}

	public String getOrderno() {
		return orderno;
	}

	public String getPlatformmdd() {
		return platformmdd;
	}

	public int getProvince() {
		return province;
	}

	public String getRandomTime() {
		return randomTime;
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

	public String getSignDate() {
		return signDate;
	}

	public String getWithdrawnum() {
		return withdrawnum;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBankCode(int bankCode) {
		this.bankCode = bankCode;
	}

	public void setBranchBankName(String branchBankName) {
		this.branchBankName = branchBankName;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setCardtype(int cardtype) {
		this.cardtype = cardtype;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public void setFeequota(String feequota) {
		this.feequota = feequota;
	}

	public void setNotifyURL(String notifyURL) {
		this.notifyUrl = notifyURL;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setPlatformmdd(String platformmdd) {
		this.platformmdd = platformmdd;
	}

	public void setProvince(int province) {
		this.province = province;
	}

	public void setRandomTime(String randomTime) {
		this.randomTime = randomTime;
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

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public void setWithdrawnum(String withdrawnum) {
		this.withdrawnum = withdrawnum;
	}

	/*****************待签名字符拼接顺序*******************
	 Withdrawnum
	 Platformmdd
	 Orderno
	 Amount
	 Feequota
	 Cardno
	 Cardtype
	 BankCode
	 BranchBankName
	 Province
	 City
	 RandomTime
	 Remark1
	 Remark2
	 Remark3
	 Notifyurl
	 *******************************************************/
	public String signData(){

		// No separators are added, so for withdrawnum W, platformmdd P, orderno O, amount 10.00,
		// cardno 1234, cardtype 0, bankCode 3, province 11, city 22, notifyUrl N and the optional
		// fields empty, the signed string is WPO10.001234031122N.
		StringBuilder waitSign=new StringBuilder();
		waitSign.append(withdrawnum)
				.append(platformmdd)
				.append(orderno)
				.append(amount);
		//验证是否还有值，如果有值，算入签名字符，否则不算入
		if(!StringUtil.isEmpty(feequota)){
			waitSign.append(feequota);
		}
		//签名字符串使用明文卡号，之后将卡号加密后再传给服务器
		waitSign.append(cardno);

		RSAUtil rsaUtil=RSAUtil.getInstance();
		String encryptData=rsaUtil.encryptData(cardno, Conts.getMddPublicKey());
		// From here getCardno returns the encrypted value, and a second signData call would sign
		// this encrypted text and encrypt it again.
		setCardno(encryptData);

		waitSign.append(cardtype)
				.append(bankCode);
		if(!StringUtil.isEmpty(branchBankName)){
			waitSign.append(branchBankName);
		}
		waitSign.append(province)
				.append(city);

		if(!StringUtil.isEmpty(randomTime)){
			waitSign.append(randomTime);
		}
		if(!StringUtil.isEmpty(remark1)){
			waitSign.append(remark1);
		}
		if(!StringUtil.isEmpty(remark2)){
			waitSign.append(remark2);
		}
		if(!StringUtil.isEmpty(remark3)){
			waitSign.append(remark3);
		}
		waitSign.append(notifyUrl);
		// Changing the order or the inclusion conditions of the appends above changes the signed
		// string and with it the signature.
		String signData=RSAUtil.getInstance().signData(waitSign.toString(), Conts.getMddPrivateKey());
		return signData;
	}
}

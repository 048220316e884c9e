/*
 * Builds a transfer request: setters fill the fields, checkData names the first invalid one,
 * signData joins the field values in a fixed order and signs them through RSAUtil with
 * Conts.getMddPrivateKey(), and constructTransferData copies the fields into a parameter map. The
 * signature is returned, not stored, so it reaches the map's SignInfo entry only after the caller
 * passes it to setSignData. constructTransferData URL-encodes loanJsonList in place, so signData
 * sees the raw text only if it runs before that call.
 */
package com.zentetec.more.bean;

import com.zentetec.more.basil.Conts;
import com.zentetec.more.utils.RSAUtil;
import com.zentetec.more.utils.StringUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class TransferData implements Serializable {
	
	/**
	 * 平台乾多多标识
	 */
	private String platformdd;
	/**
	 * 划转类型，取值 1、2、3
	 */
	private int transferAction;
	/**
	 * 操作类型，只允许为 1
	 */
	private int action;
	/**
	 * 转账类型，取值 1、2
	 */
	private int transferType;
	/**
	 * 是否需要审核
	 */
	private String needAudit;
	/**
	 * 延迟划转
	 */
	private String delayTransfer;
	/**
	 * 交易串集合
	 */
	private String loanJsonList;
	/**
	 * 随机时间戳
	 */
	private String randomTime;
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
	 * 返回地址
	 */
	private String notifyUrl;
	/**
	 * 验证信息
	 */
	private String signInfo;
	
	/**
	 * Returns the name of the first failing parameter in the order checked, or null when all pass;
	 * needAudit, delayTransfer, randomTime, the remarks and signInfo are not checked, and an empty
	 * notifyUrl is reported as notifyURL.
	 */
	public String checkData(){
		//Check LoanJsonList = ""
		if (StringUtil.isEmpty(loanJsonList))
			return "loanJsonList";

		//Check PlatformMoneymoremore is valid
		if (!StringUtil.isPlatform(platformdd))
			return "platformdd";

		// Only 1, 2 or 3 pass; an int never set stays 0 and fails here, as do action and
		// transferType below.
		if (transferAction != 1 && transferAction != 2 && transferAction != 3)
			return "transferAction";

		if (action != 1)
			return "action";

		if (transferType != 1 && transferType != 2)
			return "transferType";

		//Check NotifyURL = ""
		if (StringUtil.isEmpty(notifyUrl))
			return "notifyURL";
		return null;
	}
	
	/**
	 * Returns a new HashMap keyed by request parameter names; optional entries are added under the
	 * same conditions signData uses to append them, so the map and the signed string carry the
	 * same optional values.
	 */
	public Map constructTransferData(){
		Map transferMap=new HashMap();
		transferMap.put("phone", "1");
		
		try {
			// Overwrites the field with its encoded form, so a second call encodes the encoded
			// text again (a % becomes %25), and later getLoanJsonList or signData calls see the
			// encoded value.
			loanJsonList=URLEncoder.encode(loanJsonList, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run; if it
			// did, the field would stay unencoded.
			e.printStackTrace();
		}
		
		transferMap.put("LoanJsonList", loanJsonList);
		transferMap.put("PlatformMoneymoremore", platformdd);
		transferMap.put("TransferAction", String.valueOf(transferAction));
		transferMap.put("Action", String.valueOf(action));
		transferMap.put("TransferType", String.valueOf(transferType));


		// Tested for null, not emptiness, so an empty string is still sent as an empty value,
		// while an empty randomTime or remark below is left out.
		if (needAudit != null)
			transferMap.put("NeedAudit", needAudit);
		if (delayTransfer != null)
			transferMap.put("DelayTransfer", delayTransfer);

		if(!StringUtil.isEmpty(randomTime)){
			transferMap.put("RandomTimeStamp", randomTime);
		}
		if (!StringUtil.isEmpty(remark1)) {
			transferMap.put("Remark1", remark1);
		}
		if (!StringUtil.isEmpty(remark2)) {
			transferMap.put("Remark2", remark2);
		}
		if (!StringUtil.isEmpty(remark3)) {
			transferMap.put("Remark3", remark3);
		}
		transferMap.put("NotifyURL", notifyUrl);
		// Put even when null, which HashMap allows; holds whatever setSignData last stored.
		transferMap.put("SignInfo", signInfo);
		
		return transferMap;
	}
	
	
	public int getAction() {
		return action;
	}

	public String getDelayTransfer() {
		return delayTransfer;
	}

	public String getLoanJsonList() {
		return loanJsonList;
	}

	public String getNeedAudit() {
		return needAudit;
	}

	public String getNotifyurl() {
		return notifyUrl;
	}

	public String getPlatformdd() {
		return platformdd;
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

	/**
	 * Reads signInfo, the value constructTransferData sends as SignInfo.
	 */
	public String getSignData() {
		return signInfo;
	}

	public int getTransferAction() {
		return transferAction;
	}

	public int getTransferType() {
		return transferType;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setDelayTransfer(String delayTransfer) {
		this.delayTransfer = delayTransfer;
	}

	public void setLoanJsonList(String loanJsonList) {
		this.loanJsonList = loanJsonList;
	}

	public void setNeedAudit(String needAudit) {
		this.needAudit = needAudit;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyUrl = notifyurl;
	}

	public void setPlatformdd(String platformdd) {
		this.platformdd = platformdd;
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

	public void setSignData(String signData) {
		this.signInfo = signData;
	}

	public void setTransferAction(int transferAction) {
		this.transferAction = transferAction;
	}

	public void setTransferType(int transferType) {
		this.transferType = transferType;
	}
	
	
	/**
	 * Appends values with no separators and ints as decimal text, then signs the result; for
	 * loanJsonList L, platformdd P, transferAction 2, action 1, transferType 1, remark1 r,
	 * notifyUrl N and other optional fields unset, the signed string is LP211rN.
	 */
	public String signData(){
		/*****************待签名字符拼接顺序*******************
		LoanJsonList
		PlatformMoneymoremore
		TransferAction
		Action
		TransferType
		NeedAudit
		DelayTransfer
		Randomtime
		Remark1
		Remark2
		Remark3
		NotifyURL
		*******************************************************/
		StringBuilder waitSign=new StringBuilder();
		waitSign.append(loanJsonList)
		.append(platformdd)
		.append(transferAction)
		.append(action)
		.append(transferType);
		//验证是否还有值，如果有值，算入签名字符，否则不算入
		if (needAudit != null)
			waitSign.append(needAudit);
		if (delayTransfer != null)
			waitSign.append(delayTransfer);

		if (!StringUtil.isEmpty(randomTime)) {
			waitSign.append(randomTime);
		}
		if (!StringUtil.isEmpty(remark1)) {
			waitSign.append(remark1);
		}
		if (!StringUtil.isEmpty(remark2)) {
			waitSign.append(remark2);
		}
		if (!StringUtil.isEmpty(remark3)) {
			waitSign.append(remark3);
		}
		waitSign.append(notifyUrl);
		
		// Changing the order or the inclusion conditions of the appends above changes the signed
		// string and therefore the signature.
		String signData=RSAUtil.getInstance().signData(waitSign.toString(), Conts.getMddPrivateKey());
		return signData;
		
	}
	
	
	

}

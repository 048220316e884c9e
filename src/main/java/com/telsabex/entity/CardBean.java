/*
 * Carries one string, exposed through getUrl, and a list of CardBeans card records, under the
 * inherited ret and msg. Most card getters pass their field through Config.getString, getAddTime
 * passes it through Config.getTime, and getId, getUserId and getIsBind return the raw value.
 */
package com.telsabex.entity;

import com.telsabex.Config;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class CardBean extends BaseBean {
	private String str;
	private ArrayList<CardBeans> list;

	/**
	 * Returns the field str; no other member here reads or writes it.
	 */
	public String getUrl() {
		return str;
	}

	public ArrayList<CardBeans> getList() {
		// The list is created empty on the first call and then reused, so callers never get null.
		if (list == null) {
			list = new ArrayList<CardBean.CardBeans>();
		}
		return list;
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing CardBean; setCardNum is its
	 * only setter.
	 */
	public class CardBeans implements Serializable {
		String id;
		String userId;
		String branchBankName;
		String cardNum;
		String bankCode;
		String bankName;
		String cityCode;
		String cityName;
		String provinceCode;
		String provinceName;
		String isBind;
		String addTime;

		/**
		 * The value stored here is raw, but getCardNum returns Config.getString of it rather than
		 * the stored string itself.
		 */
		public void setCardNum(String cardNum) {
			this.cardNum = cardNum;
		}

		public String getId() {
			return id;
		}

		public String getUserId() {
			return userId;
		}

		public String getCardNum() {
			return Config.getString(cardNum);
		}

		public String getBankCode() {
			return Config.getString(bankCode);
		}

		public String getBankName() {
			return Config.getString(bankName);
		}

		public String getCityCode() {
			return Config.getString(cityCode);
		}

		public String getCityName() {
			return Config.getString(cityName);
		}

		public String getProvinceCode() {
			return Config.getString(provinceCode);
		}

		public String getProvinceName() {
			return Config.getString(provinceName);
		}

		public String getIsBind() {
			return isBind;
		}

		public String getAddTime() {
			return Config.getTime(addTime);
		}

		public String getBranchBankName() {
			return Config.getString(branchBankName);
		}

	}
}

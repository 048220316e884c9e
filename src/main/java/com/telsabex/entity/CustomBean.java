/*
 * A mutable holder of an int ID and seven strings named for bank, province, city and card details,
 * each with a plain getter and setter and no checks. It does not extend BaseBean, so it carries no
 * ret or msg.
 */
package com.telsabex.entity;

public class CustomBean {
	/**
	 * ID is a primitive that starts at 0, so getID returns 0 until setID is called and can never
	 * return null.
	 */
	int ID = 0;
	/**
	 * Each string field stays null until its setter runs; the getters return whatever was stored,
	 * unchanged.
	 */
	String WITHDRAWALS_BANKCODE;

	String WITHDRAWALS_BANKNAME;
	String WITHDRAWALS_PROVICECODE;
	String WITHDRAWALS_PROVICENAME;
	String WITHDRAWALS_CITYCODE;
	String WITHDRAWALS_CITYNAME;
	String WITHDRAWALS_CARD;

	public int getID() {
		return ID;
	}

	/**
	 * Each setter stores its argument as given, including null or empty text, with no format or
	 * range check.
	 */
	public void setID(int iD) {
		ID = iD;
	}

	public String getWITHDRAWALS_BANKCODE() {
		return WITHDRAWALS_BANKCODE;
	}

	public void setWITHDRAWALS_BANKCODE(String wITHDRAWALS_BANKCODE) {
		WITHDRAWALS_BANKCODE = wITHDRAWALS_BANKCODE;
	}

	public String getWITHDRAWALS_BANKNAME() {
		return WITHDRAWALS_BANKNAME;
	}

	public void setWITHDRAWALS_BANKNAME(String wITHDRAWALS_BANKNAME) {
		WITHDRAWALS_BANKNAME = wITHDRAWALS_BANKNAME;
	}

	public String getWITHDRAWALS_PROVICECODE() {
		return WITHDRAWALS_PROVICECODE;
	}

	public void setWITHDRAWALS_PROVICECODE(String wITHDRAWALS_PROVICECODE) {
		WITHDRAWALS_PROVICECODE = wITHDRAWALS_PROVICECODE;
	}

	public String getWITHDRAWALS_PROVICENAME() {
		return WITHDRAWALS_PROVICENAME;
	}

	public void setWITHDRAWALS_PROVICENAME(String wITHDRAWALS_PROVICENAME) {
		WITHDRAWALS_PROVICENAME = wITHDRAWALS_PROVICENAME;
	}

	public String getWITHDRAWALS_CITYCODE() {
		return WITHDRAWALS_CITYCODE;
	}

	public void setWITHDRAWALS_CITYCODE(String wITHDRAWALS_CITYCODE) {
		WITHDRAWALS_CITYCODE = wITHDRAWALS_CITYCODE;
	}

	public String getWITHDRAWALS_CITYNAME() {
		return WITHDRAWALS_CITYNAME;
	}

	public void setWITHDRAWALS_CITYNAME(String wITHDRAWALS_CITYNAME) {
		WITHDRAWALS_CITYNAME = wITHDRAWALS_CITYNAME;
	}

	public String getWITHDRAWALS_CARD() {
		return WITHDRAWALS_CARD;
	}

	public void setWITHDRAWALS_CARD(String wITHDRAWALS_CARD) {
		WITHDRAWALS_CARD = wITHDRAWALS_CARD;
	}

}

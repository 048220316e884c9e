/*
 * A mutable holder of five strings for one list row, with plain getters and setters. It is a
 * different type from the nested DetailListBean inside DetailPersonBean, even though the names
 * match.
 */
package com.telsabex.entity;

public class DetailListBean {
	private String date;
	private String username;
	private String interst;
	private String investorCapital;
	/**
	 * isAuto is kept as text; nothing here turns it into a boolean.
	 */
	private String isAuto;
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getInvestorCapital() {
		return investorCapital;
	}
	public void setInvestorCapital(String investorCapital) {
		this.investorCapital = investorCapital;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getIsAuto() {
		return isAuto;
	}
	public void setIsAuto(String isAuto) {
		this.isAuto = isAuto;
	}
	public String getInterst() {
		return interst;
	}
	public void setInterst(String interst) {
		this.interst = interst;
	}
}

/*
 * Its getInvestorList returns a lazily created list of the nested DetailListBean, which holds
 * amount and interest as BigDecimal, a time string, an Integer type and a user name. Only the
 * nested type fits this list, not the top-level com.telsabex.entity.DetailListBean. The nested
 * classes have getters only, so their fields are filled from outside.
 */
package com.telsabex.entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DetailPersonBean extends BaseBean {
	private List<DetailListBean> list;

	/**
	 * The first call stores an empty list in the field list, so this never returns null and later
	 * calls return that same list.
	 */
	public List<DetailListBean> getInvestorList() {
		if (list == null) {
			list = new ArrayList<DetailPersonBean.DetailListBean>();
		}
		return list;
	}

	public class DetailImageBean {
		private String imageName;
		private String imageText;

		public String getImageName() {
			return imageName;
		}

		public String getImageText() {
			return imageText;
		}
	}

	public class DetailListBean {
		private BigDecimal investAmount;
		private BigDecimal investInterest;
		private String investTime;
		/**
		 * investType is a boxed Integer, so getInvestType can return null, and unboxing that to
		 * int throws NullPointerException.
		 */
		private Integer investType;
		private String investorUserName;

		/**
		 * @return the investorUserName
		 */
		public String getInvestorUserName() {
			return investorUserName;
		}

		/**
		 * @return the investAmount
		 */
		public BigDecimal getInvestAmount() {
			return investAmount;
		}

		/**
		 * @return the investInterest
		 */
		public BigDecimal getInvestInterest() {
			return investInterest;
		}

		/**
		 * @return the investTime
		 */
		public String getInvestTime() {
			return investTime;
		}

		/**
		 * @return the investType
		 */
		public Integer getInvestType() {
			return investType;
		}

	}

}

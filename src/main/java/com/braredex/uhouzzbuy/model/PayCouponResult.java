/*
 * Holds a code, a message and a list of coupon entries; every entry field is a string except
 * isexpire.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class PayCouponResult {
	public int code;
	public String message;
	public List<DataBean> data;

	public static class DataBean {
		public String couponid;
		public String name;
		public String title;
		public String title_en;
		public String applyid;
		public String discount;
		public String price;
		public String expiredate;
		public String send_coupon_ids;
		public String status;
		public String coupontype;
		public String imgurl;
		/**
		 * isexpire is a primitive int, so it reads 0 until set, while the String fields start
		 * null.
		 */
		public int isexpire;
	}
}

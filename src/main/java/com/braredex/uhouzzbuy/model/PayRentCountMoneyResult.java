/*
 * Holds a code, a message and one data object of amount, fee, coupon and refund figures. All of
 * them are strings except the int split_order_flag.
 */
package com.braredex.uhouzzbuy.model;

public class PayRentCountMoneyResult {

	public DataBean data;
	public int code;
	public String message;

	public static class DataBean {

		public String total_amount;
		public String coupon_price;
		public String coupon_currency_price;
		public String refund_desc;
		public int split_order_flag;
		public String refund_amount;
		public String full_account_fee;
		public String amount;
		public String fee;
	}
}

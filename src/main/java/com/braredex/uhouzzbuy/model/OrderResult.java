/*
 * Holds an order payload under data: payment and order ids, an amount and ratio as strings, an int
 * orderType, and a list of per-currency entries; only fields, no logic.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class OrderResult extends BaseData {

	public DataEntity data;

	public static class DataEntity {
		public String payid;

		public List<CurrenciesEntity> currencies;

		public String amount;
		public String ratio;
		public String orderId;
		public String currency_desc;
		public String currency_price_desc;
		public String homeStayOrderId;
		public int orderType;

		/**
		 * Each entry holds one currency's code, sign, name, ratio, amount, fee and price, all as
		 * strings, so totals across entries need parsing first.
		 */
		public static class CurrenciesEntity {
			public String currency_code;
			public String currency_sign;
			public String currency_name;
			public String ratio;
			public String currency_amount;
			public String currency_fee;
			public String currency_price;
			public String rid;
		}
	}
}

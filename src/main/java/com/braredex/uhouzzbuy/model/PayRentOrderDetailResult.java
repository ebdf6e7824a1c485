/*
 * Holds one order's details under data: dates, prices, room and house ids, the user's and the
 * payer's contact fields, and a nested PayeesBean of payee bank fields. Every field is a string
 * except sex and payees.
 */
package com.braredex.uhouzzbuy.model;

public class PayRentOrderDetailResult extends BaseData {


	public DataBean data;


	public static class DataBean {

		public String thumburl;
		public String remain_rent_time;
		public String pay_username;
		public String email;
		public String country_id;
		public String countrycode;
		public String sign;
		public String address;
		public String pay_email;
		public String pay_phone;
		public String hid;
		public String phonenumber;
		public String datefrom;
		public String pay_countrycode;
		public String cust_id;
		public String transaction_type;
		public String orderid;
		public String sku;
		public String roomid;
		public String dateto;
		public String price;
		/**
		 * Nested object that groups the payee's name, address and bank codes; it stays null unless
		 * assigned.
		 */
		public PayeesBean payees;
		public String lease_unit;
		public String countryname;
		public String house_price;
		public String housename;
		/**
		 * sex is typed Object, unlike every other field here, so reading it needs an instanceof
		 * check before any cast.
		 */
		public Object sex;
		public String cityname;
		public String username;
		public String rent_time;
		public String surname;
        public String bid;
        public String roomtitle;
        public String givenname;

		/**
		 * PayeesBean's fields are all strings with no defaults, so any of them can be null.
		 */
		public static class PayeesBean {

			public String payee_bank_swift_code;
			public String payee_bank_address;
			public String payee_bank_bic_code;
			public String payee_address;
			public String payee_bank_name;
			public String payee_bank_account;
			public String payee_bank_aba_code;
			public String payee_bank_iban_code;
			public String payee_bank_bsb_code;
			public String payee_name;
			public String payee_bank_code;
		}
	}
}

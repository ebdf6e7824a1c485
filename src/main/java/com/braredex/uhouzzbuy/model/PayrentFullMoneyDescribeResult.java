/*
 * Extends BaseData with a list of entries, each a title and a description, both strings.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class PayrentFullMoneyDescribeResult extends BaseData {
	public List<DataBean> data;

	public static class DataBean {

		public String title;
		public String desc;
	}


}

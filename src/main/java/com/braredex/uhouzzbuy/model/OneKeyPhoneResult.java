/*
 * Holds a code, a message and a data object whose single field is the string onekeyphone.
 */
package com.braredex.uhouzzbuy.model;

public class OneKeyPhoneResult {

	public int code;
	public String message;
	public DataEntity data;

	public static class DataEntity {
		public String onekeyphone;
	}

}

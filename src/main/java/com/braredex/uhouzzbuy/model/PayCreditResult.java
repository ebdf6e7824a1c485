/*
 * Holds a code, a message and an untyped data payload, so callers check its type before casting.
 */
package com.braredex.uhouzzbuy.model;

public class PayCreditResult {
	public int code;
	public String message;
	public Object data;
}

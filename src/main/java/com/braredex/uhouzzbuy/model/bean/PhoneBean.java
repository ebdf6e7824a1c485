/*
 * Wraps a single phone number string.
 */
package com.braredex.uhouzzbuy.model.bean;

public class PhoneBean {
    public String phone;
}

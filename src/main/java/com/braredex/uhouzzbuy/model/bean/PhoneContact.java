/*
 * One contact's phone, name, email and id, plus a phoneCount int that starts at 0.
 */
package com.braredex.uhouzzbuy.model.bean;

public class PhoneContact {
    public String phone;
    public String name;
    public String email;
    public String contactId;

    public int phoneCount;
}

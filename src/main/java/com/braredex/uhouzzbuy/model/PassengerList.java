/*
 * Holds one passenger's name, contact, identity card, birthday and insurance fields, all strings.
 * The class has a defaulting constructor and a full constructor, and clone copies an instance
 * through the full constructor.
 */
package com.braredex.uhouzzbuy.model;

public class PassengerList implements Cloneable {
	public String surname;
	public String givenname;
	public String mobile;
	public String insuranceNum;
	public String gender;
	public String cardTypeNo;
	public String cardNum;
	public String birthday;
	public String insuranceStartDate;

	/**
	 * Every field starts non-null, so string methods on a new instance don't throw: free-text
	 * fields get empty strings, while insuranceNum, gender and birthday get fixed non-empty
	 * defaults.
	 */
	public PassengerList(){
		this.surname = "";
		this.givenname = "";
		this.mobile = "";
		this.insuranceNum = "1";
		this.gender = "M";
		this.cardTypeNo = "";
		this.cardNum = "";
		this.birthday = "1995-01-01";
		this.insuranceStartDate = "";
	}

	public PassengerList(String surname, String givenname, String mobile,
			String insuranceNum, String gender, String cardTypeNo,
			String cardNum, String birthday, String insuranceStartDate) {
		this.surname = surname;
		this.givenname = givenname;
		this.mobile = mobile;
		this.insuranceNum = insuranceNum;
		this.gender = gender;
		this.cardTypeNo = cardTypeNo;
		this.cardNum = cardNum;
		this.birthday = birthday;
		this.insuranceStartDate = insuranceStartDate;
	}

	/**
	 * Copies through the full constructor instead of super.clone(), so no
	 * CloneNotSupportedException arises. All fields are immutable Strings, so sharing the
	 * references already gives an independent copy.
	 */
	@Override
	public PassengerList clone() {
		return new PassengerList(surname, givenname, mobile, insuranceNum,
				gender, cardTypeNo, cardNum, birthday, insuranceStartDate);
	}
}

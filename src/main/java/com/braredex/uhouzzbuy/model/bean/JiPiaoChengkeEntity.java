/*
 * Holds one passenger's ticket, insurance, identity document and personal details as plain string
 * fields. The record can be written to a Parcel and rebuilt from one, so it can be passed between
 * Android components. writeToParcel writes all 21 fields as strings, and the Parcel constructor
 * reads them back in exactly the same order, so the two lists must always be changed together.
 * CREATOR is the hook the platform uses to reach that constructor.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JiPiaoChengkeEntity implements Parcelable {
    public String ticketNo;
    public String insuranceNo;
    public String insuranceType;
    public String nationalityNo;
    public String ageType;
    public String custId;
    public String createTime;
    public String birthday;
    public String cardIssuePlaceNo;
    public String updateTime;
    public String givenname;
    public String surname;
    public String cardTypeNo;
    public String cardIssuePlace;
    public String cardType;
    public String id;
    public String cardExpired;
    public String nationality;
    public String gender;
    public String cardNum;
    public String passId;


    /**
     * Static field required by Parcelable. createFromParcel delegates to the protected Parcel
     * constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<JiPiaoChengkeEntity> CREATOR = new Creator<JiPiaoChengkeEntity>() {
        @Override
        public JiPiaoChengkeEntity createFromParcel(Parcel in) {
            return new JiPiaoChengkeEntity(in);
        }

        @Override
        public JiPiaoChengkeEntity[] newArray(int size) {
            return new JiPiaoChengkeEntity[size];
        }
    };

    /**
     * No-argument constructor that leaves every field null, for building a record by assignment.
     */
    public JiPiaoChengkeEntity(){

    }

    /**
     * Reads the strings by position only, because a Parcel keeps no field names. Reading birthday
     * before createTime, for example, would silently swap their values. A field written as null
     * comes back as null, because writeString records the null.
     */
    protected JiPiaoChengkeEntity(Parcel in) {
        ticketNo = in.readString();
        insuranceNo = in.readString();
        insuranceType = in.readString();
        nationalityNo = in.readString();
        ageType = in.readString();
        custId = in.readString();
        createTime = in.readString();
        birthday = in.readString();
        cardIssuePlaceNo = in.readString();
        updateTime = in.readString();
        givenname = in.readString();
        surname = in.readString();
        cardTypeNo = in.readString();
        cardIssuePlace = in.readString();
        cardType = in.readString();
        id = in.readString();
        cardExpired = in.readString();
        nationality = in.readString();
        gender = in.readString();
        cardNum = in.readString();
        passId = in.readString();
    }

    /**
     * Writes ticketNo first and passId last, matching the read order in the Parcel constructor.
     * The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketNo);
        dest.writeString(insuranceNo);
        dest.writeString(insuranceType);
        dest.writeString(nationalityNo);
        dest.writeString(ageType);
        dest.writeString(custId);
        dest.writeString(createTime);
        dest.writeString(birthday);
        dest.writeString(cardIssuePlaceNo);
        dest.writeString(updateTime);
        dest.writeString(givenname);
        dest.writeString(surname);
        dest.writeString(cardTypeNo);
        dest.writeString(cardIssuePlace);
        dest.writeString(cardType);
        dest.writeString(id);
        dest.writeString(cardExpired);
        dest.writeString(nationality);
        dest.writeString(gender);
        dest.writeString(cardNum);
        dest.writeString(passId);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Carries one house being edited from screen to screen as a Parcel. It holds the house id, an
 * edited flag, and three result objects. The result objects go through writeSerializable, so they
 * and everything they hold must be Serializable. The constructor reads the five values back in the
 * order writeToParcel wrote them.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.uhouzzbuy.model.HouseBaseInfoResult;
import com.braredex.uhouzzbuy.model.HouseInfoResult;
import com.braredex.uhouzzbuy.model.RentTimeResult;

/**
 * A house the user is editing, with the parts loaded so far; handed from one edit screen to the next.
 */
public class HouseInfo implements Parcelable {

    public String hid;
    public boolean isEdited;
    public HouseInfoResult houseInfoResult;
    public HouseBaseInfoResult houseBaseInfoResult;
    public RentTimeResult rentTimeResult;

    public HouseInfo() {
    }

    protected HouseInfo(Parcel in) {
        this.hid = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false, matching writeToParcel.
        this.isEdited = in.readByte() != 0;
        // Each cast matches the object written at the same position. A result written as null
        // reads back as null.
        this.houseInfoResult = (HouseInfoResult) in.readSerializable();
        this.houseBaseInfoResult = (HouseBaseInfoResult) in.readSerializable();
        this.rentTimeResult = (RentTimeResult) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hid);
        dest.writeByte(this.isEdited ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.houseInfoResult);
        dest.writeSerializable(this.houseBaseInfoResult);
        dest.writeSerializable(this.rentTimeResult);
    }

    public static final Creator<HouseInfo> CREATOR = new Creator<HouseInfo>() {
        @Override
        public HouseInfo createFromParcel(Parcel source) {
            return new HouseInfo(source);
        }

        @Override
        public HouseInfo[] newArray(int size) {
            return new HouseInfo[size];
        }
    };
}

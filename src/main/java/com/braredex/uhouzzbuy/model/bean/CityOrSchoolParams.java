/*
 * Parcelable wrapper for a single typeId string that defaults to an empty string. The parcel
 * carries only that one string.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CityOrSchoolParams implements Parcelable {

    public String typeId = "";

    public CityOrSchoolParams() {
    }

    protected CityOrSchoolParams(Parcel in) {
        typeId = in.readString();
    }

    public static final Creator<CityOrSchoolParams> CREATOR = new Creator<CityOrSchoolParams>() {
        // The platform finds this CREATOR by its name and calls it to rebuild instances from a
        // parcel.
        public CityOrSchoolParams createFromParcel(Parcel source) {
            return new CityOrSchoolParams(source);
        }

        public CityOrSchoolParams[] newArray(int size) {
            return new CityOrSchoolParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only typeId, matching the single readString in the Parcel constructor. A null
        // typeId is read back as null.
        dest.writeString(typeId);
    }
}

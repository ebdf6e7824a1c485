/*
 * Holds a title and a list of content strings, and can be flattened into an Android Parcel to pass
 * between components.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InsuranceDescEntity implements Parcelable {

    public String title;
    public List<String> content;

    public InsuranceDescEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes title, then the list; the Parcel constructor must read in this same order or the
        // values shift.
        dest.writeString(this.title);
        dest.writeStringList(this.content);
    }

    protected InsuranceDescEntity(Parcel in) {
        this.title = in.readString();
        // Rebuilds the list as a new ArrayList of strings.
        this.content = in.createStringArrayList();
    }

    public static final Creator<InsuranceDescEntity> CREATOR = new Creator<InsuranceDescEntity>() {
        @Override
        public InsuranceDescEntity createFromParcel(Parcel source) {
            return new InsuranceDescEntity(source);
        }

        @Override
        public InsuranceDescEntity[] newArray(int size) {
            return new InsuranceDescEntity[size];
        }
    };
}

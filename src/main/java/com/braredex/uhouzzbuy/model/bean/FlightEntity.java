/*
 * Gives a flight a Parcelable form so it can ride in an intent or bundle. writeToParcel writes
 * nothing and the Parcel constructor reads nothing, which keeps the two in step.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The flight of a ticket order; its fields are not read yet.
 */
public class FlightEntity implements Parcelable {

    public FlightEntity() {
    }

    protected FlightEntity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object from a parcel.
     */
    public static final Creator<FlightEntity> CREATOR = new Creator<FlightEntity>() {
        @Override
        public FlightEntity createFromParcel(Parcel source) {
            return new FlightEntity(source);
        }

        @Override
        public FlightEntity[] newArray(int size) {
            return new FlightEntity[size];
        }
    };
}

/*
 * Holds the voucher list together with usable, selectPosition and activityTitle, and parcels the
 * whole object so the list and the current pick travel between screens. DataEntity parcels its six
 * strings in field order. DaiJinQuan writes the typed list, a byte for usable, the int position
 * and then activityTitle, and its Parcel constructor reads them back in that same sequence.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.uhouzzbuy.model.BaseData;

import java.util.List;

/**
 * The user's vouchers, and which of them is picked for a booking.
 */
public class DaiJinQuan extends BaseData implements Parcelable {

    public List<DataEntity> data;
    public boolean usable;
    /**
     * Parcelled as a plain int and never checked against the size of data.
     */
    public int selectPosition;
    public String activityTitle;

    /** One voucher. */
    public static class DataEntity implements Parcelable {

        public String title;
        public String name;
        public String price;
        public String coupontype;
        public String status;
        public String expiredate;

        public DataEntity() {
        }

        /**
         * Reads the six strings in the order writeToParcel writes them, from title through
         * expiredate.
         */
        protected DataEntity(Parcel in) {
            this.title = in.readString();
            this.name = in.readString();
            this.price = in.readString();
            this.coupontype = in.readString();
            this.status = in.readString();
            this.expiredate = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.name);
            dest.writeString(this.price);
            dest.writeString(this.coupontype);
            dest.writeString(this.status);
            dest.writeString(this.expiredate);
        }

        /**
         * writeTypedList and createTypedArrayList in the outer class rely on this CREATOR to
         * rebuild each voucher.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }

    public DaiJinQuan() {
    }

    protected DaiJinQuan(Parcel in) {
        // createTypedArrayList rebuilds each element through DataEntity.CREATOR. A null list
        // written by writeTypedList comes back as null, not as an empty list.
        this.data = in.createTypedArrayList(DataEntity.CREATOR);
        // A boolean travels as a byte, with 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        this.usable = in.readByte() != 0;
        this.selectPosition = in.readInt();
        this.activityTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first because the Parcel constructor reads it first. The byte, the int and
        // the string follow in that same order.
        dest.writeTypedList(this.data);
        dest.writeByte(this.usable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectPosition);
        dest.writeString(this.activityTitle);
    }

    public static final Creator<DaiJinQuan> CREATOR = new Creator<DaiJinQuan>() {
        @Override
        public DaiJinQuan createFromParcel(Parcel source) {
            return new DaiJinQuan(source);
        }

        @Override
        public DaiJinQuan[] newArray(int size) {
            return new DaiJinQuan[size];
        }
    };
}

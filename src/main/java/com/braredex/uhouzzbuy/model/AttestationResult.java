/*
 * Carries a verification reply: code, message and a DataEntity of phone, content, status and an
 * image list. Both levels implement Parcelable so the reply can travel in a Bundle or Intent. Each
 * writeToParcel and its Parcel constructor must handle fields in exactly the same order, because a
 * Parcel is a positional stream with no field names.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttestationResult implements Parcelable {

    public int code;
    public String message;
    public DataEntity data;

    /**
     * Parcelable on its own, so the nested data can also be passed without the outer result.
     */
    public static class DataEntity implements Parcelable {
        public String phone;
        public String content;
        public String language;
        public String type;
        public String countrycode;
        public String status;
        /**
         * Written with writeStringList and read with createStringArrayList. A null list is
         * recorded as absent and read back as null.
         */
        public List<String> imagelist;

        public DataEntity() {
        }

        /**
         * Returning 0 declares that no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is phone, content, language, type, countrycode, status, imagelist. Swapping
         * any two would silently put one value into the other field on read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.phone);
            dest.writeString(this.content);
            dest.writeString(this.language);
            dest.writeString(this.type);
            dest.writeString(this.countrycode);
            dest.writeString(this.status);
            dest.writeStringList(this.imagelist);
        }

        /**
         * Reads mirror writeToParcel one for one. The first string goes to phone, the seventh item
         * becomes imagelist.
         */
        protected DataEntity(Parcel in) {
            this.phone = in.readString();
            this.content = in.readString();
            this.language = in.readString();
            this.type = in.readString();
            this.countrycode = in.readString();
            this.status = in.readString();
            this.imagelist = in.createStringArrayList();
        }

        /**
         * Android looks up this public static CREATOR by name when rebuilding a DataEntity from a
         * Parcel.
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

    /**
     * Used by the system to rebuild the outer result. newArray supplies typed arrays for array
     * reads.
     */
    public static final Creator<AttestationResult> CREATOR = new Creator<AttestationResult>() {
        @Override
        public AttestationResult createFromParcel(Parcel source) {
            return new AttestationResult(source);
        }

        @Override
        public AttestationResult[] newArray(int size) {
            return new AttestationResult[size];
        }
    };

    public AttestationResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is code as an int, then message, then the nested data, and the constructor below reads
     * them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // writeParcelable also records the class name, so a null data writes a marker that
        // readParcelable turns back into null.
        dest.writeParcelable(this.data, 0);
    }

    protected AttestationResult(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        // DataEntity's class loader is passed so readParcelable can load the nested class and find
        // its CREATOR.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

}

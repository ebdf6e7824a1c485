/*
 * Carries sign-in data through Android Parcels: a coin count, a total kept as text, and a list of
 * user entries. The outer result writes its payload as a nested Parcelable, the payload writes its
 * user list as a typed list, and each entry flattens to strings and ints. At every level
 * writeToParcel and the protected Parcel constructor handle fields in one fixed order, and CREATOR
 * objects let Parcel rebuild the nested levels. Reordering either side alone shifts every later
 * value into the wrong field.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SignInResult extends BaseData implements Parcelable {
    public DataEntity data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the payload, so readParcelable in the
        // constructor can find DataEntity's CREATOR through the given class loader; a null payload
        // comes back as null.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * The public no-arg constructor is how an instance is built outside a Parcel; data then starts
     * null.
     */
    public SignInResult() {
    }

    protected SignInResult(Parcel in) {
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SignInResult> CREATOR = new Parcelable.Creator<SignInResult>() {
        @Override
        public SignInResult createFromParcel(Parcel source) {
            return new SignInResult(source);
        }

        @Override
        public SignInResult[] newArray(int size) {
            return new SignInResult[size];
        }
    };

    public static class DataEntity implements Parcelable {
        public int goldCoinNumber;
        /**
         * signAllNumber is text while goldCoinNumber is an int, so each is parcelled with the
         * matching writeString or writeInt call.
         */
        public String signAllNumber;

        public List<ListEntity> list;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is int, string, typed list; the Parcel constructor below reads the values
            // in exactly this order.
            dest.writeInt(this.goldCoinNumber);
            dest.writeString(this.signAllNumber);
            // writeTypedList stores the length first and then calls each ListEntity's own
            // writeToParcel, so that class must keep its own read and write orders matched.
            dest.writeTypedList(this.list);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.goldCoinNumber = in.readInt();
            this.signAllNumber = in.readString();
            this.list = in.createTypedArrayList(ListEntity.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        public static class ListEntity implements Parcelable {
            /**
             * age is declared first but parcelled third, after cust_id and username. What matters
             * is that writeToParcel and the Parcel constructor agree, not the declaration order.
             */
            public int age;

            public String cust_id;
            public String username;

            public String birthday;
            public String sex;
            public String is_auth;
            public String profileimgurl;
            public String identity;
            public String school;
            public String identity_desc;
            public String identity_color;
            public String follower_num;
            public int focus_status;
            public int user_focus_status;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Eleven strings and three ints are written, fourteen values in all. The Parcel
                // constructor reads them back in the same order, so a new field has to go in at
                // the same position on both sides.
                dest.writeString(this.cust_id);
                dest.writeString(this.username);
                dest.writeInt(this.age);
                dest.writeString(this.birthday);
                dest.writeString(this.sex);
                dest.writeString(this.is_auth);
                dest.writeString(this.profileimgurl);
                dest.writeString(this.identity);
                dest.writeString(this.school);
                dest.writeString(this.identity_desc);
                dest.writeString(this.identity_color);
                dest.writeString(this.follower_num);
                dest.writeInt(this.focus_status);
                dest.writeInt(this.user_focus_status);
            }

            public ListEntity() {
            }

            /**
             * Values are read by position, because a Parcel stores no field names. A mismatch with
             * writeToParcel would not fail here; it would put values into the wrong fields.
             */
            protected ListEntity(Parcel in) {
                this.cust_id = in.readString();
                this.username = in.readString();
                this.age = in.readInt();
                this.birthday = in.readString();
                this.sex = in.readString();
                this.is_auth = in.readString();
                this.profileimgurl = in.readString();
                this.identity = in.readString();
                this.school = in.readString();
                this.identity_desc = in.readString();
                this.identity_color = in.readString();
                this.follower_num = in.readString();
                this.focus_status = in.readInt();
                this.user_focus_status = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<ListEntity> CREATOR = new Parcelable.Creator<ListEntity>() {
                @Override
                public ListEntity createFromParcel(Parcel source) {
                    return new ListEntity(source);
                }

                @Override
                public ListEntity[] newArray(int size) {
                    return new ListEntity[size];
                }
            };
        }
    }
}

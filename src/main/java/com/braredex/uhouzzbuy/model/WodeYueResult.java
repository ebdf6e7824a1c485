/*
 * Carries a DataEntity with a pay-password flag, a maximum withdrawal amount and a balance, and
 * makes both the wrapper and the entity Parcelable. The wrapper's parcel holds only the nested
 * DataEntity, written with writeParcelable and read back using DataEntity's class loader.
 * DataEntity writes and reads its three fields in a fixed order of int, int, String. The getters
 * and setters act on the same public fields, which can also be accessed directly.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WodeYueResult extends BaseData implements Parcelable {

    public DataEntity data;

    public WodeYueResult() {
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written, so a null data is recorded as a null marker and read back as null.
        dest.writeParcelable(this.data, 0);
    }

    protected WodeYueResult(Parcel in) {
        // The class loader lets readParcelable resolve DataEntity from the class name that
        // writeParcelable stored.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    public static final Creator<WodeYueResult> CREATOR = new Creator<WodeYueResult>() {
        @Override
        public WodeYueResult createFromParcel(Parcel source) {
            return new WodeYueResult(source);
        }

        @Override
        public WodeYueResult[] newArray(int size) {
            return new WodeYueResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor here pairs with writeToParcel at the bottom of the class, which comes
     * after the accessors; both must keep the same field order.
     */
    public static class DataEntity implements Parcelable {

        public int hasPayPassword;
        public int maxWithdraw;
        public String balance;

        public DataEntity() {
        }


        /**
         * The read order is int, int, String. For example, writing hasPayPassword 1, maxWithdraw
         * 500 and balance "20.00" yields those same three values here, but reordering either side
         * would mix them up.
         */
        protected DataEntity(Parcel in) {
            this.hasPayPassword = in.readInt();
            this.maxWithdraw = in.readInt();
            this.balance = in.readString();
        }


        /**
         * The platform uses this CREATOR to rebuild a DataEntity when the outer readParcelable
         * finds its class name.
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

        /**
         * These accessors read and write the same public fields, so a change through either path
         * changes the same value.
         */
        public int getHasPayPassword() {
            return hasPayPassword;
        }

        public void setHasPayPassword(int hasPayPassword) {
            this.hasPayPassword = hasPayPassword;
        }

        public int getMaxWithdraw() {
            return maxWithdraw;
        }

        public void setMaxWithdraw(int maxWithdraw) {
            this.maxWithdraw = maxWithdraw;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must stay int, int, String to match the reads in DataEntity(Parcel).
            dest.writeInt(this.hasPayPassword);
            dest.writeInt(this.maxWithdraw);
            dest.writeString(this.balance);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}

/*
 * Holds the list of cards or accounts the user has bound. Each entry can be written to a Parcel
 * and rebuilt from it, so entries can travel in an Intent or Bundle.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The bank cards and accounts the user has bound.
 */
public class BandBankListResult extends BaseData {

    public List<DataBean> data;

    /** One bound card or account. */
    public static class DataBean implements Parcelable {

        public String id;
        public String bankname;
        public String cardno;
        public String short_name;
        public String short_img;
        public String bg_img;
        public String withdrawtype;

        public DataBean() {
        }

        /**
         * Reads the seven strings in exactly the order writeToParcel writes them. Adding or moving
         * a field means changing both methods; otherwise values land in the wrong fields.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.bankname = in.readString();
            this.cardno = in.readString();
            this.short_name = in.readString();
            this.short_img = in.readString();
            this.bg_img = in.readString();
            this.withdrawtype = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.bankname);
            dest.writeString(this.cardno);
            dest.writeString(this.short_name);
            dest.writeString(this.short_img);
            dest.writeString(this.bg_img);
            dest.writeString(this.withdrawtype);
        }

        /**
         * Android uses this to rebuild entries from a Parcel, including typed lists of them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}

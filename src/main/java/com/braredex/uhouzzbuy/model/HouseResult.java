/*
 * Holds a house detail response: data carries the house's id, title, prices, thumbnail, school and
 * its rooms. The nested GroupInfo is a Parcelable, so a chat group can pass between screens. Its
 * writeToParcel writes five strings, and its Parcel constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.uhouzzbuy.model.bean.Room;

import java.util.List;

/**
 * A house's details with its group chat.
 */
public class HouseResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String id;
        public String title;
        public String sku;
        public String typeid;
        public String sign;
        public String price;
        /**
         * minprice is kept beside price as its own string and is not derived from rooms here.
         */
        public String minprice;
        public String rentunit;
        public String thumburl;
        public String schoolid;
        public String rid;
        public List<Room> rooms;

        /** The chat group of the house. */
        public static class GroupInfo implements Parcelable {

            public String group_id;
            public String conv_id;
            public String name;
            public String profileimgurl;
            public String cust_num;

            public GroupInfo() {
            }

            /**
             * Reads the five strings in the order writeToParcel writes them. Reordering either
             * side would swap values between fields, for example name and conv_id.
             */
            protected GroupInfo(Parcel in) {
                this.group_id = in.readString();
                this.conv_id = in.readString();
                this.name = in.readString();
                this.profileimgurl = in.readString();
                this.cust_num = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.group_id);
                dest.writeString(this.conv_id);
                dest.writeString(this.name);
                dest.writeString(this.profileimgurl);
                dest.writeString(this.cust_num);
            }

            /**
             * Android's Parcelable machinery uses this CREATOR to rebuild a GroupInfo and to size
             * typed arrays.
             */
            public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
                @Override
                public GroupInfo createFromParcel(Parcel source) {
                    return new GroupInfo(source);
                }

                @Override
                public GroupInfo[] newArray(int size) {
                    return new GroupInfo[size];
                }
            };
        }
    }
}

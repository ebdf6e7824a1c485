/*
 * Only the group element is defined here. DataEntityXX, nested inside GroupEntity inside
 * DataEntityXXX, is a Parcelable chat group that can pass between screens. writeToParcel writes
 * its five strings, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Roommate search results with their groups.
 */
public class SearchRoommateResult extends BaseData {

    public static class DataEntityXXX {

        public static class GroupEntity {

            public static class DataEntityXX implements Parcelable {

                public String group_id;
                public String conv_id;
                public String name;
                public String profileimgurl;
                public String cust_num;

                public DataEntityXX() {
                }

                /**
                 * The order must match writeToParcel: group_id, conv_id, name, profileimgurl,
                 * cust_num. A mismatch would put, for example, the name into conv_id.
                 */
                protected DataEntityXX(Parcel in) {
                    this.group_id = in.readString();
                    this.conv_id = in.readString();
                    this.name = in.readString();
                    this.profileimgurl = in.readString();
                    this.cust_num = in.readString();
                }

                @Override
                public int describeContents() {
                    // Returns 0 because no field holds a file descriptor.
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
                 * Android uses this CREATOR to rebuild a DataEntityXX from a Parcel and to make
                 * typed arrays of them.
                 */
                public static final Creator<DataEntityXX> CREATOR = new Creator<DataEntityXX>() {
                    @Override
                    public DataEntityXX createFromParcel(Parcel source) {
                        return new DataEntityXX(source);
                    }

                    @Override
                    public DataEntityXX[] newArray(int size) {
                        return new DataEntityXX[size];
                    }
                };
            }
        }
    }
}

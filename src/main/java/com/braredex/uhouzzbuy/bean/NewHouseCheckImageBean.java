/*
 * Groups media items under a type and a title, and each ListBean holds a thumbnail URL, house id,
 * item id, video URL and duration as strings. Both levels implement Parcelable. The outer class
 * writes its two strings and then the list through writeTypedList, and it reads the list back with
 * createTypedArrayList using ListBean.CREATOR.
 */
package com.braredex.uhouzzbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewHouseCheckImageBean implements Parcelable {

    public String type;
    public String title;
    public ArrayList<ListBean> list;

    protected NewHouseCheckImageBean(Parcel in) {
        type = in.readString();
        title = in.readString();
        // createTypedArrayList returns null when a null list was written, and otherwise a new
        // ArrayList of the same length.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewHouseCheckImageBean> CREATOR = new Creator<NewHouseCheckImageBean>() {
        @Override
        public NewHouseCheckImageBean createFromParcel(Parcel in) {
            return new NewHouseCheckImageBean(in);
        }

        @Override
        public NewHouseCheckImageBean[] newArray(int size) {
            return new NewHouseCheckImageBean[size];
        }
    };

    public static class ListBean  implements Parcelable{

        public String thumb_url;
        public String house_id;
        public String id;
        public String video_url;
        public String duration;

        /**
         * Reads id before house_id, the same order writeToParcel uses; both must change together
         * or the two ids swap.
         */
        protected ListBean(Parcel in) {
            thumb_url = in.readString();
            id = in.readString();
            house_id = in.readString();
            video_url = in.readString();
            duration = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumb_url);
            dest.writeString(id);
            dest.writeString(house_id);
            dest.writeString(video_url);
            dest.writeString(duration);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer class uses this CREATOR to rebuild each element of list.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}

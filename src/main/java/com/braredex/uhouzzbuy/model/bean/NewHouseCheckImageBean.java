/*
 * Groups media items under a type and a title. Each ListBean holds a thumbnail url, an id, a house
 * id, a video url and a duration string. Both classes are Parcelable: the outer class writes type,
 * title and then the list as a typed list, and its Parcel constructor reads them back in that
 * order, creating each item through ListBean.CREATOR.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewHouseCheckImageBean implements Parcelable {

    public String type;
    public String title;
    /**
     * Declared as ArrayList, the type createTypedArrayList returns. A null list round-trips as
     * null.
     */
    public ArrayList<ListBean> list;


    /**
     * The read order must match writeToParcel: type, title, then the list.
     */
    protected NewHouseCheckImageBean(Parcel in) {
        type = in.readString();
        title = in.readString();
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeTypedList(list);
    }

    /**
     * One list item. Its Parcel constructor and writeToParcel both use the order thumb_url, id,
     * house_id, video_url, duration.
     */
    public static class ListBean implements Parcelable {

        public String thumb_url;
        public String id;
        public String house_id;
        public String video_url;
        /**
         * Kept as a string. The shown code fixes no unit or format for it.
         */
        public String duration;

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
}

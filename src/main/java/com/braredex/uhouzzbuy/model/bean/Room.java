/*
 * Describes one room category, with a name, an ordering key and its list of rooms, and the
 * RoomsBean entries that hold each room's prices, dates, sizes and images. Both classes are
 * Parcelable: Room writes its three strings and then hands the list to writeTypedList, which calls
 * each RoomsBean's writeToParcel, and reading runs the same path back through the two CREATOR
 * objects. Any field added to either class must be written and read at the same position on both
 * sides.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 房间类型
 **/

public class Room implements Parcelable {
    public String id;
    public String name;
    public String sort; // 排序顺序 从小到大用于排序
    public List<RoomsBean> rooms;

    /**
     * Reads id, name, sort and rooms in the same order writeToParcel writes them; changing one side
     * alone corrupts the fields after it.
     */
    protected Room(Parcel in) {
        id = in.readString();
        name = in.readString();
        sort = in.readString();
        // Relies on RoomsBean.CREATOR to rebuild each element; a null list written by
        // writeTypedList comes back as null, not as an empty list.
        rooms = in.createTypedArrayList(RoomsBean.CREATOR);
    }

    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(sort);
        // Writes the element count and then each RoomsBean through its own writeToParcel; a null
        // list is written as a -1 count.
        dest.writeTypedList(rooms);
    }

    /**
     * One room's details, mostly as strings straight from JSON; its Parcel constructor and
     * writeToParcel list the fields in one fixed order that both must keep.
     */
    public static class RoomsBean implements Parcelable {

        public String id;
        public String hid;
        public String roomtype;
        public String title;
        public String capacity;
        public String thumburl;
        public String description;
        public String shortlyrent;
        public String amount;
        public String amount_day;
        public String datefrom;
        public String dateto;
        public String rentunit;
        public String status;
        public String rent_time;
        /**
         * 押金 可能是 [96各月]
         */
        public String deposit;
        public String room_status;
        public String bedtype;
        public String origin_amount;
        public String min_area;
        /**
         * 面积
         */
        public String area;
        public String bedsize;
        public String is_from;
        public String room_type_id;
        public String from_date;
        public String amount_string; // 可能是 月租
        public int single;
        /**
         * Maps the JSON key double onto this field, because double is a Java keyword and cannot be
         * a field name.
         */
        @SerializedName("double")
        public int doubleX;
        public List<String> imglist;
        public String stock;
        /**
         * beds and roomno are neither written nor read by the Parcel methods, so a RoomsBean
         * rebuilt from a Parcel has both as null.
         */
        public Object beds;
        public Object roomno;


        /**
         * Reads 26 strings, two ints, a string list and stock, in exactly writeToParcel's order; a
         * mismatch shifts every later field.
         */
        protected RoomsBean(Parcel in) {
            id = in.readString();
            hid = in.readString();
            roomtype = in.readString();
            title = in.readString();
            capacity = in.readString();
            thumburl = in.readString();
            description = in.readString();
            shortlyrent = in.readString();
            amount = in.readString();
            amount_day = in.readString();
            datefrom = in.readString();
            dateto = in.readString();
            rentunit = in.readString();
            status = in.readString();
            rent_time = in.readString();
            deposit = in.readString();
            room_status = in.readString();
            bedtype = in.readString();
            origin_amount = in.readString();
            min_area = in.readString();
            area = in.readString();
            bedsize = in.readString();
            is_from = in.readString();
            room_type_id = in.readString();
            from_date = in.readString();
            amount_string = in.readString();
            // The two int fields sit between the strings and the list; reading them with
            // readString here would misalign everything after them.
            single = in.readInt();
            doubleX = in.readInt();
            // createStringArrayList pairs with writeStringList below and returns null when a null
            // list was written.
            imglist = in.createStringArrayList();
            stock = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(hid);
            dest.writeString(roomtype);
            dest.writeString(title);
            dest.writeString(capacity);
            dest.writeString(thumburl);
            dest.writeString(description);
            dest.writeString(shortlyrent);
            dest.writeString(amount);
            dest.writeString(amount_day);
            dest.writeString(datefrom);
            dest.writeString(dateto);
            dest.writeString(rentunit);
            dest.writeString(status);
            dest.writeString(rent_time);
            dest.writeString(deposit);
            dest.writeString(room_status);
            dest.writeString(bedtype);
            dest.writeString(origin_amount);
            dest.writeString(min_area);
            dest.writeString(area);
            dest.writeString(bedsize);
            dest.writeString(is_from);
            dest.writeString(room_type_id);
            dest.writeString(from_date);
            dest.writeString(amount_string);
            dest.writeInt(single);
            dest.writeInt(doubleX);
            dest.writeStringList(imglist);
            dest.writeString(stock);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RoomsBean> CREATOR = new Creator<RoomsBean>() {
            @Override
            public RoomsBean createFromParcel(Parcel in) {
                return new RoomsBean(in);
            }

            @Override
            public RoomsBean[] newArray(int size) {
                return new RoomsBean[size];
            }
        };
    }
}

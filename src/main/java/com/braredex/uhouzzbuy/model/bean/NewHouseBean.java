/*
 * Describes a new house listing with address, price, rent, roi, city names, position strings and a
 * list of colored tags. The object can be written to a Parcel and rebuilt from it. writeToParcel
 * writes sale_mode as an int and the other scalars as strings, then the tag list, and the Parcel
 * constructor reads them in the same sequence. HousetagBean is itself Parcelable, so the list can
 * be written as a typed list and recreated through its CREATOR.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewHouseBean implements Parcelable {
    public String address;
    /**
     * The only int scalar. It is written with writeInt and read with readInt at the same second
     * position.
     */
    public int sale_mode;
    public String housetypeid;
    public String propertytype;
    public String sign;
    public String title;
    public String rid;
    public String rent;
    public String roi;
    public String chinesecity;
    /**
     * rg_posx and rg_posy are strings, so any numeric use needs parsing first.
     */
    public String rg_posx;
    public String price;
    public String rg_posy;
    public String typeid;
    public String id;
    public String thumburl;
    public String country_id;
    public String englishcity;
    /**
     * May be null. writeTypedList then records a null marker and createTypedArrayList returns
     * null, so an empty list and a missing list stay distinct after the round trip.
     */
    public List<HousetagBean> housetag;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The housetag list is written last and must stay last unless the constructor's read order
     * changes with it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeInt(this.sale_mode);
        dest.writeString(this.housetypeid);
        dest.writeString(this.propertytype);
        dest.writeString(this.sign);
        dest.writeString(this.title);
        dest.writeString(this.rid);
        dest.writeString(this.rent);
        dest.writeString(this.roi);
        dest.writeString(this.chinesecity);
        dest.writeString(this.rg_posx);
        dest.writeString(this.price);
        dest.writeString(this.rg_posy);
        dest.writeString(this.typeid);
        dest.writeString(this.id);
        dest.writeString(this.thumburl);
        dest.writeString(this.country_id);
        dest.writeString(this.englishcity);
        dest.writeTypedList(this.housetag);
    }

    /**
     * Empty constructor for building an instance by assignment. All fields start null except
     * sale_mode, which starts at 0.
     */
    public NewHouseBean() {
    }

    /**
     * Reads in write order. housetag is rebuilt as an ArrayList through HousetagBean.CREATOR.
     */
    protected NewHouseBean(Parcel in) {
        this.address = in.readString();
        this.sale_mode = in.readInt();
        this.housetypeid = in.readString();
        this.propertytype = in.readString();
        this.sign = in.readString();
        this.title = in.readString();
        this.rid = in.readString();
        this.rent = in.readString();
        this.roi = in.readString();
        this.chinesecity = in.readString();
        this.rg_posx = in.readString();
        this.price = in.readString();
        this.rg_posy = in.readString();
        this.typeid = in.readString();
        this.id = in.readString();
        this.thumburl = in.readString();
        this.country_id = in.readString();
        this.englishcity = in.readString();
        this.housetag = in.createTypedArrayList(HousetagBean.CREATOR);
    }

    public static final Parcelable.Creator<NewHouseBean> CREATOR = new Parcelable.Creator<NewHouseBean>() {
        @Override
        public NewHouseBean createFromParcel(Parcel source) {
            return new NewHouseBean(source);
        }

        @Override
        public NewHouseBean[] newArray(int size) {
            return new NewHouseBean[size];
        }
    };

    /**
     * A tag's name and color as strings. It is Parcelable so a list of tags can be nested in the
     * outer parcel.
     */
    public static class HousetagBean implements Parcelable {

        public String tagname;
        public String tag_color;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tagname);
            dest.writeString(this.tag_color);
        }

        public HousetagBean() {
        }

        /**
         * Reads tagname then tag_color, matching writeToParcel.
         */
        protected HousetagBean(Parcel in) {
            this.tagname = in.readString();
            this.tag_color = in.readString();
        }

        public static final Parcelable.Creator<HousetagBean> CREATOR = new Parcelable.Creator<HousetagBean>() {
            @Override
            public HousetagBean createFromParcel(Parcel source) {
                return new HousetagBean(source);
            }

            @Override
            public HousetagBean[] newArray(int size) {
                return new HousetagBean[size];
            }
        };
    }
}

/*
 * Holds a page of house results: a total row count, the request parameters and a list of HouseItem
 * entries. The outer class and RequestParams both implement Parcelable so the data can be handed
 * between Android components. The outer class writes totalRow and then nests RequestParams through
 * writeParcelable, and each class reads its fields back in the same order it wrote them.
 */
package com.braredex.uhouzzbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HouseWeexData implements Parcelable {

    public String totalRow;
    public RequestParams requestParams;
    public List<HouseItem> dataList;

    /**
     * Reads totalRow and then requestParams, mirroring writeToParcel; dataList is not part of the
     * parcel, so it stays null on the rebuilt object.
     */
    protected HouseWeexData(Parcel in) {
        totalRow = in.readString();
        requestParams = in.readParcelable(RequestParams.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalRow);
        // writeParcelable records the nested object's class name, so readParcelable can find
        // RequestParams.CREATOR through the class loader passed in.
        dest.writeParcelable(requestParams, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HouseWeexData> CREATOR = new Creator<HouseWeexData>() {
        @Override
        public HouseWeexData createFromParcel(Parcel in) {
            return new HouseWeexData(in);
        }

        @Override
        public HouseWeexData[] newArray(int size) {
            return new HouseWeexData[size];
        }
    };

    public static class RequestParams implements Parcelable{
        public String country_id;
        public String type_id;
        public String rid;
        public String school_id;

        /**
         * Fields are read as rid, type_id, country_id, school_id, which differs from declaration
         * order but matches writeToParcel; keep both in step or the ids swap.
         */
        protected RequestParams(Parcel in) {
            rid = in.readString();
            type_id = in.readString();
            country_id = in.readString();
            school_id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rid);
            dest.writeString(this.type_id);
            dest.writeString(this.country_id);
            dest.writeString(this.school_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RequestParams> CREATOR = new Creator<RequestParams>() {
            @Override
            public RequestParams createFromParcel(Parcel in) {
                return new RequestParams(in);
            }

            @Override
            public RequestParams[] newArray(int size) {
                return new RequestParams[size];
            }
        };
    }
}

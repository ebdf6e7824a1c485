/*
 * Holds list filter choices as five maps from integer keys to strings, plus a flag for whether any
 * filter is applied. The maps start empty, clearHashMap empties them and resets the flag, and the
 * whole state travels in a Parcel, each map by Java serialization and the flag as one byte.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 列表筛选数据
 **/

public class ShaiXuanBean implements Parcelable {

    public HashMap<Integer, String> mHashMap1 = new HashMap<>(); // 租长
    public HashMap<Integer, String> mHashMap2 = new HashMap<>(); // 整租 合租 单独房间
    public HashMap<Integer, String> mHashMap3 = new HashMap<>();
    public HashMap<Integer, String> mHashMap4 = new HashMap<>();
    public HashMap<Integer, String> mHashMap5 = new HashMap<>(); // 价格
    public boolean isFilter = false; // 是否是已经筛选过的、用于显示筛选条件是红色、未筛选条件是黑色


    public ShaiXuanBean() {
    }

    /**
     * Reads the five maps in writeToParcel's order; the casts are unchecked, and a null map
     * written there reads back as null.
     */
    protected ShaiXuanBean(Parcel in) {
        mHashMap1 = (HashMap<Integer, String>) in.readSerializable();
        mHashMap2 = (HashMap<Integer, String>) in.readSerializable();
        mHashMap3 = (HashMap<Integer, String>) in.readSerializable();
        mHashMap4 = (HashMap<Integer, String>) in.readSerializable();
        mHashMap5 = (HashMap<Integer, String>) in.readSerializable();
        isFilter = in.readByte() != 0;
    }

    public static final Creator<ShaiXuanBean> CREATOR = new Creator<ShaiXuanBean>() {
        @Override
        public ShaiXuanBean createFromParcel(Parcel in) {
            return new ShaiXuanBean(in);
        }

        @Override
        public ShaiXuanBean[] newArray(int size) {
            return new ShaiXuanBean[size];
        }
    };

    /**
     * Clears the existing maps in place rather than replacing them, so any other reference to
     * these maps sees them empty too.
     */
    public void clearHashMap() {
        mHashMap1.clear();
        mHashMap2.clear();
        mHashMap3.clear();
        mHashMap4.clear();
        mHashMap5.clear();
        isFilter = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mHashMap1);
        dest.writeSerializable(mHashMap2);
        dest.writeSerializable(mHashMap3);
        dest.writeSerializable(mHashMap4);
        dest.writeSerializable(mHashMap5);
        // true is written as 1 and false as 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isFilter ? 1 : 0));
    }
}

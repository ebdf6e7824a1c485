/*
 * Response body of the house list's filter groups. Each group, DataBeanX, is Parcelable. Its list
 * of filters goes into the Parcel as one serialized ArrayList, so DataBean and FiltersBean must
 * stay Serializable, or writing the parcel fails.
 */
package com.braredex.uhouzzbuy.result;

import com.braredex.uhouzzbuy.model.BaseData;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The filter groups of the house list, each with its filters and their values.
 */
public class FilterConditionResult extends BaseData {

    public List<DataBeanX> data;

    /** A group; Parcelable, as FilterConditionsFurtherActivity reads it from its intent. */
    public static class DataBeanX implements Parcelable {

        public String group_lang;
        public String group_description;
        public boolean group_is_expand;
        public List<DataBean> data;

        public DataBeanX() {
        }

        @SuppressWarnings("unchecked")
        protected DataBeanX(Parcel in) {
            group_lang = in.readString();
            group_description = in.readString();
            group_is_expand = in.readByte() != 0;
            // Reads back the ArrayList that writeToParcel serialized; the cast to List<DataBean>
            // is unchecked, hence the suppressed warning. A list written as null stays null.
            data = (List<DataBean>) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(group_lang);
            dest.writeString(group_description);
            dest.writeByte((byte) (group_is_expand ? 1 : 0));
            // Copies into an ArrayList because writeSerializable takes a Serializable, which List
            // is not. For example, a group with three filters goes out as one serialized ArrayList
            // of three DataBean objects.
            dest.writeSerializable(data == null ? null : new ArrayList<>(data));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBeanX> CREATOR = new Creator<DataBeanX>() {
            @Override
            public DataBeanX createFromParcel(Parcel in) {
                return new DataBeanX(in);
            }

            @Override
            public DataBeanX[] newArray(int size) {
                return new DataBeanX[size];
            }
        };

        /**
         * Serializable because the group writes its data list as one serialized object; the nested
         * FiltersBean must be Serializable too.
         */
        public static class DataBean implements Serializable {

            public int config_id;
            public String name_lang;
            public String tagset;
            public boolean is_multiple;
            public List<FiltersBean> filters;

            public static class FiltersBean implements Serializable {

                public int index;
                public String label_lang;
            }
        }
    }
}

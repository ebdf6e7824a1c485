/*
 * Holds buy-search filter options on top of BaseData. DataBean groups the single filters (house
 * type, price, distance, bathrooms, bedrooms, apartment type, rent type) with lists of facilities
 * and districts. Each nested filter class is Parcelable on its own, while BuyConditionResult and
 * DataBean are not. A single option can therefore be put into a Bundle or Intent, but the whole
 * result cannot. Every bean writes its strings in field order and reads them back in that same
 * order in its Parcel constructor.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 买的筛选过滤数据
 */

public class BuyConditionResult extends BaseData {

    public DataBean data;

    /**
     * facility and district are lists, and the others are one object each. Most filter classes
     * share the same four string fields but stay distinct types, so one option cannot be passed
     * where another kind is expected.
     */
    public static class DataBean {

        public List<FacilityBean> facility;
        public HouseTypeBean houseType;
        public PriceBean price;
        public DistanceBean distance;
        public BathroomsBean bathrooms;
        public BedroomsBean bedrooms;
        public ApartmentType apartmentType;
        public List<DistrictBean> district;
        public RentTypeBean rentType;


        /**
         * Uses three strings (district_id, type, district_name) instead of the four-field layout
         * of the other filters.
         */
        public static class DistrictBean implements Parcelable {

            public String district_id;
            public String type;
            public String district_name;

            /**
             * Returning 0 declares that no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Write order district_id, type, district_name must match the reads below. A Parcel
             * stores no names, so swapping two writes would put one value into the other field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.district_id);
                dest.writeString(this.type);
                dest.writeString(this.district_name);
            }

            /**
             * The empty constructor builds an unfilled option. The Parcel constructor is
             * protected, so only the class, its package and subclasses rebuild from a Parcel
             * directly.
             */
            public DistrictBean() {
            }

            /**
             * Reads in write order: first string to district_id, second to type, third to
             * district_name.
             */
            protected DistrictBean(Parcel in) {
                this.district_id = in.readString();
                this.type = in.readString();
                this.district_name = in.readString();
            }

            /**
             * Android finds this public static CREATOR by name when unparceling. newArray supplies
             * typed arrays for array reads.
             */
            public static final Creator<DistrictBean> CREATOR = new Creator<DistrictBean>() {
                @Override
                public DistrictBean createFromParcel(Parcel source) {
                    return new DistrictBean(source);
                }

                @Override
                public DistrictBean[] newArray(int size) {
                    return new DistrictBean[size];
                }
            };
        }

        /**
         * filterkey, filtername, valuename and value are written and read in that order. The same
         * layout repeats in the bedroom, bathroom, house type, distance, apartment type and
         * facility beans, so a field change here must be mirrored in both writeToParcel and the
         * Parcel constructor.
         */
        public static class RentTypeBean implements Parcelable {

            public String filterkey;
            public String filtername;
            public String valuename;
            public String value;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Four strings in declaration order. The constructor below consumes exactly four, in
             * the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.filterkey);
                dest.writeString(this.filtername);
                dest.writeString(this.valuename);
                dest.writeString(this.value);
            }

            public RentTypeBean() {
            }

            /**
             * Mirrors writeToParcel: the first string becomes filterkey, then filtername,
             * valuename and value.
             */
            protected RentTypeBean(Parcel in) {
                this.filterkey = in.readString();
                this.filtername = in.readString();
                this.valuename = in.readString();
                this.value = in.readString();
            }

            public static final Creator<RentTypeBean> CREATOR = new Creator<RentTypeBean>() {
                @Override
                public RentTypeBean createFromParcel(Parcel source) {
                    return new RentTypeBean(source);
                }

                @Override
                public RentTypeBean[] newArray(int size) {
                    return new RentTypeBean[size];
                }
            };
        }

        /**
         * Same four-field parcel layout as RentTypeBean, kept as its own type.
         */
        public static class BedroomsBean implements Parcelable {

            public String filterkey;
            public String filtername;
            public String valuename;
            public String value;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Adding a field here needs a matching read in the same position, or later reads shift
             * by one.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.filterkey);
                dest.writeString(this.filtername);
                dest.writeString(this.valuename);
                dest.writeString(this.value);
            }

            public BedroomsBean() {
            }

            /**
             * Reads back the four strings in the order they were written.
             */
            protected BedroomsBean(Parcel in) {
                this.filterkey = in.readString();
                this.filtername = in.readString();
                this.valuename = in.readString();
                this.value = in.readString();
            }

            public static final Creator<BedroomsBean> CREATOR = new Creator<BedroomsBean>() {
                @Override
                public BedroomsBean createFromParcel(Parcel source) {
                    return new BedroomsBean(source);
                }

                @Override
                public BedroomsBean[] newArray(int size) {
                    return new BedroomsBean[size];
                }
            };
        }

        /**
         * Same four-field parcel layout as RentTypeBean, kept as its own type for the bathrooms
         * filter.
         */
        public static class BathroomsBean implements Parcelable {

            public String filterkey;
            public String filtername;
            public String valuename;
            public String value;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Write order filterkey, filtername, valuename, value matches the constructor's reads.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.filterkey);
                dest.writeString(this.filtername);
                dest.writeString(this.valuename);
                dest.writeString(this.value);
            }

            public BathroomsBean() {
            }

            /**
             * Each read takes the next string, so its position alone decides the field it fills.
             */
            protected BathroomsBean(Parcel in) {
                this.filterkey = in.readString();
                this.filtername = in.readString();
                this.valuename = in.readString();
                this.value = in.readString();
            }

            public static final Creator<BathroomsBean> CREATOR = new Creator<BathroomsBean>() {
                @Override
                public BathroomsBean createFromParcel(Parcel source) {
                    return new BathroomsBean(source);
                }

                @Override
                public BathroomsBean[] newArray(int size) {
                    return new BathroomsBean[size];
                }
            };
        }

        /**
         * Same four-field parcel layout, used for the houseType filter.
         */
        public static class HouseTypeBean implements Parcelable {

            public String filterkey;
            public String filtername;
            public String valuename;
            public String value;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Order must stay identical to the reads in the Parcel constructor below.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.filterkey);
                dest.writeString(this.filtername);
                dest.writeString(this.valuename);
                dest.writeString(this.value);
            }

            public HouseTypeBean() {
            }

            /**
             * Reads the four strings in write order.
             */
            protected HouseTypeBean(Parcel in) {
                this.filterkey = in.readString();
                this.filtername = in.readString();
                this.valuename = in.readString();
                this.value = in.readString();
            }

            public static final Creator<HouseTypeBean> CREATOR = new Creator<HouseTypeBean>() {
                @Override
                public HouseTypeBean createFromParcel(Parcel source) {
                    return new HouseTypeBean(source);
                }

                @Override
                public HouseTypeBean[] newArray(int size) {
                    return new HouseTypeBean[size];
                }
            };
        }

        /**
         * Same four-field parcel layout, used for the distance filter.
         */
        public static class DistanceBean implements Parcelable {

            public String filterkey;
            public String filtername;
            public String valuename;
            public String value;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Order must stay identical to the reads in the Parcel constructor below.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.filterkey);
                dest.writeString(this.filtername);
                dest.writeString(this.valuename);
                dest.writeString(this.value);
            }

            public DistanceBean() {
            }

            /**
             * Reads the four strings in write order.
             */
            protected DistanceBean(Parcel in) {
                this.filterkey = in.readString();
                this.filtername = in.readString();
                this.valuename = in.readString();
                this.value = in.readString();
            }

            public static final Creator<DistanceBean> CREATOR = new Creator<DistanceBean>() {
                @Override
                public DistanceBean createFromParcel(Parcel source) {
                    return new DistanceBean(source);
                }

                @Override
                public DistanceBean[] newArray(int size) {
                    return new DistanceBean[size];
                }
            };
        }

        /**
         * Adds minval and maxval after the four shared fields, so six strings go into the parcel.
         */
        public static class PriceBean implements Parcelable {

            public String filterkey;
            public String filtername;
            public String valuename;
            public String value;
            public String minval;
            public String maxval;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Order is filterkey, filtername, valuename, value, minval, maxval. Dropping minval
             * from this side only would make the constructor read the maxval string into minval.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.filterkey);
                dest.writeString(this.filtername);
                dest.writeString(this.valuename);
                dest.writeString(this.value);
                dest.writeString(this.minval);
                dest.writeString(this.maxval);
            }

            public PriceBean() {
            }

            /**
             * Reads six strings in exactly the write order above.
             */
            protected PriceBean(Parcel in) {
                this.filterkey = in.readString();
                this.filtername = in.readString();
                this.valuename = in.readString();
                this.value = in.readString();
                this.minval = in.readString();
                this.maxval = in.readString();
            }

            public static final Creator<PriceBean> CREATOR = new Creator<PriceBean>() {
                @Override
                public PriceBean createFromParcel(Parcel source) {
                    return new PriceBean(source);
                }

                @Override
                public PriceBean[] newArray(int size) {
                    return new PriceBean[size];
                }
            };
        }

        /**
         * Declares only the protected Parcel constructor and no empty one, unlike the other filter
         * beans.
         */
        public static class ApartmentType implements Parcelable {

            public String filterkey;
            public String filtername;
            public String valuename;
            public String value;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Same four-field order as the other beans, matched by the constructor below.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.filterkey);
                dest.writeString(this.filtername);
                dest.writeString(this.valuename);
                dest.writeString(this.value);
            }

            /**
             * Reads filterkey, filtername, valuename and value in write order.
             */
            protected ApartmentType(Parcel in) {
                this.filterkey = in.readString();
                this.filtername = in.readString();
                this.valuename = in.readString();
                this.value = in.readString();
            }

            /**
             * createFromParcel can call the protected constructor because this CREATOR is nested
             * in the same class.
             */
            public static final Creator<ApartmentType> CREATOR = new Creator<ApartmentType>() {
                @Override
                public ApartmentType createFromParcel(Parcel source) {
                    return new ApartmentType(source);
                }

                @Override
                public ApartmentType[] newArray(int size) {
                    return new ApartmentType[size];
                }
            };
        }

        /**
         * Items of the facility list. Each one is parceled separately with the four-string layout.
         */
        public static class FacilityBean implements Parcelable {

            public String filterkey;
            public String filtername;
            public String valuename;
            public String value;

            @Override
            public int describeContents() {
                return 0;
            }



            /**
             * Write order filterkey, filtername, valuename, value matches the constructor's reads.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.filterkey);
                dest.writeString(this.filtername);
                dest.writeString(this.valuename);
                dest.writeString(this.value);
            }

            public FacilityBean() {
            }

            /**
             * Reads the four strings back in write order.
             */
            protected FacilityBean(Parcel in) {
                this.filterkey = in.readString();
                this.filtername = in.readString();
                this.valuename = in.readString();
                this.value = in.readString();
            }

            /**
             * Parcel.createTypedArrayList uses this CREATOR to rebuild a written list of
             * facilities item by item.
             */
            public static final Creator<FacilityBean> CREATOR = new Creator<FacilityBean>() {
                @Override
                public FacilityBean createFromParcel(Parcel source) {
                    return new FacilityBean(source);
                }

                @Override
                public FacilityBean[] newArray(int size) {
                    return new FacilityBean[size];
                }
            };
        }


    }
}

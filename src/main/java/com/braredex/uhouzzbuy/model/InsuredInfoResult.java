/*
 * Carries an insured person's record and an order contact record inside a code-and-message reply,
 * and makes the whole tree passable through an Android Parcel. writeToParcel on each level writes
 * its own fields and hands the same flags down to nested objects, and the matching protected
 * constructor reads them back in the same order. The platform rebuilds each class through its
 * CREATOR. DataEntity also holds an Opportunityinfo, which exists only in memory and is lost on a
 * round trip.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuredInfoResult implements Parcelable {

    public int code;
    public String message;
    public DataEntity data;

    public InsuredInfoResult() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of these classes put file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // data is written as a nested Parcelable; a null data is written as a null marker and
        // comes back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected InsuredInfoResult(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        // Passing the DataEntity class loader lets the Parcel find and build the nested type when
        // reading it back.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    /**
     * The platform calls this to rebuild single instances and arrays of this type from a Parcel.
     */
    public static final Creator<InsuredInfoResult> CREATOR = new Creator<InsuredInfoResult>() {
        @Override
        public InsuredInfoResult createFromParcel(Parcel source) {
            return new InsuredInfoResult(source);
        }

        @Override
        public InsuredInfoResult[] newArray(int size) {
            return new InsuredInfoResult[size];
        }
    };

    /**
     * Pairs the insured person with the order contact and a display status int.
     */
    public static class DataEntity implements Parcelable {

        public InsuranceEntity insurance;
        public OrderEntity order;
        public int insurance_show_status; //  优惠老用户不需要展示该信息
        // not written to the parcel
        public Opportunityinfo opportunityinfo;

        public DataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is insurance, order, then the status int, and the constructor below
            // reads in that sequence, so a new field must be added to both at the same position.
            dest.writeParcelable(this.insurance, flags);
            dest.writeParcelable(this.order, flags);
            dest.writeInt(this.insurance_show_status);
        }

        /**
         * opportunityinfo is not read, so a DataEntity rebuilt from a Parcel has it null even when
         * the sender had one.
         */
        protected DataEntity(Parcel in) {
            this.insurance = in.readParcelable(InsuranceEntity.class.getClassLoader());
            this.order = in.readParcelable(OrderEntity.class.getClassLoader());
            this.insurance_show_status = in.readInt();
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        /**
         * The insured person's id, name, birthday, gender and identity card fields, all kept as
         * strings.
         */
        public static class InsuranceEntity implements Parcelable {

            public String id;
            public String surname;
            public String givenname;
            public String birthday;
            public String gender;
            public String cardType;
            public String cardNum;

            public InsuranceEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Seven strings in a fixed order; the constructor reads them back one for one, and
                // null strings survive as null.
                dest.writeString(this.id);
                dest.writeString(this.surname);
                dest.writeString(this.givenname);
                dest.writeString(this.birthday);
                dest.writeString(this.gender);
                dest.writeString(this.cardType);
                dest.writeString(this.cardNum);
            }

            protected InsuranceEntity(Parcel in) {
                this.id = in.readString();
                this.surname = in.readString();
                this.givenname = in.readString();
                this.birthday = in.readString();
                this.gender = in.readString();
                this.cardType = in.readString();
                this.cardNum = in.readString();
            }

            public static final Creator<InsuranceEntity> CREATOR = new Creator<InsuranceEntity>() {
                @Override
                public InsuranceEntity createFromParcel(Parcel source) {
                    return new InsuranceEntity(source);
                }

                @Override
                public InsuranceEntity[] newArray(int size) {
                    return new InsuranceEntity[size];
                }
            };
        }

        /**
         * Contact record for the order: name, country with its code, phone, email, and the qq and
         * wechat fields.
         */
        public static class OrderEntity implements Parcelable {

            public String surname;
            public String givenname;
            public String country;
            public String countryCode;
            public String phone;
            public String email;
            public String qq;
            public String wechat;

            public OrderEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Eight strings; keep this order identical to the constructor's reads.
                dest.writeString(this.surname);
                dest.writeString(this.givenname);
                dest.writeString(this.country);
                dest.writeString(this.countryCode);
                dest.writeString(this.phone);
                dest.writeString(this.email);
                dest.writeString(this.qq);
                dest.writeString(this.wechat);
            }

            /**
             * Reads the eight strings back in the order they were written.
             */
            protected OrderEntity(Parcel in) {
                this.surname = in.readString();
                this.givenname = in.readString();
                this.country = in.readString();
                this.countryCode = in.readString();
                this.phone = in.readString();
                this.email = in.readString();
                this.qq = in.readString();
                this.wechat = in.readString();
            }

            public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
                @Override
                public OrderEntity createFromParcel(Parcel source) {
                    return new OrderEntity(source);
                }

                @Override
                public OrderEntity[] newArray(int size) {
                    return new OrderEntity[size];
                }
            };
        }

        /**
         * This is a non-static inner class, so each instance needs an enclosing DataEntity; it has
         * no Parcelable support and holds only fields.
         */
        public class Opportunityinfo{

                public String cust_id;
                public String hid; //关联房源ID
                public String ordertype; //Text 订单状态 1：询问中 2：审核通过 3：预成交 4：成交待支付 5：已支付 6：租赁中 7：租赁结束 8：取消预订 9：取消审核 10：拒绝订单（预约拒绝、关闭询问） 11：退房中 12：审核中 13:已退租 14：超时取消
                public String createtime; //Text 创建时间
                public String city;  //房源所在城市
                public String country; //房源所在国家
                public String city_id;
                public String country_id;
                public String school_id;
                public String school; //留学相关学校
                public String account_name; //申请人姓名
                public String account_phone; //申请人电话
                public String account_email; //申请人email
                public String account_qq; //申请人QQ
                public String account_wechat; //申请人wechat

                public String sf_user_name;
                public String sf_user_phone;
                public String sf_user_wechat;

                public String opp_sf_id;
                /**
                 * fromdate, budget and budget_unit stay raw strings; no date or number parsing
                 * happens here.
                 */
                public String fromdate;
                public String budget;
                public String budget_unit;
                /**
                 * status is a separate string from ordertype, whose coded values are listed above.
                 */
                public String  status;

        }
    }
}

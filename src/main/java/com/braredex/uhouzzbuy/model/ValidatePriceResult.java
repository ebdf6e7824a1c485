/*
 * Holds a response object with a status code, a message, a return URL and a nested DataEntity, and
 * makes it Parcelable so it can be marshalled between Android components. writeToParcel and the
 * Parcel constructor handle the four top-level fields in the same order: code, message, data,
 * returnurl. DataEntity follows the same pattern for its own fields, so the outer parcel embeds
 * the inner one through writeParcelable and readParcelable. CREATOR is what the platform calls to
 * rebuild instances. A new field must be written and read at the same position in both methods.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.uhouzzbuy.model.bean.FlightEntity;

import java.util.ArrayList;

public class ValidatePriceResult implements Parcelable {


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads fields back in exactly this order. Swapping two writes,
        // such as message before code, would make readInt consume string data and shift every
        // later field.
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // writeParcelable stores the DataEntity class name before its contents. A null data is
        // written as a null marker and comes back from readParcelable as null.
        dest.writeParcelable(this.data, 0);
        dest.writeString(this.returnurl);
    }

    public ValidatePriceResult() {
    }

    protected ValidatePriceResult(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        // DataEntity's class loader lets readParcelable resolve the class name stored by
        // writeParcelable.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.returnurl = in.readString();
    }

    /**
     * The platform finds this public static field by the name CREATOR when it unmarshals a
     * ValidatePriceResult.
     */
    public static final Parcelable.Creator<ValidatePriceResult> CREATOR = new Parcelable.Creator<ValidatePriceResult>() {
        @Override
        public ValidatePriceResult createFromParcel(Parcel source) {
            return new ValidatePriceResult(source);
        }

        @Override
        public ValidatePriceResult[] newArray(int size) {
            return new ValidatePriceResult[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }


    public int code;
    public String message;
    public DataEntity data;
    public String returnurl;

    public static class DataEntity implements Parcelable {

        public FlightEntity flight;
        public String sessionId;
        public int maxSeats;
        public String modifyMongoFlag;
        /**
         * Every price here is a String except rcptSendPrice, which is an int, so each one is
         * parcelled with writeString or writeInt to match.
         */
        public String insuranceUnitPrice;
        public String lifeInsuranceUnitPrice;
        public String rcptContent;
        public int rcptSendPrice;
        public String rcptSendTime;
        public String rcptSendMethod;
        public String insurancePrice;
        public String lifeInsurancePrice;
        public ArrayList<InsuranceDescEntity> insuranceDesc;
        public ArrayList<InsuranceDescEntity> lifeInsuranceDesc;


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match DataEntity(Parcel) field for field.
            dest.writeParcelable(this.flight, 0);
            dest.writeString(this.sessionId);
            dest.writeInt(this.maxSeats);
            dest.writeString(this.modifyMongoFlag);
            // The write order differs from the declaration order: the rcpt fields come before
            // insurancePrice, and the unit prices follow insuranceDesc. Only the read sequence in
            // DataEntity(Parcel) has to mirror it.
            dest.writeString(this.rcptContent);
            dest.writeInt(this.rcptSendPrice);
            dest.writeString(this.rcptSendTime);
            dest.writeString(this.rcptSendMethod);
            dest.writeString(this.insurancePrice);
            // writeTypedList writes the element count and then each element, or a count of -1 for
            // a null list. As a result, null stays null and an empty list stays empty after
            // reading.
            dest.writeTypedList(this.insuranceDesc);
            dest.writeString(this.insuranceUnitPrice);
            dest.writeString(this.lifeInsuranceUnitPrice);
            dest.writeString(this.lifeInsurancePrice);
            dest.writeTypedList(this.lifeInsuranceDesc);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.flight = in.readParcelable(FlightEntity.class.getClassLoader());
            this.sessionId = in.readString();
            this.maxSeats = in.readInt();
            this.modifyMongoFlag = in.readString();
            this.rcptContent = in.readString();
            this.rcptSendPrice = in.readInt();
            this.rcptSendTime = in.readString();
            this.rcptSendMethod = in.readString();
            this.insurancePrice = in.readString();
            // InsuranceDescEntity.CREATOR is passed because writeTypedList stores no class names,
            // so the creator must be supplied when reading.
            this.insuranceDesc = in.createTypedArrayList(InsuranceDescEntity.CREATOR);
            this.insuranceUnitPrice = in.readString();
            this.lifeInsuranceUnitPrice = in.readString();
            this.lifeInsurancePrice = in.readString();
            this.lifeInsuranceDesc = in.createTypedArrayList(InsuranceDescEntity.CREATOR);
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

        @Override
        public int describeContents() {
            return 0;
        }
    }
}

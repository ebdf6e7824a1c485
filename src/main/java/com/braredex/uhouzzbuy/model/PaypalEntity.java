/*
 * Holds one currency's payment figures as strings plus an int sort key, and implements Parcelable
 * so an instance can travel in an Android Parcel. writeToParcel writes all thirteen fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaypalEntity implements Parcelable {

	public String ratio;
	public String rid;
	public String currency_sign;
	public String currency_name;
	public String currency_name_en;
	public int currency_sort;
	public String rate;
	public String currency_amount;
	public String currency_fee;
	public String currency_price;
	public String pay_amount;
	public String pay_fee;
	public String currency_code;

	/**
	 * CREATOR is the static field Android uses to rebuild instances and arrays of this class from
	 * a Parcel.
	 */
	public static final Creator<PaypalEntity> CREATOR = new Creator<PaypalEntity>() {
		@Override
		public PaypalEntity createFromParcel(Parcel source) {
			return new PaypalEntity(source);
		}

		@Override
		public PaypalEntity[] newArray(int size) {
			return new PaypalEntity[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.ratio);
		dest.writeString(this.rid);
		dest.writeString(this.currency_sign);
		dest.writeString(this.currency_name);
		dest.writeString(this.currency_name_en);
		// currency_sort is the only int and is written sixth with writeInt. The constructor must
		// call readInt at that same slot, since a string read there would misalign the seven
		// fields that follow.
		dest.writeInt(this.currency_sort);
		dest.writeString(this.rate);
		dest.writeString(this.currency_amount);
		dest.writeString(this.currency_fee);
		dest.writeString(this.currency_price);
		dest.writeString(this.pay_amount);
		dest.writeString(this.pay_fee);
		dest.writeString(this.currency_code);
	}

	/**
	 * Public no-arg constructor lets callers create an instance and fill its fields directly,
	 * apart from the Parcel path.
	 */
	public PaypalEntity() {
	}

	/**
	 * Mirrors writeToParcel one read per field; adding a field means adding a write and a read at
	 * matching positions.
	 */
	protected PaypalEntity(Parcel in) {
		this.ratio = in.readString();
		this.rid = in.readString();
		this.currency_sign = in.readString();
		this.currency_name = in.readString();
		this.currency_name_en = in.readString();
		this.currency_sort = in.readInt();
		this.rate = in.readString();
		this.currency_amount = in.readString();
		this.currency_fee = in.readString();
		this.currency_price = in.readString();
		this.pay_amount = in.readString();
		this.pay_fee = in.readString();
		this.currency_code = in.readString();
	}
}

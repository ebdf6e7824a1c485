/*
 * Holds a code, a message and a list of DataBean entries, and makes both the result and each entry
 * Parcelable. writeToParcel writes code, message, then the list; the protected Parcel constructor
 * reads them back in that order and rebuilds the list with DataBean.CREATOR. Each class has only a
 * Parcel constructor, so instances come from CREATOR or from code that can reach the protected
 * constructor. DataBean also defines toString, equals and hashCode over its five string fields.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayRentSearchApartmentResult implements Parcelable {

	public int code;
	public String message;
	public List<DataBean> data;

	/**
	 * CREATOR is the static field Android looks up to rebuild a result or an array of results from
	 * a Parcel.
	 */
	public static final Creator<PayRentSearchApartmentResult> CREATOR = new Creator<PayRentSearchApartmentResult>() {
		@Override
		public PayRentSearchApartmentResult createFromParcel(Parcel source) {
			return new PayRentSearchApartmentResult(source);
		}

		@Override
		public PayRentSearchApartmentResult[] newArray(int size) {
			return new PayRentSearchApartmentResult[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.code);
		dest.writeString(this.message);
		// writeTypedList pairs with createTypedArrayList in the constructor. That call must be
		// given DataBean.CREATOR so each element is read in the same field order DataBean writes
		// it.
		dest.writeTypedList(this.data);
	}

	/**
	 * Reads in write order: int, string, then the typed list; changing one side without the other
	 * misreads every value after the change.
	 */
	protected PayRentSearchApartmentResult(Parcel in) {
		this.code = in.readInt();
		this.message = in.readString();
		this.data = in.createTypedArrayList(DataBean.CREATOR);
	}

	public static class DataBean implements Parcelable {

		public String hid;
		public String bid;
		public String title;
		public String country_id;
		public String sign;

		@Override
		public String toString() {
			// Prints each field in single quotes, so a null shows as hid='null' and can't be told
			// apart from the text "null".
			return "DataBean{" +
					"hid='" + hid + '\'' +
					", bid='" + bid + '\'' +
					", title='" + title + '\'' +
					", country_id='" + country_id + '\'' +
					", sign='" + sign + '\'' +
					'}';
		}

		/**
		 * Two entries are equal when all five fields match. Two nulls count as equal, and null
		 * against non-null as different. The check starts with an identity shortcut and returns
		 * false for null or any other class.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			DataBean dataBean = (DataBean) o;

			if (hid != null ? !hid.equals(dataBean.hid) : dataBean.hid != null) return false;
			if (bid != null ? !bid.equals(dataBean.bid) : dataBean.bid != null) return false;
			if (title != null ? !title.equals(dataBean.title) : dataBean.title != null) return false;
			if (country_id != null ? !country_id.equals(dataBean.country_id) : dataBean.country_id != null)
				return false;
			return sign != null ? sign.equals(dataBean.sign) : dataBean.sign == null;

		}

		@Override
		public int hashCode() {
			// Starts from hid's hash and folds in each later field as 31 * result + hash, with
			// null counting as 0. For example, hid "a" (hash 97) with the rest null gives 97 *
			// 31^4 = 89581537. Equal entries therefore hash alike, which keeps HashSet and HashMap
			// lookups consistent with equals.
			int result = hid != null ? hid.hashCode() : 0;
			result = 31 * result + (bid != null ? bid.hashCode() : 0);
			result = 31 * result + (title != null ? title.hashCode() : 0);
			result = 31 * result + (country_id != null ? country_id.hashCode() : 0);
			result = 31 * result + (sign != null ? sign.hashCode() : 0);
			return result;
		}

		/**
		 * Used both by Android to rebuild single entries and by the outer constructor's
		 * createTypedArrayList.
		 */
		public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
			@Override
			public DataBean createFromParcel(Parcel source) {
				return new DataBean(source);
			}

			@Override
			public DataBean[] newArray(int size) {
				return new DataBean[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes five strings in fixed order; the Parcel constructor below must read them in
			// exactly this order, or values land in the wrong fields.
			dest.writeString(this.hid);
			dest.writeString(this.bid);
			dest.writeString(this.title);
			dest.writeString(this.country_id);
			dest.writeString(this.sign);
		}

		protected DataBean(Parcel in) {
			this.hid = in.readString();
			this.bid = in.readString();
			this.title = in.readString();
			this.country_id = in.readString();
			this.sign = in.readString();
		}
	}
}

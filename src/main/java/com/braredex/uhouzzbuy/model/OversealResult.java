/*
 * Holds a code, a message and a list of DataBean entries. DataBean implements Parcelable, so
 * single entries can pass through an Android Parcel: writeToParcel writes its six fields, and
 * CREATOR rebuilds an entry by reading them back in the same order.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OversealResult {

	public int code;
	public String message;
	public List<DataBean> data;

	public static class DataBean implements Parcelable {
		public int country_id;
		public String chinesecountry;

		public String sign;

		public int loan_ratio;
		public String url;
		public String currency_code;

		/**
		 * CREATOR is the static field Android looks up to rebuild a DataBean or an array of them;
		 * it delegates to the Parcel constructor.
		 */
		public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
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
			// Returns 0 because no field holds a file descriptor.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order (int, string, string, int, string, string) must match the reads in
			// the Parcel constructor; a new field has to go at the same position in both, or every
			// later field is read into the wrong slot.
			dest.writeInt(this.country_id);
			dest.writeString(this.chinesecountry);
			dest.writeString(this.sign);
			dest.writeInt(this.loan_ratio);
			dest.writeString(this.url);
			dest.writeString(this.currency_code);
		}

		/**
		 * Public no-arg constructor lets callers create an entry and fill its fields directly,
		 * apart from the Parcel path.
		 */
		public DataBean() {
		}

		protected DataBean(Parcel in) {
			this.country_id = in.readInt();
			this.chinesecountry = in.readString();
			this.sign = in.readString();
			this.loan_ratio = in.readInt();
			this.url = in.readString();
			this.currency_code = in.readString();
		}
	}
}

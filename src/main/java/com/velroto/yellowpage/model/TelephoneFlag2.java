/*
 * Carries a flag type string and a count across an Android Parcel. writeToParcel writes type then
 * num, and readFromParcel reads them back in that same order, so the two must change together.
 * CREATOR rebuilds an instance through the Parcel constructor, which runs the empty constructor
 * before reading.
 */
package com.velroto.yellowpage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TelephoneFlag2 implements Parcelable {

	private String type;

	private int num;

	@Override
	public String toString() {
		return "TelephoneFlag [type=" + type + ", num=" + num + "]";
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeInt(num);
	}
	
	private void readFromParcel(Parcel source) {
		type = source.readString();
		num = source.readInt();
	}
	
	public static final Creator<TelephoneFlag2> CREATOR = new Creator<TelephoneFlag2>() {

		@Override
		public TelephoneFlag2 createFromParcel(Parcel source) {
			return new TelephoneFlag2(source);
		}

		@Override
		public TelephoneFlag2[] newArray(int size) {
			return new TelephoneFlag2[size];
		}
		
	};
	
	public TelephoneFlag2() {
		super();
	}

	public TelephoneFlag2(Parcel in) {
		this();
		readFromParcel(in);
	}
	
}

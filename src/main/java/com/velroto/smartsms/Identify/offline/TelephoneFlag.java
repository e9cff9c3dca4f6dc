/*
 * Holds one phone-number flag, made of an id, a type string and a count, as a plain bean that
 * Android can pass between components through a Parcel; writeToParcel and the private
 * readFromParcel must handle the three fields in the same order.
 */
package com.velroto.smartsms.Identify.offline;

import android.os.Parcel;
import android.os.Parcelable;

public class TelephoneFlag implements Parcelable {
	private int flagId;// @flagId
	private String type;// @flagType
	private int num; // @flagNum

	public int getFlagId() {
		return flagId;
	}

	public void setFlagId(int flagId) {
		this.flagId = flagId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public TelephoneFlag() {
	}

	protected TelephoneFlag(Parcel in) {
		readFromParcel(in);
	}

	public static final Creator<TelephoneFlag> CREATOR = new Creator<TelephoneFlag>() {
		@Override
		public TelephoneFlag createFromParcel(Parcel in) {
			return new TelephoneFlag(in);
		}

		@Override
		public TelephoneFlag[] newArray(int size) {
			return new TelephoneFlag[size];
		}
	};

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public String toString() {
		return "TelephoneFlag [fId=" + flagId + ",type=" + type + ", num=" + num
				+ "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel data carries no field names, so this order (int, string, int) must match
		// readFromParcel exactly or values land in the wrong fields.
		dest.writeInt(flagId);
		dest.writeString(type);
		dest.writeInt(num);
	}

	private void readFromParcel(Parcel src) {
		flagId = src.readInt();
		type = src.readString();
		num = src.readInt();

	}

}

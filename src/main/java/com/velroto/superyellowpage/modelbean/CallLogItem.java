/*
 * Holds one call-log entry (a number, an int type, a Date and an int tag) that can be passed
 * between Android components as a Parcel. writeToParcel writes the fields and readFromParcel reads
 * them back in the same order. CREATOR rebuilds items through the protected constructor. Changing
 * the field order in one of the two parcel methods without the other would scramble the values.
 */
package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CallLogItem implements Parcelable {
	
	private String number;
	private int type;
	private Date date;
	/**
	 * Only readFromParcel assigns telTag, so on an item built with the public constructor it stays
	 * 0.
	 */
	private int telTag;

	public CallLogItem() {
	}

	protected CallLogItem(Parcel in) {
		// Delegating keeps all reading in the one method that mirrors writeToParcel.
		readFromParcel(in);
	}

	public static final Creator<CallLogItem> CREATOR = new Creator<CallLogItem>() {
		@Override
		public CallLogItem createFromParcel(Parcel in) {
			return new CallLogItem(in);
		}

		@Override
		public CallLogItem[] newArray(int size) {
			return new CallLogItem[size];
		}
	};
	
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * Takes epoch milliseconds, as Date(long) does.
	 */
	public void setDate(long date) {
		this.date = new Date(date);
	}

	public int getTelTag() {
		return telTag;
	}
	
	/**
	 * Equality and hash use only number, never type, so a set of items keeps one entry per number
	 * whatever the type; a null number is allowed.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Starting at 1 with prime 31 gives 31 plus the number's hash, or just 31 for a null
		// number.
		result = prime * result + ((number == null) ? 0 : number.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing classes rather than using instanceof means a subclass instance never equals a
		// plain CallLogItem with the same number.
		if (getClass() != obj.getClass())
			return false;
		CallLogItem other = (CallLogItem) obj;
		if (number == null) {
			if (other.number != null)
				return false;
		} else if (!number.equals(other.number))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "CallLogItem [number=" + number + ", type=" + type + ", date=" + date + ", telTag=" + telTag + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.number);
		dest.writeInt(this.type);
		// A null date is written as -1, which readFromParcel turns back into null.
		dest.writeLong(this.date == null ? -1 : this.date.getTime());
		dest.writeInt(this.telTag);
	}

	/**
	 * Reads the fields back in the order writeToParcel writes them.
	 */
	protected void readFromParcel(Parcel in) {
		this.number = in.readString();
		this.type = in.readInt();
		long dateMillis = in.readLong();
		this.date = dateMillis == -1 ? null : new Date(dateMillis);
		this.telTag = in.readInt();
	}
}

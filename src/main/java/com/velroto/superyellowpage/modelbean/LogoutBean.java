/*
 * Carries a logout result made of a status code, a timestamp and a signature string, and can pass
 * through a Parcel. The Parcel constructor delegates to readFromParcel, which reads the three
 * fields in writeToParcel's order.
 */
package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoutBean implements Parcelable{

	/**
	 * Starts at -1 rather than 0, so a bean that was never filled reports -1 from getStatus.
	 */
	private int status = -1;
	private long timestamp;
	private String sig;
	
	public static final Creator<LogoutBean> CREATOR = new Creator<LogoutBean>() {
		@Override
		public LogoutBean createFromParcel(Parcel source) {
			return new LogoutBean(source);
		}

		@Override
		public LogoutBean[] newArray(int size) {
			return new LogoutBean[size];
		}
	};

	public LogoutBean() {
		super();
	}

	public LogoutBean(Parcel source) {
		readFromParcel(source);
	}
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public String getSig() {
		return sig;
	}
	public void setSig(String sig) {
		this.sig = sig;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeLong(timestamp);
		dest.writeString(sig);
		
	}
	/**
	 * The reads must stay int, long, string to match writeToParcel; sig comes back null if null
	 * was written.
	 */
	private void readFromParcel(Parcel in) {
		status = in.readInt();
		timestamp = in.readLong();
		sig = in.readString();
	}

	@Override
	public String toString() {
		return "LogoutBean [status=" + status + ", timestamp=" + timestamp
				+ ", sig=" + sig + "]";
	}
}

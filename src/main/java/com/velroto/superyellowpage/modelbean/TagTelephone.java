/*
 * Holds one tagged phone number with its tag text, an upload state and a timestamp string, and
 * carries it between Android components as a Parcelable. The CREATOR builds instances through the
 * Parcel constructor, which hands off to readFromParcel, so reading and writing must stay in the
 * same field order.
 */
package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标记过的电话号码数据封装bean
 * 
 */
public class TagTelephone implements Parcelable {
	private String number;
	private String markTag;
	/**
	 * Starts at 0 for objects made with the no-arg constructor; the Parcel constructor overwrites
	 * it with whatever int was written.
	 */
	private int uploaded = 0;// 是否已经上传标记到服务器

	private String timestamp;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMarkTag() {
		return markTag;
	}

	public void setMarkTag(String markTag) {
		this.markTag = markTag;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public int getUploaded() {
		return uploaded;
	}

	public void setUploaded(int uploaded) {
		this.uploaded = uploaded;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here (number, markTag, uploaded, timestamp) is the wire format, and
		// readFromParcel reads it back positionally.
		dest.writeString(this.number);
		dest.writeString(this.markTag);
		dest.writeInt(this.uploaded);
		dest.writeString(this.timestamp);
	}

	public static final Creator<TagTelephone> CREATOR = new Creator<TagTelephone>() {
		@Override
		public TagTelephone createFromParcel(Parcel source) {
			return new TagTelephone(source);
		}

		@Override
		public TagTelephone[] newArray(int size) {
			return new TagTelephone[size];
		}
	};

	// 从parcel构造
	public TagTelephone(Parcel source) {
		readFromParcel(source);
	}


	public TagTelephone() {
	}

	/**
	 * Must mirror writeToParcel exactly; swapping two reads would put values into the wrong fields
	 * without any error.
	 */
	private void readFromParcel(Parcel in) {
		this.number = in.readString();
		this.markTag = in.readString();
		this.uploaded = in.readInt();
		this.timestamp = in.readString();
	}

	@Override
	public String toString() {
		return "TagTelephone{" + "number='" + number + '\'' + ", markTag='" + markTag + '\'' + ", uploaded=" + uploaded
				+ ", timestamp='" + timestamp + '\'' + '}';
	}
}

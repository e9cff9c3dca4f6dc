/*
 * Models a directory phone entry: description, number, source, type, ranking and a flag, which can
 * be passed through a Parcel. Identity rests only on the number: equals and hashCode both use
 * telNum. So two entries with the same number but different descriptions count as one in a HashSet
 * or as the same key in a HashMap. Parcel order is three strings, two ints, then one string.
 */
package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 号码模型bean对象
 * 
 */
public class TelephoneNum implements Parcelable {
	private String telDesc;
	private String telNum;
	private String telSource;
	private int telType;
	private int telRanking;
	private String telFlag;

	public TelephoneNum() {
	}

	protected TelephoneNum(Parcel in) {
		readFromParcel(in);
	}

	public static final Creator<TelephoneNum> CREATOR = new Creator<TelephoneNum>() {
		@Override
		public TelephoneNum createFromParcel(Parcel in) {
			return new TelephoneNum(in);
		}

		@Override
		public TelephoneNum[] newArray(int size) {
			return new TelephoneNum[size];
		}
	};

	public String getTelDesc() {
		return telDesc;
	}

	public void setTelDesc(String telDesc) {
		this.telDesc = telDesc;
	}

	public String getTelNum() {
		return telNum;
	}

	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}

	public String getTelSource() {
		return telSource;
	}

	public void setTelSource(String telSource) {
		this.telSource = telSource;
	}

	public int getTelType() {
		return telType;
	}

	public void setTelType(int telType) {
		this.telType = telType;
	}

	public int getTelRanking() {
		return telRanking;
	}

	public void setTelRanking(int telRanking) {
		this.telRanking = telRanking;
	}

	public String getTelFlag() {
		return telFlag;
	}

	public void setTelFlag(String telFlag) {
		this.telFlag = telFlag;
	}

	@Override
	public String toString() {
		return "TelephoneNum [telDesc=" + telDesc + ", telNum=" + telNum + ", telSource=" + telSource + ", telType="
				+ telType + ", telRanking=" + telRanking + ", telFlag=" + telFlag + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.telDesc);
		dest.writeString(this.telNum);
		dest.writeString(this.telSource);
		dest.writeInt(this.telType);
		dest.writeInt(this.telRanking);
		dest.writeString(this.telFlag);
	}

	@Override
	public int hashCode() {
		// Kept in step with equals so that entries with equal numbers land in the same hash
		// bucket.
		return telNum.hashCode();
	}

	/** 只要号码是相同的,则认为TelephoneNum也就相同 */
	@Override
	public boolean equals(Object o) {
		// Any other object type, or null, falls through to Object.equals, which compares
		// references and so gives false for these inputs.
		if (o != null && o instanceof TelephoneNum) {
			TelephoneNum newNum = (TelephoneNum) o;
			return telNum.equals(newNum.getTelNum());
		}
		return super.equals(o);
	}

	/**
	 * Reads in the exact order of writeToParcel (desc, num, source, type, ranking, flag). It is
	 * protected so a subclass constructor could reuse it.
	 */
	protected void readFromParcel(Parcel in) {
		this.telDesc = in.readString();
		this.telNum = in.readString();
		this.telSource = in.readString();
		this.telType = in.readInt();
		this.telRanking = in.readInt();
		this.telFlag = in.readString();
	}

}

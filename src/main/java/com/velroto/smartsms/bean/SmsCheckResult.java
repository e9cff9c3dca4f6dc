/*
 * Carries the outcome of an SMS check as a Parcelable: a content type, a suggestion code, a
 * high-risk flag and a flag for containing a sensitive keyword. The ints are written as ints and
 * the booleans as single bytes, and readFromParcel reads them back in the same order.
 */
package com.velroto.smartsms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SmsCheckResult implements Parcelable {
	private int contentType;
	/** 警告级别：false -> 普通, true 高风险 */
	private boolean highrisk;
	private int suggestion;
	/** 是否含有敏感词：false不含有，true 含有敏感词 */
	private boolean hasInterceptKeyword;
	
	public SmsCheckResult() {}
	
	public SmsCheckResult(Parcel source) {
		readFromParcel(source);
	}
	
	public int getContentType() {
		return contentType;
	}
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
	public boolean isHighrisk() {
		return highrisk;
	}
	public void setHighrisk(boolean highrisk) {
		this.highrisk = highrisk;
	}
	public int getSuggestion() {
		return suggestion;
	}
	public void setSuggestion(int suggestion) {
		this.suggestion = suggestion;
	}
	public boolean isHasInterceptKeyword() {
		return hasInterceptKeyword;
	}
	public void setHasInterceptKeyword(boolean hasInterceptKeyword) {
		this.hasInterceptKeyword = hasInterceptKeyword;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(contentType);
		// Each boolean is packed into one byte, 1 for true and 0 for false, and must be read back
		// as a byte.
		dest.writeByte((byte) (highrisk ? 1 : 0));
		dest.writeInt(suggestion);
		dest.writeByte((byte) (hasInterceptKeyword ? 1 : 0));
	}
	
	private void readFromParcel(Parcel src) {
		contentType = src.readInt();
		// Only a byte of exactly 1 reads as true; any other value becomes false.
		highrisk = src.readByte() == 1;
		suggestion = src.readInt();
		hasInterceptKeyword = src.readByte() == 1;
	}
	
	/**
	 * Required CREATOR entry point; rebuilds an instance through the Parcel constructor.
	 */
	public static final Parcelable.Creator<SmsCheckResult> CREATOR = new Creator<SmsCheckResult>() {
		
		@Override
		public SmsCheckResult[] newArray(int size) {
			return new SmsCheckResult[size];
		}
		
		@Override
		public SmsCheckResult createFromParcel(Parcel source) {
			return new SmsCheckResult(source);
		}

	};
	
	@Override
	public String toString() {
		// Gives the default Object form (class name and hash), not the field values.
		return super.toString();
	}
}

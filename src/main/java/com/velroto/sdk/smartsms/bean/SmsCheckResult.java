/*
 * Carries the outcome of checking one SMS: a high-risk flag, an integer content label, an integer
 * handling suggestion and whether an intercept keyword matched. It is passed as a Parcelable, so
 * writeToParcel and readFromParcel must share one field order.
 */
package com.velroto.sdk.smartsms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 短信是否有风险的检查结果
 */
public class SmsCheckResult implements Parcelable {
	/** 是否有高风险 */
	private boolean highrisk;
	/** 短信内容标签 */
	private int contentType;//分类
	/** 处理建议 */
	private int suggestion;
	/** 是否包含拦截关键字 */
	private boolean hasInterceptKeyword;
	
	/**
	 * Both flags default to false and both integers to 0.
	 */
	public SmsCheckResult(){
	}
	
	public SmsCheckResult(Parcel in){
		readFromParcel(in);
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

	/**
	 * The wire order is contentType, highrisk, suggestion, hasInterceptKeyword, which differs from
	 * the declaration order; readFromParcel follows this order. Each boolean is sent as a single
	 * byte, 1 for true and 0 for false.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(contentType);
		dest.writeByte(highrisk ? (byte) 1 : (byte) 0);
		dest.writeInt(suggestion);
		dest.writeByte(hasInterceptKeyword ? (byte) 1 : (byte) 0);
	}

	private void readFromParcel(Parcel in){
		contentType = in.readInt();
		// Only a byte equal to 1 reads as true. Any other value, including 0, gives false.
		highrisk = (in.readByte() == 1) ? true : false;
		suggestion = in.readInt();
		hasInterceptKeyword = (in.readByte() == 1) ? true : false;
	}
	
	public static final Parcelable.Creator<SmsCheckResult> CREATOR = new Parcelable.Creator<SmsCheckResult>()
	{
		@Override
		public SmsCheckResult createFromParcel(Parcel source)
		{
			return new SmsCheckResult(source);
		}

		@Override
		public SmsCheckResult[] newArray(int size)
		{
			return new SmsCheckResult[size];
		}
	};

	/**
	 * Delegates to Object, so the text is the class name and hash code, not the field values.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

}

/*
 * Holds thirteen string fields describing a package's status, version and its full and patch
 * download details, and passes them between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order. readFromParcel, reached through CREATOR.createFromParcel and
 * the Parcel constructor, reads them back in that same order, so the two lists must stay aligned
 * or values land in the wrong fields. No field is checked or converted, so sizes, dates and counts
 * stay as text.
 */
package com.velroto.smartsms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageInfo implements Parcelable {
	/**
	 * Every field is a String that may be null; Parcel.writeString and readString carry null
	 * through, so unset fields come back as null after a round trip.
	 */
	private String status;
	private String info;
	private String version;
	private String full_url;
	private String full_md5;
	private String full_size;
	private String full_date;
	private String patch_url;
	private String patch_md5;
	private String patch_size;
	private String patch_date;
	private String total;
	private String result;
	
	
	

	@Override
	public String toString() {
		// Names every field by hand for logging, so a field added to the class must also be added
		// here.
		return "PackageInfo [status=" + status + ", info=" + info
				+ ", version=" + version + ", full_url=" + full_url
				+ ", full_md5=" + full_md5 + ", full_size=" + full_size
				+ ", full_date=" + full_date + ", patch_url=" + patch_url
				+ ", patch_md5=" + patch_md5 + ", patch_size=" + patch_size
				+ ", patch_date=" + patch_date + ", total=" + total
				+ ", result=" + result + "]";
	}

	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public PackageInfo() {
		
	}
	
	/**
	 * Used by CREATOR to rebuild an instance; the Parcel must be positioned at data written by
	 * writeToParcel.
	 */
	public PackageInfo(Parcel src) {
		readFromParcel(src);
	}
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getFull_url() {
		return full_url;
	}
	public void setFull_url(String full_url) {
		this.full_url = full_url;
	}
	public String getFull_md5() {
		return full_md5;
	}
	public void setFull_md5(String full_md5) {
		this.full_md5 = full_md5;
	}
	public String getFull_size() {
		return full_size;
	}
	public void setFull_size(String full_size) {
		this.full_size = full_size;
	}
	public String getFull_date() {
		return full_date;
	}
	public void setFull_date(String full_date) {
		this.full_date = full_date;
	}
	public String getPatch_url() {
		return patch_url;
	}
	public void setPatch_url(String patch_url) {
		this.patch_url = patch_url;
	}
	public String getPatch_md5() {
		return patch_md5;
	}
	public void setPatch_md5(String patch_md5) {
		this.patch_md5 = patch_md5;
	}
	public String getPatch_size() {
		return patch_size;
	}
	public void setPatch_size(String patch_size) {
		this.patch_size = patch_size;
	}
	public String getPatch_date() {
		return patch_date;
	}
	public void setPatch_date(String patch_date) {
		this.patch_date = patch_date;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the wire format: readFromParcel must read the same thirteen strings
		// in exactly this sequence.
		dest.writeString(status);
		dest.writeString(info);
		dest.writeString(version);
		dest.writeString(full_url);
		dest.writeString(full_md5);
		dest.writeString(full_size);
		dest.writeString(full_date);
		dest.writeString(patch_url);
		dest.writeString(patch_md5);
		dest.writeString(patch_size);
		dest.writeString(patch_date);
		dest.writeString(total);
		dest.writeString(result);
	}
	
	/**
	 * Mirrors writeToParcel field for field; reading any field out of order shifts every later
	 * value into the wrong field.
	 */
	private void readFromParcel(Parcel src) {
		status = src.readString();
		info = src.readString();
		version = src.readString();
		full_url = src.readString();
		full_md5 = src.readString();
		full_size = src.readString();
		full_date = src.readString();
		patch_url = src.readString();
		patch_md5 = src.readString();
		patch_size = src.readString();
		patch_date = src.readString();
		total = src.readString();
		result = src.readString();
	}
	
	/**
	 * Android looks up this public static field named CREATOR to unparcel the class;
	 * createFromParcel delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<PackageInfo> CREATOR = new Creator<PackageInfo>() {
		
		@Override
		public PackageInfo[] newArray(int size) {
			return new PackageInfo[size];
		}
		
		@Override
		public PackageInfo createFromParcel(Parcel source) {
			return new PackageInfo(source);
		}
	};
}

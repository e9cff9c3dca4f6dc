/*
 * Records one favorited shop with its upload, mark, delete and recommend flags, and passes it
 * between Android components as a Parcelable. The Parcel constructor reads shopId and the four int
 * fields in the same order writeToParcel writes them. date is not written, so a shop rebuilt from
 * a Parcel has a null date.
 */
package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class FavoritesShop implements Parcelable {

	/**
	 * createFromParcel goes through the protected Parcel constructor, and newArray only allocates
	 * an empty array of the given size.
	 */
	public static final Parcelable.Creator<FavoritesShop> CREATOR = new Parcelable.Creator<FavoritesShop>() {
		public FavoritesShop createFromParcel(Parcel parcel) {
			return new FavoritesShop(parcel);
		}

		public FavoritesShop[] newArray(int size) {
			return new FavoritesShop[size];
		}
	};

	private String shopId;
	private Date date;
	private int isUpload;//是否上传
	private int markId;//标记类型
	private int isDelete;//是否删除
	private int recommend;

	/**
	 * Reads one string and then four ints in writeToParcel's order. Reordering either side swaps
	 * flag values without any error; for example, markId could receive the isDelete value.
	 */
	protected FavoritesShop(Parcel parcel) {
		shopId = parcel.readString();
		isUpload = parcel.readInt();
		markId = parcel.readInt();
		isDelete = parcel.readInt();
		recommend = parcel.readInt();
	}


	public int getRecommend() {
		return recommend;
	}


	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}


	public int getIsDelete() {
		return isDelete;
	}


	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}


	public String getShopId() {
		return shopId;
	}


	public void setShopId(String shopId) {
		this.shopId = shopId;
	}


	public Date getDate() {
		return date;
	}


	public void setDate(Date date) {
		this.date = date;
	}


	public int getIsUpload() {
		return isUpload;
	}


	public void setIsUpload(int isUpload) {
		this.isUpload = isUpload;
	}


	public int getMarkId() {
		return markId;
	}


	public void setMarkId(int markId) {
		this.markId = markId;
	}

	public FavoritesShop() {
		super();
	}

	/**
	 * Sets all six fields directly with no checks; the int flags are stored as given, with no
	 * range enforced here.
	 */
	public FavoritesShop(String shopId, Date date, int isUpload, int markId,
			int isDelete, int recommend) {
		super();
		this.shopId = shopId;
		this.date = date;
		this.isUpload = isUpload;
		this.markId = markId;
		this.isDelete = isDelete;
		this.recommend = recommend;
	}

	/**
	 * Includes date, which the Parcel form drops, so this output can differ in that field before
	 * and after parcelling.
	 */
	@Override
	public String toString() {
		return "FavoritesShop{" + "shopId='" + shopId + '\'' + ", date=" + date
				+ ", isUpload=" + isUpload + ", markId=" + markId
				+ ", recommend=" + recommend + ", isDelete=" + isDelete + '}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(shopId);
		dest.writeInt(isUpload);
		dest.writeInt(markId);
		dest.writeInt(isDelete);
		dest.writeInt(recommend);
	}
}

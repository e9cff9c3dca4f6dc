/*
 * Groups a display title and a shop id with a list of ShopItem entries, which can be passed
 * through a Parcel. The list is written with writeTypedList and rebuilt with createTypedArrayList
 * using ShopItem.CREATOR, so ShopItem must itself be Parcelable.
 */
package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * top100数据模型
 */
public class Top100Data implements Parcelable {
	private String visualTitle; // 小标题
	private String shopId; // 门店id
	/**
	 * Starts empty for the no-arg constructor; the Parcel constructor replaces it, and a null list
	 * written by writeTypedList comes back as null.
	 */
	private ArrayList<ShopItem> shopData = new ArrayList<>(); // 店铺详情

	public Top100Data() {
	}


	protected Top100Data(Parcel in) {
		visualTitle = in.readString();
		shopId = in.readString();
		shopData = in.createTypedArrayList(ShopItem.CREATOR);
	}

	public String getVisualTitle() {
		return visualTitle;
	}

	public void setVisualTitle(String visualTitle) {
		this.visualTitle = visualTitle;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	/**
	 * Returns the live list rather than a copy, so changes made by the caller change this object.
	 */
	public ArrayList<ShopItem> getShopData() {
        return shopData;
    }

	public void setShopData(ArrayList<ShopItem> shopData) {
		this.shopData = shopData;
	}

	@Override
    public int describeContents() {
		return 0;
	}

	@Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(visualTitle);
		dest.writeString(shopId);
		// Written last, after the two strings, matching the read order in the Parcel constructor.
		dest.writeTypedList(shopData);
	}

	@Override
    public String toString() {
		return "Top100Data{" +
				"visualTitle='" + visualTitle + '\'' +
                    ", shopId='" + shopId + '\'' +
                    ", shopData=" + shopData +
                    '}';
	}


    public static final Creator<Top100Data> CREATOR = new Creator<Top100Data>() {
        @Override
        public Top100Data createFromParcel(Parcel in) {
			return new Top100Data(in);
		}

		@Override
		public Top100Data[] newArray(int size) {
			return new Top100Data[size];
        }
	};
}

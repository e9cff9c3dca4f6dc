/*
 * Bundles the lists that make up a home screen: hot and full category lists, service and
 * local-service items, promotions, nearby entries and frequent searches. writeToParcel writes them
 * as generic lists, and readFromParcel reads them back in the same order. That order differs from
 * the field declaration order because localsvcsList comes third.
 */
package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeEntity implements Parcelable {
	public List<Category> hotCatList;
	public List<ServiceItem> serviceList;
	public List<Promotion> promotionList;
	public List<Category> allCatList;
	public List<NearBy> nearByList;
	public List<String> freqSearch;
	public List<ServiceItem> localsvcsList;
	
	public static final Creator<HomeEntity> CREATOR = new Creator<HomeEntity>() {
		@Override
		public HomeEntity createFromParcel(Parcel source) {
			return new HomeEntity(source);
		}

		@Override
		public HomeEntity[] newArray(int size) {
			return new HomeEntity[size];
		}
	};

	public HomeEntity() {
		super();
	}

	public HomeEntity(Parcel source) {
		readFromParcel(source);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeList stores each element with a type tag, so element classes must be types Parcel
		// can write, such as Parcelable or String; a null list is written as a marker and reads
		// back as null.
		dest.writeList(hotCatList);
		dest.writeList(serviceList);
		dest.writeList(localsvcsList);
		dest.writeList(allCatList);
		dest.writeList(promotionList);
		dest.writeList(nearByList);
		dest.writeList(freqSearch);

	}
	
	/**
	 * Resolves element classes with this class's class loader, and the returned ArrayLists are
	 * assigned to typed fields unchecked. A mismatched order would put, for example, promotions
	 * into allCatList with no immediate error.
	 */
	private void readFromParcel(Parcel in) {
		hotCatList = in.readArrayList(getClass().getClassLoader());
		serviceList = in.readArrayList(getClass().getClassLoader());
		localsvcsList = in.readArrayList(getClass().getClassLoader());
		allCatList = in.readArrayList(getClass().getClassLoader());
		promotionList = in.readArrayList(getClass().getClassLoader());
		nearByList = in.readArrayList(getClass().getClassLoader());
		freqSearch = in.readArrayList(getClass().getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}

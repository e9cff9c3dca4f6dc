/*
 * Holds one yellow-page entry (contact details, labels, tags, menus, child entries and a
 * TelephoneFlag2) and carries it across a Parcel. writeToParcel and readFromParcel walk all 22
 * fields in one shared order, and CREATOR rebuilds items through the Parcel constructor. Equality
 * and hashing depend only on the phone number, so items can be deduplicated by number in
 * hash-based collections.
 */
package com.velroto.yellowpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velroto.smartsms.bean.ContentInfo;
import com.velroto.sdk.smartsms.bean.Menu;

import java.util.List;

public class YellowPageItem implements Parcelable {

	private String id;

	private String logo;

	private String areaCode;

	private String address;

	private String phoneNumber;

	private String date;

	private long timestamp;

	private String city;

	private String name;

	private List<String> tags;

	private ContentInfo contentInfo;

	private List<YellowPageItem> children;

	private List<String> labels;

	private String description;

	private TelephoneFlag2 flag;

	private String type;

	/**
	 * -1 is the default for sortOrder and priority in an item not read from a parcel.
	 */
	private int sortOrder = -1;
	
	private String website;

	private int priority = -1;

	private List<Menu> menus;

	private List<Menu> subMenus;

	private List<List<Menu>> menuGroups;

	public YellowPageItem() {
		super();
	}

	/**
	 * Used by CREATOR; the fields start from their defaults, then the parcel overwrites every one
	 * of them.
	 */
	public YellowPageItem(Parcel in) {
		this();
		readFromParcel(in);
	}
	
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public void setContentInfo(ContentInfo contentInfo) {
		this.contentInfo = contentInfo;
	}

	public static final Creator<YellowPageItem> CREATOR = new Creator<YellowPageItem>() {

		@Override
		public YellowPageItem createFromParcel(Parcel source) {
			return new YellowPageItem(source);
		}

		@Override
		public YellowPageItem[] newArray(int size) {
			return new YellowPageItem[size];
		}

	};

	/**
	 * Reads in exactly the order writeToParcel writes. A new field must sit at the same position
	 * in both methods, or every later value is read from the wrong slot.
	 */
	private void readFromParcel(Parcel source) {
		id = source.readString();
		areaCode = source.readString();
		address = source.readString();
		phoneNumber = source.readString();
		date = source.readString();
		timestamp = source.readLong();
		city = source.readString();
		name = source.readString();
		type = source.readString();
		sortOrder = source.readInt();
		priority = source.readInt();
		logo = source.readString();
		// Nested parcelables and lists are resolved with this class's loader, and the lists come
		// back as raw ArrayLists assigned without element type checks.
		flag = (TelephoneFlag2) source.readParcelable(getClass().getClassLoader());
		menuGroups = source.readArrayList(getClass().getClassLoader());
		menus = source.readArrayList(getClass().getClassLoader());
		subMenus = source.readArrayList(getClass().getClassLoader());
		website = source.readString();
		description = source.readString();
		tags = source.readArrayList(getClass().getClassLoader());
		contentInfo = (ContentInfo) source.readParcelable(getClass().getClassLoader());
		children = source.readArrayList(getClass().getClassLoader());
		labels = source.readArrayList(getClass().getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(areaCode);
		dest.writeString(address);
		dest.writeString(phoneNumber);
		dest.writeString(date);
		dest.writeLong(timestamp);
		dest.writeString(city);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeInt(sortOrder);
		dest.writeInt(priority);
		dest.writeString(logo);
		// The nested parcelable writes pass PARCELABLE_WRITE_RETURN_VALUE rather than the incoming
		// flags.
		dest.writeParcelable(flag, PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeList(menuGroups);
		dest.writeList(menus);
		dest.writeList(subMenus);
		dest.writeString(website);
		dest.writeString(description);
		dest.writeList(tags);
		dest.writeParcelable(contentInfo, PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeList(children);
		dest.writeList(labels);
	}
	
	@Override
	public int hashCode() {
		// consistent with equals(), which compares phone numbers
		return phoneNumber == null ? 0 : phoneNumber.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		// Two items with the same phone number are equal whatever their other fields, e.g. two
		// entries for 12345 with different names, and two items with no number are also equal. Any
		// other type falls to Object.equals, which compares identity.
		if (o instanceof YellowPageItem) {
			YellowPageItem other = (YellowPageItem) o;
			return phoneNumber == null ? other.getPhoneNumber() == null : phoneNumber.equals(other.getPhoneNumber());
		}
		return super.equals(o);
	}
}

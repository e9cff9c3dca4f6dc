/*
 * Carries fields parsed from one message (order, status, name, phone number, two menu lists, raw
 * text, title and an ordered key/value map) between Android components as a Parcelable.
 * writeToParcel and readFromParcel share one fixed field sequence, and CREATOR rebuilds instances
 * through the Parcel constructor, which runs readFromParcel. Getters return the live lists and
 * map, so edits made by callers change this object.
 */
package com.velroto.smartsms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parcelable holder of parsed message content. Everything but smsValues crosses a Parcel.
 */
public class ContentInfo implements Parcelable {
	private Order order;
	private String status;//订单状态
	private String name;//用户姓名
	private String tel;//手机号
	private List<SmsMenu> service = new ArrayList<>();
	private List<SmsMenu> instruction = new ArrayList<>();
	private String rawcontent;
	private String orderTitle;
	/**
	 * Built as a LinkedHashMap despite the HashMap type, so insertion order is kept and survives
	 * the Parcel round trip.
	 */
	private HashMap<String,String> orderMap = new LinkedHashMap<>();
	private SmsValues smsValues;
	public String getOrderTitle() {
		return orderTitle;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}
	public ContentInfo() {
	}
	/**
	 * smsValues is not in the Parcel and is null after unparceling.
	 */
	public ContentInfo(Parcel in) {
		readFromParcel(in);
	}
	public SmsValues getSmsValues() {
		return smsValues;
	}

	public void setSmsValues(SmsValues smsValues) {
		this.smsValues = smsValues;
	}

	public HashMap<String,String> getOrderMap() {
		return orderMap;
	}
	/**
	 * An existing key gets its value replaced but keeps its original position in the map.
	 */
	public void addOrderItem(String key,String value){
		this.orderMap.put(key,value);
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public List<SmsMenu> getService() {
		return service;
	}

	public void setService(List<SmsMenu> service) {
		this.service = service;
	}

	public List<SmsMenu> getInstruction() {
		return instruction;
	}

	public void setInstruction(List<SmsMenu> instruction) {
		this.instruction = instruction;
	}

	public String getRawcontent() {
		return rawcontent;
	}

	public void setRawcontent(String rawcontent) {
		this.rawcontent = rawcontent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is the wire format, so readFromParcel must read the same types in the same
		// order.
		dest.writeParcelable(order, 0);
		dest.writeString(status);
		dest.writeString(name);
		dest.writeString(tel);
		dest.writeList(service);
		dest.writeList(instruction);
		dest.writeString(rawcontent);
		dest.writeString(orderTitle);
		// The map is written as a count followed by alternating keys and values, e.g. {a=1, b=2}
		// becomes 2, a, 1, b, 2.
		dest.writeInt(orderMap.size());
		for (Map.Entry<String, String> item : orderMap.entrySet()) {
			dest.writeString(item.getKey());
			dest.writeString(item.getValue());
		}
	}
	private void readFromParcel(Parcel in) {
		// The class's own loader resolves the Order and SmsMenu classes stored in the Parcel; the
		// lists read below replace the empty defaults and come back null if null was written.
		order = in.readParcelable(getClass().getClassLoader());
		status = in.readString();
		name = in.readString();
		tel = in.readString();
		service = in.readArrayList(getClass().getClassLoader());
		instruction = in.readArrayList(getClass().getClassLoader());
		rawcontent = in.readString();
		orderTitle = in.readString();
		// Java evaluates put's arguments left to right, so each key is read before its value; a
		// count of zero leaves the map empty.
		for (int i = in.readInt(); i > 0; i--) {
			orderMap.put(in.readString(), in.readString());
		}
	}

	@Override
	public String toString() {
		// orderTitle and smsValues are left out of the string.
		return "ContentInfo{" +
				"order=" + order +
				", status='" + status + '\'' +
				", name='" + name + '\'' +
				", tel='" + tel + '\'' +
				", service=" + service +
				", instruction=" + instruction +
				", rawcontent='" + rawcontent + '\'' +
				", orderMap=" + orderMap +
				'}';
	}

	public static final Creator<ContentInfo> CREATOR = new Creator<ContentInfo>() {
		@Override
		public ContentInfo createFromParcel(Parcel in) {
			return new ContentInfo(in);
		}

		@Override
		public ContentInfo[] newArray(int size) {
			return new ContentInfo[size];
		}
	};
}

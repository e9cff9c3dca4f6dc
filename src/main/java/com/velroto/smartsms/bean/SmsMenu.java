package com.velroto.smartsms.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.velroto.supersms.utill.utillFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One menu or service item of a sender or a card. Top-level items have pid 0 and carry their
 * children in subList.
 */
public class SmsMenu implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;

	public static final String ACTION_RECHARGE = "recharge";
	public static final String ACTION_SMS = "sms";
	public static final String ACTION_SMS_JUMP = "sms_jump";
	public static final String ACTION_CLIPBOARD = "copy";
	public static final String ACTION_CALL = "call";
	public static final String ACTION_CALENDAR = "calendar";
	public static final String ACTION_ALARM = "alarm";
	public static final String ACTION_DOWNLOAD = "download";
	public static final String ACTION_VIEW = "android.intent.action.VIEW";

	public static final String TYPE_SERVICE = "yellowpage/service";
	public static final String TYPE_NEARLIST = "yellowpage/nearlist";
	public static final String TYPE_DETAIL = "yellowpage/detail";
	public static final String TYPE_BROWSER = "external/browser";
	public static final String TYPE_THIRDAPP = "external/thirdapp";
	public static final String TYPE_DOWNLOAD = "external/download";

	private int id;
	private int pid;
	private int priority;
	private String title;
	private String action;
	private String data;
	private String type;
	private String category;
	private String pkg;
	private String correlation;
	private List<SmsMenu> subList;

	public SmsMenu() {
	}

	protected SmsMenu(Parcel in) {
		id = in.readInt();
		pid = in.readInt();
		priority = in.readInt();
		title = in.readString();
		action = in.readString();
		data = in.readString();
		type = in.readString();
		category = in.readString();
		pkg = in.readString();
		correlation = in.readString();
		subList = in.createTypedArrayList(CREATOR);
	}

	/**
	 * 执行菜单的动作
	 */
	public static void startAction(Context context, SmsMenu menu) {
		utillFactory.createUtillApi().startAction(menu, context);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getPkg() {
		return pkg;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public void setCorrelation(String correlation) {
		this.correlation = correlation;
	}

	public List<SmsMenu> getSubList() {
		return subList;
	}

	public void setSubList(List<SmsMenu> subList) {
		this.subList = subList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(pid);
		dest.writeInt(priority);
		dest.writeString(title);
		dest.writeString(action);
		dest.writeString(data);
		dest.writeString(type);
		dest.writeString(category);
		dest.writeString(pkg);
		dest.writeString(correlation);
		dest.writeTypedList(subList);
	}

	public static final Creator<SmsMenu> CREATOR = new Creator<SmsMenu>() {
		@Override
		public SmsMenu createFromParcel(Parcel in) {
			return new SmsMenu(in);
		}

		@Override
		public SmsMenu[] newArray(int size) {
			return new SmsMenu[size];
		}
	};

	@Override
	public String toString() {
		return "SmsMenu{" +
				"id=" + id +
				", pid=" + pid +
				", priority=" + priority +
				", title='" + title + '\'' +
				", action='" + action + '\'' +
				", data='" + data + '\'' +
				", type='" + type + '\'' +
				", category='" + category + '\'' +
				", pkg='" + pkg + '\'' +
				", subList=" + subList +
				'}';
	}
}

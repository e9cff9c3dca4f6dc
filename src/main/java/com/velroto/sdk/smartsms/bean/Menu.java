package com.velroto.sdk.smartsms.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 号码或卡片的菜单项。pid为0的是一级菜单，其子菜单在subList中。
 */
public class Menu implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String ACTION_RECHARGE = "recharge";
	public static final String ACTION_SMS = "sms";
	public static final String ACTION_SMS_JUMP = "sms_jump";
	public static final String ACTION_CLIPBOARD = "copy";
	public static final String ACTION_CALL = "call";
	public static final String ACTION_CALENDAR = "calendar";
	public static final String ACTION_ALARM = "alarm";
	public static final String ACTION_VIEW = "android.intent.action.VIEW";

	public static final String TYPE_SERVICE = "yellowpage/service";
	public static final String TYPE_NEARLIST = "yellowpage/nearlist";
	public static final String TYPE_DETAIL = "yellowpage/detail";
	public static final String TYPE_BROWSER = "external/browser";
	public static final String TYPE_THIRDAPP = "external/thirdapp";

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
	private List<Menu> subList;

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

	public List<Menu> getSubList() {
		return subList;
	}

	public void setSubList(List<Menu> subList) {
		this.subList = subList;
	}

	@Override
	public String toString() {
		return "Menu [id=" + id + ", pid=" + pid + ", priority=" + priority + ", title=" + title
				+ ", action=" + action + ", data=" + data + ", type=" + type + ", category="
				+ category + ", pkg=" + pkg + ", subList=" + subList + "]";
	}
}

package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velroto.smartsms.Identify.offline.ActionMenu;

/**
 * 首页服务项
 */
public class ServiceItem implements Parcelable {

	private String id;
	private String title;
	private String subTitle;
	private String icon;
	private String link;
	private String label;
	private int isNew;
	private ActionMenu actionMenu;

	public ServiceItem() {
	}

	protected ServiceItem(Parcel in) {
		readFromParcel(in);
	}

	public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
		@Override
		public ServiceItem createFromParcel(Parcel in) {
			return new ServiceItem(in);
		}

		@Override
		public ServiceItem[] newArray(int size) {
			return new ServiceItem[size];
		}
	};

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setNew(int isNew) {
		this.isNew = isNew;
	}

	public ActionMenu getActionMenu() {
		return actionMenu;
	}

	public void setActionMenu(ActionMenu actionMenu) {
		this.actionMenu = actionMenu;
	}

	/**
	 * The same entry as a Category, so it can sit in the hot-category grid.
	 */
	public Category toCategory() {
		Category category = new Category();
		category.setId(id);
		category.setName(title);
		category.setSubTitle(subTitle);
		category.setIcon(icon);
		category.setLink(link);
		category.setLabel(label);
		category.setNew(isNew);
		category.setActionMenu(actionMenu);
		return category;
	}

	@Override
	public String toString() {
		return "ServiceItem [id=" + id + ", title=" + title + ", subTitle=" + subTitle + ", icon=" + icon
				+ ", link=" + link + ", label=" + label + ", isNew=" + isNew + ", actionMenu=" + actionMenu
				+ "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.subTitle);
		dest.writeString(this.icon);
		dest.writeString(this.link);
		dest.writeString(this.label);
		dest.writeInt(this.isNew);
		dest.writeParcelable(this.actionMenu, flags);
	}

	/**
	 * Reads the fields back in the order writeToParcel writes them.
	 */
	protected void readFromParcel(Parcel in) {
		this.id = in.readString();
		this.title = in.readString();
		this.subTitle = in.readString();
		this.icon = in.readString();
		this.link = in.readString();
		this.label = in.readString();
		this.isNew = in.readInt();
		this.actionMenu = in.readParcelable(ActionMenu.class.getClassLoader());
	}
}

package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velroto.smartsms.Identify.offline.ActionMenu;

import java.util.List;

/**
 * 分类
 */
public class Category implements Parcelable {

	private String id;
	private String pid;
	private String name;
	private String subTitle;
	private String icon;
	private String label;
	private String link;
	private int hot;
	private int loc;
	private int isNew;
	private ActionMenu actionMenu;
	private List<ShopItem> shopList;
	private List<CustomMenu> customList;

	public Category() {
	}

	protected Category(Parcel in) {
		readFromParcel(in);
	}

	public static final Creator<Category> CREATOR = new Creator<Category>() {
		@Override
		public Category createFromParcel(Parcel in) {
			return new Category(in);
		}

		@Override
		public Category[] newArray(int size) {
			return new Category[size];
		}
	};

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubTitle() {
		return subTitle;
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

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getHot() {
		return hot;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public void setLoc(int loc) {
		this.loc = loc;
	}

	public int getNew() {
		return isNew;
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

	public List<ShopItem> getShopList() {
		return shopList;
	}

	public void setShopList(List<ShopItem> shopList) {
		this.shopList = shopList;
	}

	public List<CustomMenu> getCustomList() {
		return customList;
	}

	public void setCustomList(List<CustomMenu> customList) {
		this.customList = customList;
	}

	@Override
	public String toString() {
		return "Category [id=" + id + ", pid=" + pid + ", name=" + name + ", subTitle=" + subTitle
				+ ", icon=" + icon + ", label=" + label + ", link=" + link + ", hot=" + hot + ", loc=" + loc
				+ ", isNew=" + isNew + ", actionMenu=" + actionMenu + ", shopList=" + shopList + ", customList="
				+ customList + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.pid);
		dest.writeString(this.name);
		dest.writeString(this.subTitle);
		dest.writeString(this.icon);
		dest.writeString(this.label);
		dest.writeString(this.link);
		dest.writeInt(this.hot);
		dest.writeInt(this.loc);
		dest.writeInt(this.isNew);
		dest.writeParcelable(this.actionMenu, flags);
		dest.writeTypedList(this.shopList);
		dest.writeTypedList(this.customList);
	}

	/**
	 * Reads the fields back in the order writeToParcel writes them.
	 */
	protected void readFromParcel(Parcel in) {
		this.id = in.readString();
		this.pid = in.readString();
		this.name = in.readString();
		this.subTitle = in.readString();
		this.icon = in.readString();
		this.label = in.readString();
		this.link = in.readString();
		this.hot = in.readInt();
		this.loc = in.readInt();
		this.isNew = in.readInt();
		this.actionMenu = in.readParcelable(ActionMenu.class.getClassLoader());
		this.shopList = in.createTypedArrayList(ShopItem.CREATOR);
		this.customList = in.createTypedArrayList(CustomMenu.CREATOR);
	}
}

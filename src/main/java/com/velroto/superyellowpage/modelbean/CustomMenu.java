package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velroto.smartsms.Identify.offline.ActionMenu;

/**
 * 商户自定义服务菜单
 */
public class CustomMenu implements Parcelable {

	private String shopId;
	private String gid;
	private String title;
	private String subTitle;
	private String icon;
	private String iconRight;
	private String url;
	private int servType;
	private boolean hightLight;
	private ActionMenu actionMenu;

	public CustomMenu() {
	}

	protected CustomMenu(Parcel in) {
		readFromParcel(in);
	}

	public static final Creator<CustomMenu> CREATOR = new Creator<CustomMenu>() {
		@Override
		public CustomMenu createFromParcel(Parcel in) {
			return new CustomMenu(in);
		}

		@Override
		public CustomMenu[] newArray(int size) {
			return new CustomMenu[size];
		}
	};

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public void setIconRight(String iconRight) {
		this.iconRight = iconRight;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getServType() {
		return servType;
	}

	public void setServType(int servType) {
		this.servType = servType;
	}

	public boolean isHightLight() {
		return hightLight;
	}

	public void setHightLight(boolean hightLight) {
		this.hightLight = hightLight;
	}

	public ActionMenu getActionMenu() {
		return actionMenu;
	}

	public void setActionMenu(ActionMenu actionMenu) {
		this.actionMenu = actionMenu;
	}

	/**
	 * A detail row of type 3 that opens url, or actionMenu when url is empty.
	 */
	public ShopParam toShopParam() {
		ShopParam shopParam = new ShopParam();
		shopParam.setType(3);
		shopParam.setText(title);
		shopParam.setSubText(subTitle);
		shopParam.setIconLeft(icon);
		shopParam.setIconRight(iconRight);
		shopParam.setData(url);
		shopParam.setActionMenu(actionMenu);
		return shopParam;
	}

	@Override
	public String toString() {
		return "CustomMenu [shopId=" + shopId + ", gid=" + gid + ", title=" + title + ", subTitle="
				+ subTitle + ", icon=" + icon + ", iconRight=" + iconRight + ", url=" + url + ", servType="
				+ servType + ", hightLight=" + hightLight + ", actionMenu=" + actionMenu + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.shopId);
		dest.writeString(this.gid);
		dest.writeString(this.title);
		dest.writeString(this.subTitle);
		dest.writeString(this.icon);
		dest.writeString(this.iconRight);
		dest.writeString(this.url);
		dest.writeInt(this.servType);
		dest.writeByte((byte) (this.hightLight ? 1 : 0));
		dest.writeParcelable(this.actionMenu, flags);
	}

	/**
	 * Reads the fields back in the order writeToParcel writes them.
	 */
	protected void readFromParcel(Parcel in) {
		this.shopId = in.readString();
		this.gid = in.readString();
		this.title = in.readString();
		this.subTitle = in.readString();
		this.icon = in.readString();
		this.iconRight = in.readString();
		this.url = in.readString();
		this.servType = in.readInt();
		this.hightLight = in.readByte() == 1;
		this.actionMenu = in.readParcelable(ActionMenu.class.getClassLoader());
	}
}

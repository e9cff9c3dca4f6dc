package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velroto.smartsms.Identify.offline.ActionMenu;

/**
 * 周边分类
 */
public class NearBy implements Parcelable {

	private String id;
	private String title;
	private String subtitle;
	private String icon;
	private String link;
	private int hot;
	private int flag;
	private ActionMenu actionMenu;

	public NearBy() {
	}

	protected NearBy(Parcel in) {
		readFromParcel(in);
	}

	public static final Creator<NearBy> CREATOR = new Creator<NearBy>() {
		@Override
		public NearBy createFromParcel(Parcel in) {
			return new NearBy(in);
		}

		@Override
		public NearBy[] newArray(int size) {
			return new NearBy[size];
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

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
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

	public int getHot() {
		return hot;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public ActionMenu getActionMenu() {
		return actionMenu;
	}

	public void setActionMenu(ActionMenu actionMenu) {
		this.actionMenu = actionMenu;
	}

	@Override
	public String toString() {
		return "NearBy [id=" + id + ", title=" + title + ", subtitle=" + subtitle + ", icon=" + icon
				+ ", link=" + link + ", hot=" + hot + ", flag=" + flag + ", actionMenu=" + actionMenu + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.subtitle);
		dest.writeString(this.icon);
		dest.writeString(this.link);
		dest.writeInt(this.hot);
		dest.writeInt(this.flag);
		dest.writeParcelable(this.actionMenu, flags);
	}

	/**
	 * Reads the fields back in the order writeToParcel writes them.
	 */
	protected void readFromParcel(Parcel in) {
		this.id = in.readString();
		this.title = in.readString();
		this.subtitle = in.readString();
		this.icon = in.readString();
		this.link = in.readString();
		this.hot = in.readInt();
		this.flag = in.readInt();
		this.actionMenu = in.readParcelable(ActionMenu.class.getClassLoader());
	}
}

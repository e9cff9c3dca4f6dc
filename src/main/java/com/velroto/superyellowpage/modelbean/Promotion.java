/*
 * Describes a promotion banner: an image, a link with its link type and destination package, and
 * an ActionMenu that may be null. It goes through a Parcel as four strings followed by the nested
 * ActionMenu, and readFromParcel reads them back in that order.
 */
package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velroto.smartsms.Identify.offline.ActionMenu;

public class Promotion implements Parcelable {

	private String image;
	
	private String link;
	
	private String linkType;
	
	private String destPkg;
	
	private ActionMenu actionMenu;
	
	
	/**
	 * newArray only allocates; createFromParcel builds each item through the protected
	 * constructor, which fills its fields through readFromParcel.
	 */
	public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
		
		@Override
		public Promotion[] newArray(int size) {
			return new Promotion[size];
		}
		
		@Override
		public Promotion createFromParcel(Parcel source) {
			return new Promotion(source);
		}
	};

	public Promotion(){}
	
	protected Promotion(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * @return the actionMenu
	 */
	public ActionMenu getActionMenu() {
		return actionMenu;
	}

	/**
	 * @param actionMenu the actionMenu to set
	 */
	public void setActionMenu(ActionMenu actionMenu) {
		this.actionMenu = actionMenu;
	}

	public String getLinkType() {
		return linkType;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}
	
	public String getDestPkg() {
		return destPkg;
	}

	public void setDestPkg(String destPkg) {
		this.destPkg = destPkg;
	}
	
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
	
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	@Override
	public String toString() {
		return "Promotion [image=" + image + ", link=" + link + ", linkType="
				+ linkType + ", destPkg=" + destPkg + ", actionMenu="
				+ actionMenu + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The nested ActionMenu is written with flags 0 rather than the incoming flags, so any flag
	 * the caller passed does not reach it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(image);
		dest.writeString(link);
		dest.writeString(linkType);
		dest.writeString(destPkg);
		dest.writeParcelable(actionMenu, 0);
	}
	
	/**
	 * The nested ActionMenu is resolved with Promotion's class loader, and the reads must match
	 * writeToParcel's order exactly.
	 */
	private void readFromParcel(Parcel in) {
		image = in.readString();
		link = in.readString();
		linkType = in.readString();
		destPkg = in.readString();
		actionMenu = in.readParcelable(getClass().getClassLoader());
	}
}

/*
 * Holds one advertisement as produced by AdvertisementParser: its id, type, text, icon references,
 * an optional action and optional prices, all as strings apart from the action. It implements
 * Parcelable so it can be passed between Android components. writeToParcel and readFromParcel must
 * handle the fields in the same order, and CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.velroto.superyellowpage.b.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.velroto.smartsms.Identify.offline.ActionMenu;

public class Advertisement implements Parcelable {
    private String id;
    private String type;
    private String title;
    private String subtitle;
    private String icon;
    private String subIcon;
    /**
     * Left null when the server item has no act object.
     */
    private ActionMenu actionMenu;
    private String originalPrice;
    private String price;

    public Advertisement() {
    }

    /**
     * Used only by CREATOR; it reads fields in the order writeToParcel wrote them.
     */
    public Advertisement(Parcel in) {
        readFromParcel(in);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubIcon(String subIcon) {
        this.subIcon = subIcon;
    }

    public void setActionMenu(ActionMenu actionMenu) {
        this.actionMenu = actionMenu;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "Advertisement [id=" + id + ", type=" + type + ", title=" + title + ", subtitle=" + subtitle + ", icon="
                + icon + ", subIcon=" + subIcon + ", actionMenu=" + actionMenu + ", originalPrice=" + originalPrice
                + ", price=" + price + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match readFromParcel exactly. Adding or moving a field on one side
     * alone shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(icon);
        dest.writeString(subIcon);
        // A null actionMenu is written as a null marker, and readParcelable returns null for it.
        dest.writeParcelable(actionMenu, 0);
        dest.writeString(originalPrice);
        dest.writeString(price);
    }

    private void readFromParcel(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        subtitle = in.readString();
        icon = in.readString();
        subIcon = in.readString();
        // This class's loader is used to find the ActionMenu class when the parcel is read back.
        actionMenu = in.readParcelable(getClass().getClassLoader());
        originalPrice = in.readString();
        price = in.readString();
    }

    /**
     * The Parcelable framework finds this field by the name CREATOR. The raw Creator methods hand
     * off to the typed readParcel and createArray helpers.
     */
    public static final Parcelable.Creator<Advertisement> CREATOR = new Parcelable.Creator() {
        public Advertisement readParcel(Parcel in) {
            return new Advertisement(in);
        }

        public Advertisement[] createArray(int size) {
            return new Advertisement[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

    };

}

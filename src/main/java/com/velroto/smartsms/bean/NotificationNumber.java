/*
 * Holds one phone number entry (number, display name, integer type and its list of menu entries)
 * and carries it across Android Parcels. writeToParcel and readFromParcel share one field order,
 * and CREATOR rebuilds instances through the Parcel constructor, which runs readFromParcel.
 */
package com.velroto.smartsms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NotificationNumber implements Parcelable{
    private String tel;            //号码
    private String name;           //号码名称
    private int type;          //号码类型
    /**
     * Has no initializer, so it stays null until setServices is called or a Parcel is read;
     * writeList and readArrayList carry a null list through as null.
     */
    private List<SmsMenu> services;

    public NotificationNumber() {}
    public NotificationNumber(Parcel in) {
        readFromParcel(in);
    }
    public String getTel() {
        return tel;
    }
    public void setTel(String tel) {
        this.tel = tel;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public List<SmsMenu> getServices() {
        return services;
    }
    public void setServices(List<SmsMenu> menus) {
        this.services = menus;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order is tel, name, type, services, and readFromParcel reads them back in
        // exactly this order, so the two methods must change together.
        dest.writeString(tel);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeList(services);
    }
    private void readFromParcel(Parcel in) {
        tel = in.readString();
        name = in.readString();
        type = in.readInt();
        services = in.readArrayList(getClass().getClassLoader());
    }
    @Override
    public String toString() {
        return "NotificationNumber [tel=" + tel + ", name=" + name + ", type="
                + type + ", services=" + services + "]";
    }

    public static final Creator<NotificationNumber> CREATOR = new Creator<NotificationNumber>() {
        @Override
        public NotificationNumber createFromParcel(Parcel in) {
            return new NotificationNumber(in);
        }

        @Override
        public NotificationNumber[] newArray(int size) {
            return new NotificationNumber[size];
        }
    };
}

/*
 * Describes one quick-service entry, made of display strings, an optional nested ActionMenu and an
 * integer gid, and carries it through Parcelable. The parcel layout is positional. writeToParcel
 * writes the ten fields in one order, with the ActionMenu as a nested parcelable between mIcon and
 * label, and readFromParcel reads them back in exactly that order.
 */
package com.velroto.smartsms.Identify.offline;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickService implements Parcelable {

    private String id;
    private String title;
    private String subTitle;
    private String rightIcon;
    private String mIcon;
    private String label;
    private String url;
    private String svc;
    /**
     * May be null; writeParcelable and readParcelable carry a null menu through the parcel as
     * null.
     */
    private ActionMenu actionMenu;
    private int gid;

    public QuickService() {
    }

    /**
     * Only CREATOR uses this constructor, to rebuild an instance written by writeToParcel.
     */
    protected QuickService(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<QuickService> CREATOR = new Creator<QuickService>() {
        @Override
        public QuickService createFromParcel(Parcel in) {
            return new QuickService(in);
        }

        @Override
        public QuickService[] newArray(int size) {
            return new QuickService[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The rightIcon value is printed under the "icon" label, and mIcon, url, svc and gid do not
     * appear, so log lines show only part of the state.
     */
    @Override
    public String toString() {
        return "QuickService{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", icon='" + rightIcon + '\'' +
                ", label='" + label + '\'' +
                ", actionMenu=" + actionMenu +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    /**
     * Returns mIcon, which is set through setIcon and is a separate value from rightIcon.
     */
    public String getIcon() {
        return mIcon;
    }

    public String getUrl() {
        return url;
    }

    public ActionMenu getActionMenu() {
        return actionMenu;
    }

    public int getGid() {
        return gid;
    }

    public String getSvc() {
        return svc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setIcon(String icon) {
        this.mIcon = icon;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setActionMenu(ActionMenu actionMenu) {
        this.actionMenu = actionMenu;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setSvc(String svc) {
        this.svc = svc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read in readFromParcel at the same position.
     * Otherwise the label, url, svc and gid that follow would be read from the wrong offsets.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.rightIcon);
        dest.writeString(this.mIcon);
        // Flags 0 means the nested menu is written with no special return-value handling.
        dest.writeParcelable(this.actionMenu, 0);
        dest.writeString(this.label);
        dest.writeString(this.url);
        dest.writeString(this.svc);
        dest.writeInt(this.gid);
    }

    private void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.title = source.readString();
        this.subTitle = source.readString();
        this.rightIcon = source.readString();
        this.mIcon = source.readString();
        // Passes this class's class loader so the ActionMenu from the same package can be found
        // when it is recreated; the nested read must come right after mIcon, matching the write.
        this.actionMenu = source.readParcelable(getClass().getClassLoader());
        this.label = source.readString();
        this.url = source.readString();
        this.svc = source.readString();
        this.gid = source.readInt();
    }
}

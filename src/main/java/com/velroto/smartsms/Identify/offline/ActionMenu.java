/*
 * Holds one action entry as seven nullable strings and carries it between Android components
 * through Parcelable. equals and hashCode both cover all seven fields and treat null as equal only
 * to null, so instances behave correctly as hash keys. writeToParcel and readFromParcel must keep
 * the same field order, because parcel strings are read back by position.
 */
package com.velroto.smartsms.Identify.offline;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionMenu implements Parcelable {

    private String id;
    private String title;
    private String action;
    private String data;
    private String type;
    private String category;
    private String packageName;


    /**
     * Two menus are equal only when every field matches pairwise; a null field equals only a null
     * field in the other object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ActionMenu that = (ActionMenu) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (action != null ? !action.equals(that.action) : that.action != null) return false;
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        return packageName != null ? packageName.equals(that.packageName) : that.packageName == null;
    }

    /**
     * Folds the seven field hashes with multiplier 31, using 0 for null. Any field added to equals
     * must also be added here so that equal objects keep equal hashes.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        return result;
    }

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public  ActionMenu() {
    }

    public ActionMenu(String id, String title, String action, String data, String type, String category, String packageName) {
        this.id = id;
        this.title = title;
        this.action = action;
        this.data = data;
        this.type = type;
        this.category = category;
        this.packageName = packageName;
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel; only CREATOR calls it.
     */
    protected ActionMenu(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parcelable needs this so the framework can recreate single instances and typed arrays when
     * unparceling.
     */
    public static final Creator<ActionMenu> CREATOR = new Creator<ActionMenu>() {
        @Override
        public ActionMenu createFromParcel(Parcel in) {
            return new ActionMenu(in);
        }

        @Override
        public ActionMenu[] newArray(int size) {
            return new ActionMenu[size];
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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "ActionMenu{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", action='" + action + '\'' +
                ", data='" + data + '\'' +
                ", type='" + type + '\'' +
                ", category='" + category + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, title, action, data, type, category, packageName in that fixed order. Null
     * strings survive the round trip as null. Reordering here without changing readFromParcel
     * would shift every value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.action);
        dest.writeString(this.data);
        dest.writeString(this.type);
        dest.writeString(this.category);
        dest.writeString(this.packageName);
    }

    /**
     * Must read in exactly the order writeToParcel wrote; for example, reading title first would
     * put the id value into title.
     */
    private void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.title = source.readString();
        this.action = source.readString();
        this.data = source.readString();
        this.type = source.readString();
        this.category = source.readString();
        this.packageName = source.readString();
    }
}

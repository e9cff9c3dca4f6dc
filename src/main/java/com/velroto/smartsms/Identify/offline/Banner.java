package com.velroto.smartsms.Identify.offline;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A banner shown with a recognized number. It carries no fields of its own here.
 */
public class Banner implements Parcelable {

    public Banner() {
    }

    protected Banner(Parcel in) {
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

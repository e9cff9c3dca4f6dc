/*
 * Small Parcelable pair of a flag type string and a count, carried inside SmsInfo. writeToParcel
 * writes type and then num, and readFromParcel, reached through CREATOR and the Parcel
 * constructor, reads them back in that same order.
 */
package com.velroto.yellowpage.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 黄页标签
 * */
public class TelephoneFlag implements Parcelable{
    
    /**
     * 黄页标签类型
     * */
    private String type;
    
    /**
     * 数据量
     * */
    private int num ;
    
    
    public TelephoneFlag() {
        super();
    }

    public TelephoneFlag(Parcel parcel) {
        super();
        readFromParcel(parcel);
    }
    
    /**
     * Sets both fields directly; num may be any int.
     */
    public TelephoneFlag(String type, int num) {
        super();
        this.type = type;
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "TelephoneFlag [type=" + type + ", num=" + num + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; a null type is written as a null string and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(num );
    }
    
    /**
     * Must stay in step with writeToParcel; swapping the two reads would read the type's bytes as
     * the count.
     */
    private void readFromParcel(Parcel parcel){
        type = parcel.readString();
        num = parcel.readInt();
    }
    
    public final static Parcelable.Creator<TelephoneFlag> CREATOR = new Creator<TelephoneFlag>() {
        @Override
        public TelephoneFlag createFromParcel(Parcel source) {
            return new TelephoneFlag(source);
        }

        @Override
        public TelephoneFlag[] newArray(int size) {
            return new TelephoneFlag[size];
        }
    };
}

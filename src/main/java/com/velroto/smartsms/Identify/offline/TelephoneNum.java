/*
 * Describes one phone number entry with its description, number, source, integer type, ranking and
 * flag text, as a bean that can be sent through an Android Parcel. CREATOR rebuilds instances
 * through the Parcel constructor, which delegates to readFromParcel, so writeToParcel and
 * readFromParcel together define the parcel layout.
 */
package com.velroto.smartsms.Identify.offline;

import android.os.Parcel;
import android.os.Parcelable;

public class TelephoneNum implements Parcelable {
    private String id;
    /** 电话的描述 */
    private String telDesc;
    /** 电话 */
    private String telNum;
    /** 电话的出处 */
    private String telSource;
    /** 电话类型 */
    private int telType;
    //号码的优先级
    private int telRanking;
    //电话标记
    private String telFlag;

    public TelephoneNum(){

    }


    public String getID() {
        return id;
    }

    public void setID(String id){
        this.id = id;
    }

    public String getTelDesc() {
        return telDesc;
    }

    public void setTelDesc(String telDesc) {
        this.telDesc = telDesc;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getTelSource() {
        return telSource;
    }

    public void setTelSource(String telSource) {
        this.telSource = telSource;
    }

    public int getTelType() {
        return telType;
    }

    public void setTelType(int telType) {
        this.telType = telType;
    }

    public int getTelRanking() {
        return telRanking;
    }

    public void setTelRanking(int telRanking) {
        this.telRanking = telRanking;
    }

    public String getTelFlag() {
        return telFlag;
    }

    public void setTelFlag(String telFlag) {
        this.telFlag = telFlag;
    }

    /**
     * Used by CREATOR; it fills the fields by reading the parcel in the order writeToParcel wrote
     * them.
     */
    protected TelephoneNum(Parcel in) {
        readFromParcel(in);
    }


    public static final Creator<TelephoneNum> CREATOR = new Creator<TelephoneNum>() {
        @Override
        public TelephoneNum createFromParcel(Parcel in) {
            return new TelephoneNum(in);
        }

        @Override
        public TelephoneNum[] newArray(int size) {
            return new TelephoneNum[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TelephoneNum [telDesc=" + telDesc + ", telNum=" + telNum
                + ", telSource=" + telSource + ", telType=" + telType
                + ", telRanking=" + telRanking + ", telFlag=" + telFlag + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is three strings, two ints, then one string; readFromParcel reads the same
        // sequence, and any field added, removed or reordered here must be changed there too,
        // because a Parcel is read back by position.
        dest.writeString(telDesc);
        dest.writeString(telNum);
        dest.writeString(telSource);
        dest.writeInt(telType);
        dest.writeInt(telRanking);
        dest.writeString(telFlag);
    }

    /**
     * Protected, so a subclass can reuse it; a null string written above reads back as null.
     */
    protected void readFromParcel(Parcel src) {
        telDesc = src.readString();
        telNum = src.readString();
        telSource = src.readString();
        telType = src.readInt();
        telRanking = src.readInt();
        telFlag = src.readString();
    }
}

/*
 * Holds one SMS message together with yellow-page data attached to it (sender name, logo, flag,
 * service menus, city, website, hotline, template and detail lists) and passes it between Android
 * components as a Parcelable. CREATOR rebuilds an instance through the Parcel constructor, which
 * calls readFromParcel, and that method must read fields in exactly the order writeToParcel writes
 * them. The fields read and showOriginal are not part of the parcel. Equality and hashing look
 * only at phoneNumber, so two messages from the same number count as equal in sets and maps.
 */
package com.velroto.yellowpage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velroto.smartsms.bean.ContentInfo;
import com.velroto.smartsms.bean.SmsMenu;

import java.util.List;

public class SmsInfo implements Parcelable{
    
    /**
     * 短信的内容
     */
    private String smsbody;
    
    /**
     * 电话号码
     */
    private String phoneNumber;
    
    /**
     * 日期
     */
    private String date;
    
    /**
     * 名称
     */
    private String name;

    /**
     * 短信类型
     */
    private String type;

    
    /**
     * 图标
     */
    private String logo;

    /**
     * 黄页标签
     */
    private TelephoneFlag flag;

    /**
     * 分类
     */
    private int type_category = -1;

    /**
     * 通知类型
     */
    private int type_notice = -1;
    /**
     * 关联thread_id
     * */
    private String thread_id;
    
    /**
     * 自定义服务
     */
    private List<List<SmsMenu>> customServices;
    
    /**
     * 内容services
     */
    private List<SmsMenu> contentServices;

    
    /**
     * 城市
     */
    private String city;
    
    /**
     * 网址
     */
    private String website;
    
    /**
     * 客服热线
     */
    private String hotline;
    
    /**
     * 服务需要的信号
     * */
    private List<SmsMenu> signallings;
    
    /**
     * 模板内容
     * */
    private List<String> modelContent;
    
    /**
     * detail短信
     * */
    private List<SmsInfo> detailList;
    
    /**
     * id
     * */
    private String id;
    
    /**
     * mdate
     * */
    private long mdate;
    
    /**
     * 赠票显示
     * */
    private ContentInfo contentInfo;
    
    /**
     * 信用卡显示
     * */
    private List<String> contentList;

    /**
     * read column of the SMS provider
     */
    private String read;
    /**
     * Kept only in memory: writeToParcel does not write it, so an instance rebuilt from a parcel
     * starts with false.
     */
    private boolean showOriginal;
    
    
    /**
     * Leaves every reference field null, mdate 0, and type_category and type_notice at -1.
     */
    public SmsInfo() {
        super();
    }

    
    /**
     * Used by CREATOR; fills the fields from the parcel's current read position, so the parcel
     * must hold data written by writeToParcel in the same order.
     */
    public SmsInfo(Parcel parcel) {
        super();
        readFromParcel(parcel);
    }


    public String getSmsbody() {
        return smsbody;
    }


    public void setSmsbody(String smsbody) {
        this.smsbody = smsbody;
    }


    public String getPhoneNumber() {
        return phoneNumber;
    }


    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    public String getDate() {
        return date;
    }


    public void setDate(String date) {
        this.date = date;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }


    public String getLogo() {
        return logo;
    }


    public void setLogo(String logo) {
        this.logo = logo;
    }


    public TelephoneFlag getFlag() {
        return flag;
    }


    public void setFlag(TelephoneFlag flag) {
        this.flag = flag;
    }


    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller show in
     * this object.
     */
    public List<List<SmsMenu>> getCustomServices() {
        return customServices;
    }


    public void setCustomServices(List<List<SmsMenu>> customServices) {
        this.customServices = customServices;
    }


    /**
     * Gives -1 when never set, and a parcel round trip keeps whatever int was stored.
     */
    public int getType_category() {
        return type_category;
    }


    public void setType_category(int type_category) {
        this.type_category = type_category;
    }

    
    public String getThread_id() {
        return thread_id;
    }


    public void setThread_id(String thread_id) {
        this.thread_id = thread_id;
    }


    public List<SmsMenu> getContentServices() {
        return contentServices;
    }


    public void setContentServices(List<SmsMenu> contentServices) {
        this.contentServices = contentServices;
    }


    public int getType_notice() {
        return type_notice;
    }


    public void setType_notice(int type_notice) {
        this.type_notice = type_notice;
    }


    public String getCity() {
        return city;
    }


    public void setCity(String city) {
        this.city = city;
    }


    public String getWebsite() {
        return website;
    }


    public void setWebsite(String website) {
        this.website = website;
    }


    public String getHotline() {
        return hotline;
    }


    public void setHotline(String hotline) {
        this.hotline = hotline;
    }


    public List<SmsMenu> getSignallings() {
        return signallings;
    }


    public void setSignallings(List<SmsMenu> signallings) {
        this.signallings = signallings;
    }


    public List<String> getModelContent() {
        return modelContent;
    }


    public void setModelContent(List<String> modelContent) {
        this.modelContent = modelContent;
    }


    public List<SmsInfo> getDetailList() {
        return detailList;
    }


    public void setDetailList(List<SmsInfo> detailList) {
        this.detailList = detailList;
    }


    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }


    public long getMdate() {
        return mdate;
    }


    public void setMdate(long mdate) {
        this.mdate = mdate;
    }


    public ContentInfo getContentInfo() {
        return contentInfo;
    }


    public void setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }


    public List<String> getContentList() {
        return contentList;
    }


    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }


    /**
     * Only a setter exists, and the value is not written to the parcel, so a copy made through a
     * parcel has read null.
     */
    public void setRead(String read) {
        this.read = read;
    }


    public boolean isShowOriginal() {
        return showOriginal;
    }


    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }

    
    /**
     * Android finds this static field by its name; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public final static Parcelable.Creator<SmsInfo> CREATOR = new Creator<SmsInfo>() {
        @Override
        public SmsInfo createFromParcel(Parcel source) {
            return new SmsInfo(source);
        }

        @Override
        public SmsInfo[] newArray(int size) {
            return new SmsInfo[size];
        }
    };

    /**
     * Shows only the body and phone number; null fields print as the word null.
     */
    @Override
    public String toString() {
        return "SmsInfo{" +
                "smsbody='" + smsbody + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }

    /**
     * Mirrors writeToParcel step by step: each read consumes the next value, so adding, removing
     * or reordering a field on one side only shifts every later value and gives wrong data or an
     * unmarshalling error. Lists and nested parcelables are resolved with this class's loader so
     * that SmsMenu, TelephoneFlag, ContentInfo and nested SmsInfo elements can be created; a list
     * written as null comes back as null.
     */
    private void readFromParcel(Parcel parcel){
        id = parcel.readString();
        thread_id = parcel.readString();
        smsbody = parcel.readString();
        phoneNumber = parcel.readString();
        date = parcel.readString();
        mdate = parcel.readLong();
        city = parcel.readString();
        name = parcel.readString();
        type = parcel.readString();
        type_category = parcel.readInt();
        type_notice = parcel.readInt();
        logo = parcel.readString();
        // Returns null when writeParcelable was given a null flag.
        flag = parcel.readParcelable(getClass().getClassLoader());

        // readArrayList yields an untyped ArrayList; here each element is itself a list of
        // SmsMenu, rebuilt through the same class loader.
        customServices = parcel.readArrayList(getClass().getClassLoader());
        contentServices = parcel.readArrayList(getClass().getClassLoader());
        signallings = parcel.readArrayList(getClass().getClassLoader());
        website = parcel.readString();
        hotline = parcel.readString();
        modelContent = parcel.readArrayList(getClass().getClassLoader());
        contentInfo = parcel.readParcelable(getClass().getClassLoader());
        // Each detail entry is an SmsInfo and is rebuilt recursively through CREATOR.
        detailList = parcel.readArrayList(getClass().getClassLoader());
        contentList = parcel.readArrayList(getClass().getClassLoader());
    }
    
    
    /**
     * Reports no special contents, such as file descriptors, for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    
    
    /**
     * Writes strings, numbers, nested parcelables and lists in the fixed order that readFromParcel
     * reads. Nested writeParcelable calls get PARCELABLE_WRITE_RETURN_VALUE instead of the
     * incoming flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thread_id );
        dest.writeString(smsbody );
        dest.writeString(phoneNumber );
        dest.writeString(date );
        dest.writeLong(mdate);
        dest.writeString(city );
        dest.writeString(name );
        dest.writeString(type );
        dest.writeInt(type_category);
        dest.writeInt(type_notice);
        dest.writeString(logo );
        dest.writeParcelable(flag , Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeList(customServices);
        dest.writeList(contentServices);
        dest.writeList(signallings);
        dest.writeString(website);
        dest.writeString(hotline);
        dest.writeList(modelContent);
        dest.writeParcelable(contentInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeList(detailList);
        dest.writeList(contentList);
    }
    
    /**
     * Uses only phoneNumber, matching equals; a null number hashes to 0.
     */
    @Override
    public int hashCode() {
    	return phoneNumber != null ? phoneNumber.hashCode() : 0;
    }
    
    /**
     * Two SmsInfo objects are equal when their phone numbers are both null or equal strings,
     * whatever their bodies, dates or ids. For example, two messages from the same number collapse
     * into one entry in a HashSet. Any other object falls back to identity comparison.
     */
    @Override
    public boolean equals(Object o) {
    	if( o instanceof SmsInfo) {
    		SmsInfo info = (SmsInfo) o ;
    		return phoneNumber == null ? info.getPhoneNumber() == null : phoneNumber.equals(info.getPhoneNumber());
		}
		return super.equals(o);
	}
}

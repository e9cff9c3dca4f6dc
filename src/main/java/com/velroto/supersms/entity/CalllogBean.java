/*
 * Holds the data kept about one phone number: contact identity, the number and a time, lookup
 * details such as logo, category ids and rank, marking flags, place and web details, and custom
 * menus. Every field sits behind a plain getter and setter except number, whose setter drops null
 * and strips spaces. Equality and hashing use only the number, so two beans with the same number
 * count as equal in sets and maps whatever their other fields hold.
 */
package com.velroto.supersms.entity;

import com.velroto.superyellowpage.modelbean.CustomMenu;
import com.velroto.superyellowpage.modelbean.TelephoneNum;

import java.util.Arrays;
import java.util.Date;

/**
 * 定义电话类
 */

public class CalllogBean {
    private int id;
    private String contactName; // 联系人
    private String queryName;
    private String contactId; // 本地联系人ID;
    private String lookupKey;
    private TelephoneNum[] tels;
    private String teldesc;
    private String number; // 号码
    private Date dt; // 时间
    private int type;
    private boolean isResolved;
    private String resolveId;
    private String[] catids;
    private String logo;
    private int telrank;
    private int highrisk;
    private String telloc;
    private String flag_type;
    private int flag_num;
    private String marktag;
    private boolean isMarked;
    private boolean isContact;
    private String largeImage;
    private String address;
    private String website;
    private String weibo;
    /**
     * lat and lng stay 0.0 until set.
     */
    private double lat;
    private double lng;
    private CustomMenu[] customs; // 自定义菜单
    
    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    private String slogan;

    
    
    public CustomMenu[] getCustoms() {
        return customs;
    }

    /**
     * The given array is kept by reference, not copied, so later writes to it show through
     * getCustoms.
     */
    public void setCustoms(CustomMenu[] customs) {
        this.customs = customs;
    }

    public TelephoneNum[] getTels() {
        return tels;
    }

    /**
     * Stores the array reference as given, shared with the caller in the same way as customs.
     */
    public void setTels(TelephoneNum[] tels) {
        this.tels = tels;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public void setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /**
     * isContact is only what setContact stored; it is not worked out from contactId.
     */
    public boolean isContact() {
        return isContact;
    }

    public void setContact(boolean isContact) {
        this.isContact = isContact;
    }

    public boolean isMarked() {
        return isMarked;
    }

    public void setMarked(boolean isMarked) {
        this.isMarked = isMarked;
    }

    public int getHighrisk() {
        return highrisk;
    }

    public void setHighrisk(int highrisk) {
        this.highrisk = highrisk;
    }

    public Date getDt() {
        return dt;
    }

    /**
     * Keeps the caller's Date instance, so changing it later also changes this bean.
     */
    public void setDt(Date dt) {
        this.dt = dt;
    }

    public String getMarktag() {
        return marktag;
    }

    public void setMarktag(String marktag) {
        this.marktag = marktag;
    }

    public String getFlag_type() {
        return flag_type;
    }

    public void setFlag_type(String flag_type) {
        this.flag_type = flag_type;
    }

    public int getFlag_num() {
        return flag_num;
    }

    public void setFlag_num(int flag_num) {
        this.flag_num = flag_num;
    }

    public String getTelloc() {
        return telloc;
    }

    public void setTelloc(String telloc) {
        this.telloc = telloc;
    }

    public int getTelrank() {
        return telrank;
    }

    public void setTelrank(int telrank) {
        this.telrank = telrank;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTeldesc() {
        return teldesc;
    }

    public void setTeldesc(String teldesc) {
        this.teldesc = teldesc;
    }

    public String[] getCatids() {
        return catids;
    }

    /**
     * The array reference is stored as given, not copied.
     */
    public void setCatids(String[] catids) {
        this.catids = catids;
    }

    public String getResolveId() {
        return resolveId;
    }

    public void setResolveId(String resolveId) {
        this.resolveId = resolveId;
    }

    public boolean isResolved() {
        return isResolved;
    }

    public void setResolved(boolean isResolved) {
        this.isResolved = isResolved;
    }

    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    public int getId() {
        return id;
    }

    /**
     * The int id is separate from the string contactId and resolveId; none of them take part in
     * equals.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getNumber() {
        return number;
    }

    /**
     * A null phone is ignored, keeping any number already set; otherwise every space is removed,
     * so "123 456" is stored as "123456", and equal numbers written with different spacing compare
     * equal.
     */
    public void setNumber(String phone) {
        if (null == phone)
            return;
        this.number = phone.replace(" ", "");
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Depends only on number, as 31 * 1 + number.hashCode(), which keeps it consistent with
     * equals; number must have been set to a non-null value first, since it is dereferenced here.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + number.hashCode();
        return result;
    }

    /**
     * Requires the exact same class, so an instance of a subclass never equals a plain
     * CalllogBean; past that, two beans are equal exactly when their numbers match as strings.
     * This bean's number must be set, while the other's may be null and then compares unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CalllogBean other = (CalllogBean) obj;
        if (number.equals(other.getNumber()))
            return true;

        return false;
    }

    /**
     * Lists every field; catids is expanded through Arrays.toString, while tels and customs are
     * appended in their default array string form.
     */
    @Override
    public String toString() {
        return "CalllogBean [id=" + id + ", contactName=" + contactName + ", queryName=" + queryName
                + ", contactId=" + contactId + ", lookupKey=" + lookupKey + ", tels=" + tels
                + ", teldesc=" + teldesc + ", number=" + number + ", dt=" + dt + ", type=" + type
                + ", isResolved=" + isResolved + ", resolveId=" + resolveId + ", catids="
                + Arrays.toString(catids) + ", logo=" + logo + ", telrank=" + telrank + ", highrisk="
                + highrisk + ", telloc=" + telloc + ", flag_type=" + flag_type + ", flag_num="
                + flag_num + ", marktag=" + marktag + ", isMarked=" + isMarked + ", isContact="
                + isContact + ", largeImage=" + largeImage + ", address=" + address + ", website="
                + website + ", weibo=" + weibo + ", lat=" + lat + ", lng=" + lng + ", customs="
                + customs + "]";
    }

}

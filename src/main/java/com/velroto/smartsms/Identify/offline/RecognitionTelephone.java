/*
 * Holds one recognised telephone entry: its name, numbers, place, images, risk and rating data,
 * and attached menus and banners, kept in plain fields with a getter and setter for each. It is
 * Parcelable, so writeToParcel and readFromParcel move a set of those fields through an Android
 * Parcel, and CREATOR rebuilds an object on the other side through the protected constructor. The
 * two parcel methods must read and write in the same order. Equality and hashing use only the id,
 * so entries with the same id count as one in sets and as map keys.
 */
package com.velroto.smartsms.Identify.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.velroto.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Setters store the given references as they are and getters return them, so lists and arrays are
 * shared with the caller and not copied.
 */
public class RecognitionTelephone implements Parcelable {
    private String id;
    private String name;
    private TelephoneNum tel;
    private String location;
    private String logo;
    private String largeImage;
    /**
     * countryCode is not written to the parcel, so a copy rebuilt by CREATOR holds null here.
     */
    private String countryCode;
    private String address;
    private String cityName;
    private String districtName;

    /**
     * cityName, districtName, cityId and districtId are not parcelled either, so after a round
     * trip they come back as null or 0.
     */
    private String cityId;
    private int districtId;
    private String website;
    private String intro;
    private String url;
    /**
     * Written with writeList and read back with readArrayList, so each element must be a type
     * Parcel can write as a value, such as a Parcelable.
     */
    private ArrayList<TelephoneNum> otherTels;
    /**
     * Parcelled as a List of strings, not as an array; see readFromParcel for how an empty array
     * comes back.
     */
    private String[] catIds;
    private int dist;
    private int tuan;
    private TelephoneFlag flag;
    private int auth;
    private float score;
    private int highRisk;

    private double lat;
    private double lng;
    private String slogan;
    private String weibo;
    private String price;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isHightLight;
    private boolean isSmsAuth;

    /**
     * These counters start at 0, which is also what a parcel carries when they were never set.
     */
    private long favorites = 0;
    private long recommend = 0;
    private long historyTime = 0;
    private String vipImg;
    /**
     * riskNotice, isAbroadTel, locationAddress and locationOperator are left out of writeToParcel,
     * so a parcelled copy holds null or false for them.
     */
    private String riskNotice;
    private boolean isAbroadTel;
    private String locationAddress;
    private String locationOperator;
    private ActionMenu actionMenu;


    private ArrayList<QuickService> quickServices;
    private ArrayList<Banner> banners;
    private ActionMenu callAction;
    private Banner extAction;
    private String creditImg;
    /**
     * cacheDuration is parcelled; updateTime is not, so a rebuilt copy holds 0 for it.
     */
    private long cacheDuration = 0;
    private long updateTime = 0;


    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        // Prints only the id, name, number and location-related fields; the other fields do not
        // appear.
        return "RecognitionTelephone{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", tel=" + tel +
                ", location='" + location + '\'' +
                ", address='" + address + '\'' +
                ", cityName='" + cityName + '\'' +
                ", locationAddress='" + locationAddress + '\'' +
                ", locationOperator='" + locationOperator + '\'' +
                '}';
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationOperator() {
        return locationOperator;
    }

    public void setLocationOperator(String locationOperator) {
        this.locationOperator = locationOperator;
    }

    public boolean isAbroadTel() {
        return isAbroadTel;
    }

    public void setAbroadTel(boolean abroadTel) {
        isAbroadTel = abroadTel;
    }

    public String getRiskNotice() {
        return riskNotice;
    }

    public void setRiskNotice(String riskNotice) {
        this.riskNotice = riskNotice;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }


    /**
     * Leaves every field at its default, null for objects, 0 for numbers and false for booleans,
     * apart from the counters given explicit 0 values.
     */
    public RecognitionTelephone() {

    }

    /**
     * Used by CREATOR; fills the fields by reading the parcel in the order writeToParcel wrote
     * them.
     */
    protected RecognitionTelephone(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android looks up this static field by name to rebuild the object from a parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<RecognitionTelephone> CREATOR = new Creator<RecognitionTelephone>() {
        @Override
        public RecognitionTelephone createFromParcel(Parcel in) {
            return new RecognitionTelephone(in);
        }

        @Override
        public RecognitionTelephone[] newArray(int size) {
            return new RecognitionTelephone[size];
        }
    };

    public long getRecommend() {
        return recommend;
    }

    public void setRecommend(long recommend) {
        this.recommend = recommend;
    }

    public String getCreditImg() {
        return creditImg;
    }

    public void setCreditImg(String creditImg) {
        this.creditImg = creditImg;
    }

    public Banner getExtAction() {
        return extAction;
    }

    public void setExtAction(Banner extAction) {
        this.extAction = extAction;
    }

    public ActionMenu getCallAction() {
        return callAction;
    }

    public void setCallAction(ActionMenu callAction) {
        this.callAction = callAction;
    }

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<Banner> banners) {
        this.banners = banners;
    }

    public ArrayList<QuickService> getQuickServices() {
        return quickServices;
    }

    public void setQuickServices(ArrayList<QuickService> quickServices) {
        this.quickServices = quickServices;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    public void setCacheDuration(long cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    public boolean isHightLight() {
        return isHightLight;
    }

    public void setHightLight(boolean hightLight) {
        isHightLight = hightLight;
    }

    public String getVipImg() {
        return vipImg;
    }

    public void setVipImg(String vipImg) {
        this.vipImg = vipImg;
    }

    public long getHistoryTime() {
        return historyTime;
    }

    public void setHistoryTime(long historyTime) {
        this.historyTime = historyTime;
    }

    public long getFavorites() {
        return favorites;
    }

    public void setFavorites(long favorites) {
        this.favorites = favorites;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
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

    public void setDist(int dist) {
        this.dist = dist;
    }

    public int getDist() {
        return dist;
    }

    public void setTuan(int tuan) {
        this.tuan = tuan;
    }

    public int getTuan() {
        return tuan;
    }

    public int getHighRisk() {
        return highRisk;
    }

    public void setHighRisk(int highRisk) {
        this.highRisk = highRisk;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TelephoneNum getTel() {
        return tel;
    }

    public void setTel(TelephoneNum tel) {
        this.tel = tel;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<TelephoneNum> getOtherTels() {
        return otherTels;
    }

    public void setOtherTels(ArrayList<TelephoneNum> otherTels) {
        this.otherTels = otherTels;
    }

    public String[] getCatIds() {
        return catIds;
    }

    public void setCatIds(String[] catIds) {
        this.catIds = catIds;
    }

    public TelephoneFlag getFlag() {
        return flag;
    }

    public void setFlag(TelephoneFlag flag) {
        this.flag = flag;
    }

    public int getAuth() {
        return auth;
    }

    /**
     * Returns the isSmsAuth flag, which is kept apart from the int auth value above.
     */
    public boolean getSmsAuth() {
        return isSmsAuth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setSmsAuth(boolean isSmsAuth) {
        this.isSmsAuth = isSmsAuth;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }


    public ActionMenu getActionMenu() {
        return actionMenu;
    }

    public void setActionMenu(ActionMenu actionMenu) {
        this.actionMenu = actionMenu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // Nested Parcelables are always written with flags 0, whatever flags this method was
        // given; a null one is written as null and read back as null.
        dest.writeParcelable(tel, 0);
        dest.writeString(location);
        dest.writeString(logo);
        dest.writeString(largeImage);
        dest.writeString(address);
        dest.writeString(website);
        dest.writeString(intro);
        dest.writeString(url);
        dest.writeList(otherTels);
        // A null array is written as a null list; otherwise the array is wrapped as a fixed-size
        // List view so writeList can take it.
        dest.writeList(catIds == null ? null : Arrays.asList(catIds));
        dest.writeInt(dist);
        dest.writeInt(tuan);
        dest.writeParcelable(flag, 0);
        dest.writeInt(auth);
        dest.writeInt(highRisk);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(slogan);
        dest.writeString(weibo);
        dest.writeFloat(score);
        dest.writeString(price);
        // Booleans go out as one byte each, and readFromParcel treats only 1 as true.
        dest.writeByte((byte) (isHightLight ? 1 : 0));
        dest.writeByte((byte) (isSmsAuth ? 1 : 0));
        dest.writeLong(favorites);
        dest.writeLong(recommend);
        dest.writeLong(historyTime);
        dest.writeString(vipImg);
        dest.writeParcelable(actionMenu, 0);
        dest.writeList(quickServices);
        dest.writeList(banners);
        dest.writeParcelable(callAction, 0);
        dest.writeParcelable(extAction, 0);
        dest.writeString(creditImg);
        // The last field written, so it must also be the last one read.
        dest.writeLong(cacheDuration);
    }

    @SuppressWarnings("unchecked")
    private void readFromParcel(Parcel dest) {
        id = dest.readString();
        name = dest.readString();
        // Uses this class's own class loader so the Parcelable type stored in the parcel can be
        // found when it is rebuilt.
        tel = dest.readParcelable(getClass().getClassLoader());
        location = dest.readString();
        logo = dest.readString();
        largeImage = dest.readString();
        address = dest.readString();
        website = dest.readString();
        intro = dest.readString();
        url = dest.readString();
        // The unchecked cast from readArrayList is why the method carries SuppressWarnings; the
        // list holds whatever element types writeList stored.
        otherTels = dest.readArrayList(getClass().getClassLoader());
        List<String> catIdList = dest.readArrayList(getClass().getClassLoader());
        // catIds is set only when the list has at least one item. For example {"a", "b"} is
        // written as a list of 2 and read back as a new array of 2, while an empty array or null
        // leaves catIds unset, which is null on a fresh object.
        if (catIdList != null && catIdList.size() > 0) {
            catIds = catIdList.toArray(new String[catIdList.size()]);
        }
        dist = dest.readInt();
        tuan = dest.readInt();
        flag = dest.readParcelable(getClass().getClassLoader());
        auth = dest.readInt();
        highRisk = dest.readInt();
        lat = dest.readDouble();
        lng = dest.readDouble();
        slogan = dest.readString();
        weibo = dest.readString();
        score = dest.readFloat();
        price = dest.readString();
        // Any byte other than 1 reads as false, matching the 1 or 0 written by writeToParcel.
        isHightLight = (dest.readByte() == 1);
        isSmsAuth = (dest.readByte() == 1);
        favorites = dest.readLong();
        recommend = dest.readLong();
        historyTime = dest.readLong();
        vipImg = dest.readString();
        actionMenu = dest.readParcelable(getClass().getClassLoader());
        quickServices = dest.readArrayList(getClass().getClassLoader());
        banners = dest.readArrayList(getClass().getClassLoader());
        callAction = dest.readParcelable(getClass().getClassLoader());
        extAction = dest.readParcelable(getClass().getClassLoader());
        creditImg = dest.readString();
        cacheDuration = dest.readLong();
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof RecognitionTelephone) {
            RecognitionTelephone telephone = (RecognitionTelephone) o;
            return getId() == null ? telephone.getId() == null : getId().equals(telephone.getId());
        } else {
            // Reached for null and for any object of another type, since instanceof is false for
            // both; it logs a debug line and returns false.
            Logger.d("RT", "equals returm false");
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getId() == null ? 0 : getId().hashCode();
    }


}

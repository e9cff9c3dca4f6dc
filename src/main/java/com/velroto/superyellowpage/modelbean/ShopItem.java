package com.velroto.superyellowpage.modelbean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.utils.Constant;

import java.util.Arrays;
import java.util.Date;

/**
 * 商户模型bean对象
 */
public class ShopItem implements Parcelable {

	private String id;
	private String name;
	private TelephoneNum[] tels;
	private String address;
	private String logo;
	private String largeImage;
	private String website;
	private String weibo;
	private String slogan;
	private String sloganImg;
	private String creditImg;
	private float score;
	private String price;
	private double lat;
	private double lng;
	private int dist;
	private int dialNum;
	private String[] catIds;
	private ActionMenu actionMenu;
	private CustomMenu[] customs;
	private int tuan;
	private int coupon;
	private boolean hightLight;
	private String firstLetter;

	public ShopItem() {
	}

	protected ShopItem(Parcel in) {
		readFromParcel(in);
	}

	public static final Creator<ShopItem> CREATOR = new Creator<ShopItem>() {
		@Override
		public ShopItem createFromParcel(Parcel in) {
			return new ShopItem(in);
		}

		@Override
		public ShopItem[] newArray(int size) {
			return new ShopItem[size];
		}
	};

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

	public TelephoneNum[] getTels() {
		return tels;
	}

	public void setTels(TelephoneNum[] tels) {
		this.tels = tels;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setLargeImage(String largeImage) {
		this.largeImage = largeImage;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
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

	public String getSloganImg() {
		return sloganImg;
	}

	public void setSloganImg(String sloganImg) {
		this.sloganImg = sloganImg;
	}

	public void setCreditImg(String creditImg) {
		this.creditImg = creditImg;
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

	public int getDist() {
		return dist;
	}

	public void setDist(int dist) {
		this.dist = dist;
	}

	public int getDialNum() {
		return dialNum;
	}

	public void setDialNum(int dialNum) {
		this.dialNum = dialNum;
	}

	public String[] getCatIds() {
		return catIds;
	}

	public void setCatIds(String[] catIds) {
		this.catIds = catIds;
	}

	public ActionMenu getActionMenu() {
		return actionMenu;
	}

	public void setActionMenu(ActionMenu actionMenu) {
		this.actionMenu = actionMenu;
	}

	public void setCustoms(CustomMenu[] customs) {
		this.customs = customs;
	}

	public int getTuan() {
		return tuan;
	}

	public void setTuan(int tuan) {
		this.tuan = tuan;
	}

	public void setCoupon(int coupon) {
		this.coupon = coupon;
	}

	public boolean isHightLight() {
		return hightLight;
	}

	public void setHightLight(boolean hightLight) {
		this.hightLight = hightLight;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	/**
	 * 将ShopItem转换成RecognitionTelephone, the reverse of RecognitionTelephone.toUnifyToShopItem:
	 * the first tel becomes the main tel and all tels become the other tels.
	 */
	public RecognitionTelephone toRecognitionTelephone(Context context) {
		RecognitionTelephone telephone = new RecognitionTelephone();
		telephone.setId(id);
		telephone.setName(name);
		if (tels != null && tels.length > 0) {
			telephone.setTel(tels[0]);
		}
		telephone.setOtherTels(tels);
		telephone.setAddress(address);
		telephone.setLogo(logo);
		telephone.setLargeImage(largeImage);
		telephone.setWebsite(website);
		telephone.setWeibo(weibo);
		telephone.setSlogan(slogan);
		telephone.setSloganImg(sloganImg);
		telephone.setCreditImg(creditImg);
		telephone.setScore(score);
		telephone.setPrice(price);
		telephone.setLat(lat);
		telephone.setLng(lng);
		return telephone;
	}

	/**
	 * A new favourite record for this shop, with the flags FavoritesShopDaoBiz.saveShopItem gives a
	 * new row: not uploaded, default mark, not deleted, a user favourite.
	 */
	public FavoritesShop toFavoritesShop() {
		return new FavoritesShop(id, new Date(System.currentTimeMillis()), Constant.FAVORITES_SHOP_UN_UPLOAD, Constant.FAVORITES_SHOP_MARK_ID_DEFAULT_VALUE, Constant.FAVORITES_SHOP_UN_DELETE, Constant.FAVORITES_SHOP_UN_RECOMMEND);
	}

	/**
	 * Two items with the same id are the same shop (lists of shops are de-duplicated through sets).
	 * An item without an id equals only itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ShopItem) || id == null) {
			return false;
		}
		return id.equals(((ShopItem) o).id);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	@Override
	public String toString() {
		return "ShopItem [id=" + id + ", name=" + name + ", tels=" + Arrays.toString(tels) + ", address="
				+ address + ", logo=" + logo + ", largeImage=" + largeImage + ", website=" + website
				+ ", weibo=" + weibo + ", slogan=" + slogan + ", sloganImg=" + sloganImg + ", creditImg="
				+ creditImg + ", score=" + score + ", price=" + price + ", lat=" + lat + ", lng=" + lng
				+ ", dist=" + dist + ", dialNum=" + dialNum + ", catIds=" + Arrays.toString(catIds)
				+ ", actionMenu=" + actionMenu + ", customs=" + Arrays.toString(customs) + ", tuan=" + tuan
				+ ", coupon=" + coupon + ", hightLight=" + hightLight + ", firstLetter=" + firstLetter + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeTypedArray(this.tels, flags);
		dest.writeString(this.address);
		dest.writeString(this.logo);
		dest.writeString(this.largeImage);
		dest.writeString(this.website);
		dest.writeString(this.weibo);
		dest.writeString(this.slogan);
		dest.writeString(this.sloganImg);
		dest.writeString(this.creditImg);
		dest.writeFloat(this.score);
		dest.writeString(this.price);
		dest.writeDouble(this.lat);
		dest.writeDouble(this.lng);
		dest.writeInt(this.dist);
		dest.writeInt(this.dialNum);
		dest.writeStringArray(this.catIds);
		dest.writeParcelable(this.actionMenu, flags);
		dest.writeTypedArray(this.customs, flags);
		dest.writeInt(this.tuan);
		dest.writeInt(this.coupon);
		dest.writeByte((byte) (this.hightLight ? 1 : 0));
		dest.writeString(this.firstLetter);
	}

	/**
	 * Reads the fields back in the order writeToParcel writes them.
	 */
	protected void readFromParcel(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.tels = in.createTypedArray(TelephoneNum.CREATOR);
		this.address = in.readString();
		this.logo = in.readString();
		this.largeImage = in.readString();
		this.website = in.readString();
		this.weibo = in.readString();
		this.slogan = in.readString();
		this.sloganImg = in.readString();
		this.creditImg = in.readString();
		this.score = in.readFloat();
		this.price = in.readString();
		this.lat = in.readDouble();
		this.lng = in.readDouble();
		this.dist = in.readInt();
		this.dialNum = in.readInt();
		this.catIds = in.createStringArray();
		this.actionMenu = in.readParcelable(ActionMenu.class.getClassLoader());
		this.customs = in.createTypedArray(CustomMenu.CREATOR);
		this.tuan = in.readInt();
		this.coupon = in.readInt();
		this.hightLight = in.readByte() == 1;
		this.firstLetter = in.readString();
	}
}

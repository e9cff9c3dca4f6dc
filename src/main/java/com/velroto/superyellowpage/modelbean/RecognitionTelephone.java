/*
 * Holds one merchant record returned for a telephone lookup and carries it between Android
 * components as a Parcelable, writing and reading its merchant fields in one fixed order. The main
 * number sits in tel and further numbers in otherTels, which is kept as a List but passed in and
 * out as arrays. toUnifyToShopItem copies the record into a ShopItem with the main number first.
 * shopToParamList flattens it into display rows: up to two phone rows, a view-all row when there
 * are more, then optional weibo, address and website rows. Equality and hashing go by the merchant
 * id when it is non-empty, and by object identity otherwise.
 */
package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.velroto.android.common.util.Logger;
import com.velroto.smartsms.Identify.offline.TelephoneFlag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class RecognitionTelephone implements Parcelable {

	/**
	 * Log tag, the simple class name, used by the Logger calls in toUnifyToShopItem.
	 */
	private String TAG=RecognitionTelephone.class.getSimpleName();

	private String id;//商户id
	private String name;//商户名称
    private TelephoneNum tel;//电话号码
	private String location;//位置信息
    private String logo;//商户logo
    private String largeImage;//商户logo大图
    private String cityName;//查询电话结果提供的城市名称
	private String districtName;//区县名称
    private String address;//地址
	private String website;//商家网站
	private String intro;//简介
	private String url;//第三方返回的更多信息url
 	/**
 	 * Kept as a List but exposed only as arrays; setOtherTels never leaves it null, though it can
 	 * be null after unparcelling.
 	 */
 	private List<TelephoneNum> otherTels;//该商家现有电话之外的其他电话信息的列表
    private TelephoneFlag flag;//电话标记信息
    private int auth;//商户金牌认证信息，0表示未认证,1表示认证
    private String cityId;//城市id
	private String districtId;//区县id
	private long dateTime=0;//查询的时间
	/**
	 * Only its accessors, toString and the parcel methods use it; no logic shown here depends on
	 * its value.
	 */
	private int highRisk=0;
	private double lat;//纬度
	private double lng;//经度
	private String price;//人均消费价格
	private float score;//评分
	private String slogan;//商家个性签名
	private String weibo;//商家微博
	private String sloganImg;
	private String creditImg;//商家诚信图标
	private int favorites=0;//是否已经被收藏了,默认是0，表示没有被收藏；1表示已经被收藏了
	private long historyTime=0;//历史查询时间
	
	



    /**
	 * 该缓存的生成时间
	 */
	private long cacheTime;
	
	
	public long getCacheTime() {
		return cacheTime;
	}



	public void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}



	public String getCreditImg() {
		return creditImg;
	}



	public void setCreditImg(String creditImg) {
		this.creditImg = creditImg;
	}



	public String getSloganImg() {
		return sloganImg;
	}



	public void setSloganImg(String sloganImg) {
		this.sloganImg = sloganImg;
	}



	public long getHistoryTime() {
		return historyTime;
	}



	public void setHistoryTime(long historyTime) {
		this.historyTime = historyTime;
	}



	public int getFavorites() {
		return favorites;
	}



	public void setFavorites(int favorites) {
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



	public long getDateTime() {
		return dateTime;
	}



	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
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



	/**
	 * Returns a new array holding the list's elements in order, or null when the list is null or
	 * empty, so callers get null rather than a zero-length array.
	 */
	public TelephoneNum[] getOtherTels() {
		if(this.otherTels!=null&&this.otherTels.size()>0){
			return this.otherTels.toArray(new TelephoneNum[this.otherTels.size()]);
			
		}else{
			return null;
		}
	}

	/**
	 * A null or empty argument stores an empty ArrayList, which getOtherTels then reports as null;
	 * a non-empty argument is wrapped by Arrays.asList, giving a fixed-size list backed by the
	 * caller's array.
	 */
	public void setOtherTels(TelephoneNum[] otherTels) {
		if(otherTels!=null&&otherTels.length>0){
			this.otherTels=Arrays.asList(otherTels);
		}else{
			this.otherTels=new ArrayList<TelephoneNum>();

		}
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



	public void setAuth(int auth) {
		this.auth = auth;
	}



	public String getCityId() {
		return cityId;
	}



	public void setCityId(String cityId) {
		this.cityId = cityId;
	}



	public String getDistrictId() {
		return districtId;
	}



	public void setDistrictId(String districtId) {
		this.districtId = districtId;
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
	/*以下静态变量用于parcelable结构*/

	public static final Parcelable.Creator<RecognitionTelephone> CREATOR = new Creator<RecognitionTelephone>() {
		
		// Called by the framework to allocate typed arrays; every slot starts null.
		public RecognitionTelephone[] newArray(int size) {
			return new RecognitionTelephone[size];
		}
		
		// Rebuilds an instance through the protected constructor, which reads the values back in
		// the order writeToParcel wrote them.
		public RecognitionTelephone createFromParcel(Parcel source) {
			return new RecognitionTelephone(source);
		}
	};

	/**
	 * Leaves every field at its default, including a null otherTels until setOtherTels or
	 * unparcelling fills it.
	 */
	public RecognitionTelephone() {
		
	}
	
	protected RecognitionTelephone(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		// Returns 0, declaring no special contents such as file descriptors.
		return 0;
	}

	@Override
	public String toString() {
		// Lists most fields for logging; cacheTime and creditImg are not included.
		return "RecognitionTelephone [id=" + id + ", name=" + name + ", tel="
				+ tel + ", location=" + location + ", logo=" + logo
				+ ", largeImage=" + largeImage + ", cityName=" + cityName
				+ ", districtName=" + districtName + ", address=" + address
				+ ", website=" + website + ", intro=" + intro + ", url=" + url
				+ ", otherTels=" + otherTels + ", flag=" + flag + ", auth="
				+ auth + ", cityId=" + cityId + ", districtId=" + districtId
				+ ", dateTime=" + dateTime + ", highRisk=" + highRisk
				+ ", lat=" + lat + ", lng=" + lng + ", slogan=" + slogan
				+ ", weibo=" + weibo + ", sloganImg=" + sloganImg
				+ ", favorites=" + favorites + ", historyTime=" + historyTime
				+ ", score=" + score + ", price=" + price + "]";
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Values are written in a fixed order that readFromParcel must mirror exactly; adding,
		// removing or reordering a field on only one side shifts every later read onto the wrong
		// data.
		dest.writeString(id);
		dest.writeString(name);
		// Nested parcelables are written with flags 0; a null tel or flag is written as a null
		// marker and comes back as null.
		dest.writeParcelable(tel, 0);
		dest.writeString(location);
		dest.writeString(logo);
		dest.writeString(largeImage);
		dest.writeString(cityName);
		dest.writeString(districtName);
		dest.writeString(address);
		dest.writeString(website);
		dest.writeString(intro);
		dest.writeString(url);
		// writeList writes each TelephoneNum element, and readFromParcel restores them with
		// readArrayList.
		dest.writeList(otherTels);
		dest.writeParcelable(flag, 0);
		dest.writeInt(auth);
		dest.writeString(cityId);
		dest.writeString(districtId);
		dest.writeLong(dateTime);
		dest.writeInt(highRisk);
		dest.writeDouble(lat);
		dest.writeDouble(lng);
		dest.writeString(slogan);
		dest.writeString(weibo);
		dest.writeFloat(score);
		dest.writeString(price);
		dest.writeInt(favorites);
		dest.writeLong(historyTime);
		dest.writeString(sloganImg);
		dest.writeString(creditImg);
		dest.writeLong(cacheTime);
		
		
		
	}


	@SuppressWarnings("unchecked")
	private void readFromParcel(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		// Uses this class's own class loader to resolve the parcelled TelephoneNum, TelephoneFlag
		// and list element types.
		this.tel = in.readParcelable(getClass()
				.getClassLoader());
		this.location = in.readString();
		this.logo = in.readString();
		this.largeImage = in.readString();
		this.cityName = in.readString();
		this.districtName=in.readString();
		this.address = in.readString();
		this.website = in.readString();
		this.intro = in.readString();
		this.url = in.readString();
		// readArrayList yields an ArrayList, so after unparcelling otherTels is resizable, unlike
		// the list setOtherTels builds from a non-empty array.
		this.otherTels=in.readArrayList(getClass().getClassLoader());
		this.flag=in.readParcelable(getClass()
				.getClassLoader());
		this.auth=in.readInt();
		this.cityId=in.readString();
		this.districtId=in.readString();
		this.dateTime=in.readLong();
		this.highRisk=in.readInt();
		this.lat=in.readDouble();
		this.lng=in.readDouble();
		this.slogan=in.readString();
		this.weibo=in.readString();
		this.score=in.readFloat();
		this.price=in.readString();
		this.favorites=in.readInt();
		this.historyTime=in.readLong();
		this.sloganImg=in.readString();
		this.creditImg=in.readString();
		this.cacheTime=in.readLong();
	}
	
	/**
	 * 将RecognitionTelephone转换成ShopItem的类
	 */
	public ShopItem toUnifyToShopItem(){
		ShopItem shopItem = new ShopItem();
		// Uses android.util.Log with the fixed tag Favo, unlike the Logger calls below that use
		// TAG.
		Log.i("Favo",this.toString());
		// Name, website, logo, large image, id and address are copied whenever they are non-null,
		// even if empty; slogan, sloganImg and creditImg are copied only when non-empty.
		if (this.getName() != null) {
			shopItem.setName(this.getName());
		}
		// Slot 0 is reserved for the main number and the other numbers fill slots 1 onward; for
		// example otherTels [B, C] gives [null, B, C], and a main tel A then makes it [A, B, C].
		TelephoneNum[] tels;
		if(this.getOtherTels()!=null){
			Logger.i(TAG, "this.getOtherTels().length:"+this.getOtherTels().length);
			tels=new TelephoneNum[this.getOtherTels().length+1];
			for (int i = 1; i <= this.getOtherTels().length; i++) {
				tels[i] = this.getOtherTels()[i-1];
			}
			Logger.i(TAG, "item.setTels(tels);");
		}
		else{
			tels=new TelephoneNum[1];
		}
		// With no main tel the reserved slot would stay null, so the other numbers are passed as
		// they are; when both are absent setTels is not called at all.
		if(this.getTel()!=null){
			Logger.i(TAG, "if (this.getTel() != null)");
				tels[0] = this.getTel();
				// ShopItem receives the main tel followed by the other tels.
				shopItem.setTels(tels);
		}else if(this.getOtherTels()!=null){
				shopItem.setTels(this.getOtherTels());
		}
		Logger.i(TAG,"tels.toString():"+(tels==null?"tels is null":""+tels.length));
		if (this.getWebsite() != null) {
			shopItem.setWebsite(this.getWebsite());
		}
		if (this.getLogo() != null) {
			shopItem.setLogo(this.getLogo());
		}
        if(this.getLargeImage()!=null){
            shopItem.setLargeImage(this.getLargeImage());
        }
		if (this.getId() != null) {
			shopItem.setId(this.getId());
		}
		if (this.getAddress() != null) {
			shopItem.setAddress(this.getAddress());
		}
		if (!TextUtils.isEmpty(this.getSlogan())) {
			shopItem.setSlogan(this.getSlogan());
		}
		if (!TextUtils.isEmpty(this.getSloganImg())) {
			shopItem.setSloganImg(this.getSloganImg());
		}
		if (!TextUtils.isEmpty(this.getCreditImg())) {
			shopItem.setCreditImg(this.getCreditImg());
		}
		// Coordinates, price and score are copied unconditionally, so a null price or zero
		// coordinates pass straight through.
		shopItem.setLat(this.getLat());
		shopItem.setLng(this.getLng());
		shopItem.setPrice(this.getPrice());
		shopItem.setScore(this.getScore());
		Logger.i(TAG, "item.toString():" + shopItem.toString());
		return shopItem;
	}
	
	/**
	 * 先对比id是否相同,如果相同,则该对象相同,否则,在对比对象
	 */
	@Override
	public int hashCode() {
		// An empty id falls back to identity hashing, so records with equal non-empty ids hash
		// alike, which matches the id comparison in equals.
		if(TextUtils.isEmpty(this.getId())){
			return super.hashCode();
		}else{
			return this.getId().hashCode();
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof RecognitionTelephone){
			RecognitionTelephone rtele=(RecognitionTelephone)obj;
			// Ids are compared only when both are non-empty; if either is null or empty the check
			// falls back to identity, so two id-less records with identical fields are still
			// unequal.
			if(!TextUtils.isEmpty(this.getId())&&!TextUtils.isEmpty(rtele.getId())){
				return this.getId().equals(rtele.getId());
			}else{
				return super.equals(obj);
			}
		}else{
			return super.equals(obj);
		}
	}
	
	/**
	 * 将一个shop对象转换成List<ShopParam>给前台显示界面用,
	 * 如果有多个电话，则要显示所有电话这一按钮
	 */
	public List<ShopParam> shopToParamList(String query,int queryType){
		List<ShopParam> shopParams=new ArrayList<ShopParam>();
		
		ShopParam xlShopParam = null;
		if(this==null){
			xlShopParam=new ShopParam();
			xlShopParam.setText(query);
			xlShopParam.setType(1);
			shopParams.add(xlShopParam);
			return shopParams;
		}
		
		// The main number may be null; it still takes the first slot of allTels.
		TelephoneNum firstTelNum=this.getTel();

		

		TelephoneNum[] allTels=null;
		
		// Main number first, then the others in order; for example tel A with otherTels [B, A, C]
		// gives [A, B, A, C], and with no other numbers the array holds only the main one.
		if(this.getOtherTels()!=null&&this.getOtherTels().length>0){
			allTels=new TelephoneNum[this.getOtherTels().length+1];
			allTels[0]=firstTelNum;
			for (int i = 1; i < allTels.length; i++) {
				allTels[i]=this.getOtherTels()[i-1];
			}
		}else{
			allTels=new TelephoneNum[1];
			allTels[0]=firstTelNum;
		}

		/*去重*/
		LinkedHashSet<TelephoneNum> telList=new LinkedHashSet<TelephoneNum>();
		// The set keeps first-seen order and drops repeats as judged by TelephoneNum's equals and
		// hashCode; a null main number stays as one null entry.
		for(TelephoneNum curTelNum:allTels){
			telList.add(curTelNum);
		}
		
		
//		电话小于等于2个,都显示出来
//		超过2个的,只显示前2个,再加一个查看全部(*个)这样的按钮
		
		TelephoneNum[] pTels=new TelephoneNum[telList.size()];
		// If those methods treat both A entries as equal, the example becomes [A, B, C].
		telList.toArray(pTels);
		
		
		 if(pTels!=null){
	            int length = 0;
	            // Only the first two entries can become phone rows; a null entry is skipped but
	            // still uses one of the two places, so a null main number leaves at most one phone
	            // row.
	            length = pTels.length > 2 ? 2 : pTels.length;
	            for (int i = 0; i < length; i++) {
	                if (pTels[i] != null) {
	                    xlShopParam = new ShopParam();
	                    if (!TextUtils.isEmpty(pTels[i].getTelDesc())) {
	                        // A description equal to the literal 电话 is not shown; any other
	                        // non-empty description becomes the sub text, and a non-null number is
	                        // always the main text.
	                        if ("电话".equals(pTels[i].getTelDesc())) {
	                            if (pTels[i].getTelNum() != null) {
	                                xlShopParam.setText(pTels[i].getTelNum());
	                            }
	                        } else {
	                            xlShopParam.setSubText(pTels[i].getTelDesc());
	                            if (pTels[i].getTelNum() != null) {
	                                xlShopParam.setText(pTels[i].getTelNum());
	                            }
	                        }

	                    } else {
	                        if (pTels[i].getTelNum() != null) {
	                            xlShopParam.setText(pTels[i].getTelNum());
	                        }
	                    }
	                    xlShopParam.setIconLeft("velroto_superyellowpage_icon_phone_v2");
	                    xlShopParam.setType(1);
	                    shopParams.add(xlShopParam);
	                }
	            }

	            // More than two entries adds a type 2 row tagged with the full count, null entry
	            // included; for example [A, B, C] gives the tag 3个.
	            if (pTels.length > 2) {
	                xlShopParam = new ShopParam();
	                xlShopParam.setText("查看全部电话");
	                xlShopParam.setTag(pTels.length + "个");
	                xlShopParam.setIconLeft("null");
	                xlShopParam.setIconRight("velroto_superyellowpage_icon_arrow");
	                xlShopParam.setType(2);
	                shopParams.add(xlShopParam);
	            }
		  }
		  
	        // The weibo row shows the merchant name; the weibo string only decides whether the row
	        // appears.
	        String weiboStr = this.getWeibo();
	        if (weiboStr != null && weiboStr.length()>0) {
	            xlShopParam = new ShopParam();
	            xlShopParam.setText(this.getName());
	            xlShopParam.setIconLeft("velroto_superyellowpage_icon_default");
	            xlShopParam.setIconRight("velroto_superyellowpage_icon_xl");
	            xlShopParam.setType(6);
	            shopParams.add(xlShopParam);
	        }
	        String address = this.getAddress();
	        if (address != null && address.length()>0) {
	            xlShopParam = new ShopParam();
	            xlShopParam.setText(address);
	            xlShopParam.setIconLeft("velroto_superyellowpage_icon_address_v2");
	            // The map icon needs both coordinates strictly positive, so a record left at the
	            // default 0, or with a negative latitude or longitude, gets no map icon.
	            if (this.getLat()>0 && this.getLng()>0) {
	                xlShopParam.setIconRight("velroto_superyellowpage_icon_addressmap_v2");
	            }
	            xlShopParam.setType(4);
	            shopParams.add(xlShopParam);
	        }
	        // Rows are appended in a fixed order (phones, view-all, weibo, address, website),
	        // identified by types 1, 2, 6, 4 and 5.
	        String website = this.getWebsite();
	        if (website != null && website.length()>0) {
	            xlShopParam = new ShopParam();
	            xlShopParam.setText("官方网站");
	            xlShopParam.setIconLeft("velroto_superyellowpage_icon_link_v2");
	            xlShopParam.setIconRight("velroto_superyellowpage_icon_arrow");
	            xlShopParam.setType(5);
	            shopParams.add(xlShopParam);
	        }
	        return shopParams;
	        
	}

}

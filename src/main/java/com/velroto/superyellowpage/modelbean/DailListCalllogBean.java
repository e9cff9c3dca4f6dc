/*
 * Holds one call-log or dial-list entry with the contact and lookup details shown for its number,
 * and moves it between Android components as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must change together. dt, isResolved,
 * isMarked and isContact are not written, so a copy rebuilt from a Parcel has them at null or
 * false. Identity is the phone number alone: equals and hashCode look only at number, and
 * setNumber removes spaces from it before storing.
 */
package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Date;

public class DailListCalllogBean implements Parcelable {

	/**
	 * Parcelable hook: createFromParcel delegates to the protected Parcel constructor, and
	 * newArray only allocates an array of nulls of the requested size.
	 */
	public static final Creator<DailListCalllogBean> CREATOR = new Creator<DailListCalllogBean>() {
		@Override
		public DailListCalllogBean createFromParcel(Parcel source) {
			return new DailListCalllogBean(source);
		}

		@Override
		public DailListCalllogBean[] newArray(int size) {
			return new DailListCalllogBean[size];
		}
	};

	private int id;

	private String contactName;
	
	private String queryName;
	
	private String contactId;
	
	private String lookupKey;
	
	private String teldesc;
	
	private String number;
	
	private Date dt;
	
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
	
	/**
	 * Stored as given and carried through the Parcel; it is read back through getlayoutWidth.
	 */
	private int layoutWidth;
	
	private String largeImage;
	
	private String address;
	private String website;
	private String weibo;
	
	private double lat;
	private double lng;
	
	/**
	 * Both arrays are written with writeTypedArray and read with createTypedArray using each
	 * element type's CREATOR, so both element classes must be Parcelable; a null array comes back
	 * as null.
	 */
	private CustomMenu[] customs;
	private TelephoneNum[] tels;
	private String slogan;


	public void setLayoutWidth(int layoutWidth) {
		this.layoutWidth = layoutWidth;
	}
	
	public int getlayoutWidth() {
		return this.layoutWidth;
	}

	/**
	 * Parcel has no field names, so this constructor must read values strictly in writeToParcel's
	 * order. Moving one read shifts every later field; for example, swapping the type and
	 * resolveId reads would read an int where a string is expected.
	 */
	protected DailListCalllogBean(Parcel in) {
		id = in.readInt();
		contactName = in.readString();
		queryName = in.readString();
		contactId = in.readString();
		lookupKey = in.readString();
		teldesc = in.readString();
		number = in.readString();
		type = in.readInt();
		resolveId = in.readString();
		// createStringArray returns null when writeStringArray was given null, so catids can be
		// null after unparcelling.
		catids = in.createStringArray();
		logo = in.readString();
		telrank = in.readInt();
		highrisk = in.readInt();
		telloc = in.readString();
		flag_type = in.readString();
		flag_num = in.readInt();
		marktag = in.readString();
		layoutWidth = in.readInt();
		largeImage = in.readString();
		address = in.readString();
		website = in.readString();
		weibo = in.readString();
		lat = in.readDouble();
		lng = in.readDouble();
		customs = in.createTypedArray(CustomMenu.CREATOR);
		tels = in.createTypedArray(TelephoneNum.CREATOR);
		slogan = in.readString();
	}
	
	/**
	 * Leaves every field at its Java default; number stays null until setNumber is called with a
	 * non-null value.
	 */
	public DailListCalllogBean() {
		super();
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public CustomMenu[] getCustoms() {
		return customs;
	}

	public void setCustoms(CustomMenu[] customs) {
		this.customs = customs;
	}

	public TelephoneNum[] getTels() {
		return tels;
	}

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
	 * A null argument returns early and keeps whatever number was already stored. Otherwise every
	 * space character is removed, so "12 34 5" becomes "12345"; dashes, tabs and other separators
	 * are kept.
	 */
	public void setNumber(String number) {
		if(number == null){
			return;
		}
		this.number = number.replace(" ", "");
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Derived only from number, to match equals, so two entries with the same stripped number get
	 * the same hash (31 plus the number string's hash) whatever their other fields hold.
	 */
	@Override
	public int hashCode() {
		return 31 + number.hashCode();
	}

	/**
	 * Returns true for the same instance and false for null or any other runtime class. Otherwise
	 * it compares only the number strings, so entries that differ in name, type or date are still
	 * equal when their numbers match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DailListCalllogBean other = (DailListCalllogBean) obj;
		if (number.equals(other.getNumber())) {
			return true;
		}
		return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fields in the fixed order the Parcel constructor reads them; flags is passed on to
	 * both typed arrays so nested elements see the same write flags.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(contactName);
		dest.writeString(queryName);
		dest.writeString(contactId);
		dest.writeString(lookupKey);
		dest.writeString(teldesc);
		dest.writeString(number);
		dest.writeInt(type);
		dest.writeString(resolveId);
		dest.writeStringArray(catids);
		dest.writeString(logo);
		dest.writeInt(telrank);
		dest.writeInt(highrisk);
		dest.writeString(telloc);
		dest.writeString(flag_type);
		dest.writeInt(flag_num);
		dest.writeString(marktag);
		dest.writeInt(layoutWidth);
		dest.writeString(largeImage);
		dest.writeString(address);
		dest.writeString(website);
		dest.writeString(weibo);
		dest.writeDouble(lat);
		dest.writeDouble(lng);
		dest.writeTypedArray(customs, flags);
		dest.writeTypedArray(tels, flags);
		dest.writeString(slogan);
	}

	/**
	 * Prints every field, including the four the Parcel does not carry. catids, customs and tels
	 * go through Arrays.toString so their elements appear rather than array identities.
	 */
	@Override
	public String toString() {
		return "DailListCalllogBean{" +
				"id=" + id +
				", contactName='" + contactName + '\'' +
				", queryName='" + queryName + '\'' +
				", contactId='" + contactId + '\'' +
				", lookupKey='" + lookupKey + '\'' +
				", teldesc='" + teldesc + '\'' +
				", number='" + number + '\'' +
				", dt=" + dt +
				", type=" + type +
				", isResolved=" + isResolved +
				", resolveId='" + resolveId + '\'' +
				", catids=" + Arrays.toString(catids) +
				", logo='" + logo + '\'' +
				", telrank=" + telrank +
				", highrisk=" + highrisk +
				", telloc='" + telloc + '\'' +
				", flag_type='" + flag_type + '\'' +
				", flag_num=" + flag_num +
				", marktag='" + marktag + '\'' +
				", isMarked=" + isMarked +
				", isContact=" + isContact +
				", layoutWidth=" + layoutWidth +
				", largeImage='" + largeImage + '\'' +
				", address='" + address + '\'' +
				", website='" + website + '\'' +
				", weibo='" + weibo + '\'' +
				", lat=" + lat +
				", lng=" + lng +
				", customs=" + Arrays.toString(customs) +
				", tels=" + Arrays.toString(tels) +
				", slogan='" + slogan + '\'' +
				'}';
	}
}

/*
 * Holds one favourited branch record as a mutable bean: name, address, intro, telephone list,
 * coordinates, hours, dial number, logo, several descriptive text fields and a checked flag. Most
 * members are plain get/set pairs with no validation. Category IDs can be set either as an array
 * or as a comma-separated string. The string form splits on commas and leaves the current value
 * untouched when given null or an empty string.
 */
package com.velroto.yellowpage.entity;

public class FavoriteItem {
	private String id;// 分店ID
	private String name;// 分店名
	private String address;// 企业地址
	private String intro;// 简介
	/**
	 * Stored by reference, so changes the caller later makes to the same array show through
	 * getTel.
	 */
	private Telephone[] tel;
	private float lng;// 经度
	private float lat;// 纬度
	private String officehours;
	private String transit;
	private String dialnum;// 企业电话号码
	private String logo;
	/**
	 * Defaults to false until setChecked is called; no other field depends on it.
	 */
	private boolean isChecked;

	private String officialurl;
	private String linkman;
	private String role;
	private String distribution;
	private String serviceitems;
	private String serviceproject;
	private String mainname;

	public String getDialnum() {
		return dialnum;
	}

	public void setDialnum(String dialnum) {
		this.dialnum = dialnum;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public Telephone[] getTel() {
		return tel;
	}

	public void setTel(Telephone[] tel) {
		this.tel = tel;
	}

	public float getLng() {
		return lng;
	}

	public void setLng(float lng) {
		this.lng = lng;
	}

	public float getLat() {
		return lat;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}

	public String getOfficehours() {
		return officehours;
	}

	public void setOfficehours(String officehours) {
		this.officehours = officehours;
	}

	public String getTransit() {
		return transit;
	}

	public void setTransit(String transit) {
		this.transit = transit;
	}

	public String getOfficialurl() {
		return officialurl;
	}

	public void setOfficialurl(String officialurl) {
		this.officialurl = officialurl;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getDistribution() {
		return distribution;
	}

	public void setDistribution(String distribution) {
		this.distribution = distribution;
	}

	public String getServiceitems() {
		return serviceitems;
	}

	public void setServiceitems(String serviceitems) {
		this.serviceitems = serviceitems;
	}

	public String getServiceproject() {
		return serviceproject;
	}

	public void setServiceproject(String serviceproject) {
		this.serviceproject = serviceproject;
	}

	public String getMainname() {
		return mainname;
	}

	public void setMainname(String mainname) {
		this.mainname = mainname;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * Declared after most accessors; written by either setCat_id overload and read by getCat_id,
	 * and null until one of them runs.
	 */
	private String[] cat_id;

	/**
	 * The array overload stores whatever it is given, including null, so unlike the String
	 * overload it can clear the IDs.
	 */
	public void setCat_id(String[] cat_id) {
		this.cat_id = cat_id;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String[] getCat_id() {
		return cat_id;
	}

	// 逗号分隔的分类ID，空字符串时保持原值
	public void setCat_id(String catIds) {
		// Example: "3,15,7" becomes {"3","15","7"}. Inner empty parts survive, so "3,,7" gives
		// {"3","","7"}, but trailing empties are dropped, so "3,7," gives {"3","7"} and a lone ","
		// gives a zero-length array.
		if (catIds != null && catIds.length() > 0) {
			this.cat_id = catIds.split(",");
		}
	}

}

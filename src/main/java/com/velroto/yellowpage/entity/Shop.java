/*
 * Holds one shop or branch detail record as a mutable bean. It carries coordinates, hours, intro,
 * address, name, telephones and a favourite flag, plus many descriptive company fields such as
 * products, brand, capital, price and recommendations. Every member is a get/set pair that stores
 * and returns the value unchanged, with no validation, no derived values and no equals or hashCode
 * override. Several fields share names with FavoriteItem, but nothing here converts between the
 * two types.
 */
package com.velroto.yellowpage.entity;

public class Shop {

	private String id;

	/**
	 * Both coordinates default to 0 when never set, so a shop with no location reads as 0,0 rather
	 * than as missing.
	 */
	private float lng;// 经度
	private float lat;// 纬度
	private String officehours;// 营业时间
	private String transit;
	private String intro;// 简介
	private String address;// 企业地址
	private String name;// 分店名
	/**
	 * Written by setTel, whose parameter is named telephone, and kept by reference rather than
	 * copied.
	 */
	private Telephone[] tel;
	/**
	 * Defaults to false; read through isFav() and written through setFav, the boolean-bean
	 * accessor pair.
	 */
	private boolean isFav;// 是否为收藏点
	/**
	 * Plain int with no range check, 0 until setDtype is called.
	 */
	private int dtype;
	private String serviceitems;
	private String serviceproject;

	private String officialurl;
	private String linkman;
	private String role;
	private String distribution;
	/**
	 * These company details are all free text; counts and amounts arrive as Strings and are never
	 * parsed here.
	 */
	private String emploees;
	private String companytype;
	private String mainproduct;
	private String mainindustry;
	private String mainbrand;
	private String businessmodel;
	/**
	 * Being a String, any numeric capital figure is kept as text, and no unit or format is
	 * enforced.
	 */
	private String registeredcapital;
	/**
	 * Defaults to 0, so a shop whose score was never set cannot be told apart from one scored
	 * zero.
	 */
	private int scores;
	/**
	 * Price is text, not a number, so sorting or comparing it needs parsing elsewhere.
	 */
	private String price;
	private String recomm;
	private String mainname;
	private String logo;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getMainname() {
		return mainname;
	}

	public void setMainname(String mainname) {
		this.mainname = mainname;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getDistribution() {
		return distribution;
	}

	public void setDistribution(String distribution) {
		this.distribution = distribution;
	}

	public int getDtype() {
		return dtype;
	}

	public void setDtype(int dtype) {
		this.dtype = dtype;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getBusinessmodel() {
		return businessmodel;
	}

	public void setBusinessmodel(String businessmodel) {
		this.businessmodel = businessmodel;
	}

	public String getMainproduct() {
		return mainproduct;
	}

	public void setMainproduct(String mainproduct) {
		this.mainproduct = mainproduct;
	}

	public String getCompanytype() {
		return companytype;
	}

	public void setCompanytype(String companytype) {
		this.companytype = companytype;
	}

	public String getMainbrand() {
		return mainbrand;
	}

	public void setMainbrand(String mainbrand) {
		this.mainbrand = mainbrand;
	}

	public String getMainindustry() {
		return mainindustry;
	}

	public void setMainindustry(String mainindustry) {
		this.mainindustry = mainindustry;
	}

	public String getRegisteredcapital() {
		return registeredcapital;
	}

	public void setRegisteredcapital(String registeredcapital) {
		this.registeredcapital = registeredcapital;
	}

	public String getEmploees() {
		return emploees;
	}

	public void setEmploees(String emploees) {
		this.emploees = emploees;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getOfficialurl() {
		return officialurl;
	}

	public void setOfficialurl(String officialurl) {
		this.officialurl = officialurl;
	}

	public String getRecomm() {
		return recomm;
	}

	public void setRecomm(String recomm) {
		this.recomm = recomm;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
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

	public boolean isFav() {
		return isFav;
	}

	public void setFav(boolean isFav) {
		this.isFav = isFav;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Telephone[] getTel() {
		return tel;
	}

	/**
	 * Assigning null clears the telephone list, and later edits to the passed array show through
	 * getTel.
	 */
	public void setTel(Telephone[] telephone) {
		this.tel = telephone;
	}

	public int getScores() {
		return scores;
	}

	/**
	 * Accepts any int, including negative values, without a range check.
	 */
	public void setScores(int scores) {
		this.scores = scores;
	}

}

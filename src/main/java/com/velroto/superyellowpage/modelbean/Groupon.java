package com.velroto.superyellowpage.modelbean;

/**
 * 团购信息
 */
public class Groupon {

	private String id;
	private String shopId;
	private String title;
	private String shortTitle;
	private String detail;
	private String logo;
	private String url;
	private String wapUrl;
	private String siteUrl;
	private String source;
	private String city;
	private String category;
	private String subCategory;
	private long startTime;
	private long endTime;
	private double price;
	private double value;
	private double rebate;
	private int bought;
	private boolean refund;
	private boolean reservation;
	private boolean soldOut;

	public Groupon() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public double getRebate() {
		return rebate;
	}

	public void setRebate(double rebate) {
		this.rebate = rebate;
	}

	public int getBought() {
		return bought;
	}

	public void setBought(int bought) {
		this.bought = bought;
	}

	public boolean isRefund() {
		return refund;
	}

	public void setRefund(boolean refund) {
		this.refund = refund;
	}

	public boolean isReservation() {
		return reservation;
	}

	public void setReservation(boolean reservation) {
		this.reservation = reservation;
	}

	public boolean isSoldOut() {
		return soldOut;
	}

	public void setSoldOut(boolean soldOut) {
		this.soldOut = soldOut;
	}

	@Override
	public String toString() {
		return "Groupon [id=" + id + ", shopId=" + shopId + ", title=" + title + ", shortTitle="
				+ shortTitle + ", detail=" + detail + ", logo=" + logo + ", url=" + url + ", wapUrl=" + wapUrl
				+ ", siteUrl=" + siteUrl + ", source=" + source + ", city=" + city + ", category=" + category
				+ ", subCategory=" + subCategory + ", startTime=" + startTime + ", endTime=" + endTime
				+ ", price=" + price + ", value=" + value + ", rebate=" + rebate + ", bought=" + bought
				+ ", refund=" + refund + ", reservation=" + reservation + ", soldOut=" + soldOut + "]";
	}
}

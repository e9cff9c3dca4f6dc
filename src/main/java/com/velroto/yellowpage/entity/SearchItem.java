package com.velroto.yellowpage.entity;

/**
 * 搜索结果条目
 */
public class SearchItem {
	private String id;// 商户ID
	private String name;// 商户名称
	private String address;
	private String logo;
	private float lat;
	private float lng;
	/**
	 * Metres from the stored position; -1 when the server sent none.
	 */
	private int dist = -1;
	private String dialnum;// 拨打次数
	/**
	 * Place of the record in the offline data file; -1 for an item that came from the server.
	 */
	private int offset = -1;
	private String[] cat_id;
	private Telephone[] tels;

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

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}

	public void setLng(float lng) {
		this.lng = lng;
	}

	public int getDist() {
		return dist;
	}

	public void setDist(int dist) {
		this.dist = dist;
	}

	public String getDialnum() {
		return dialnum;
	}

	public void setDialnum(String dialnum) {
		this.dialnum = dialnum;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public String[] getCat_id() {
		return cat_id;
	}

	public void setCat_id(String[] cat_id) {
		this.cat_id = cat_id;
	}

	public Telephone[] getTels() {
		return tels;
	}

	public void setTels(Telephone[] tels) {
		this.tels = tels;
	}
}

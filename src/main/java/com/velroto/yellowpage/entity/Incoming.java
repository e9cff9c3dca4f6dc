/*
 * Holds one incoming-number lookup record as a mutable bean: the number, its name and description,
 * category IDs, call type, mark flag, location, logo, safety rank and flag count and type. Every
 * member is a plain get/set pair with no checks or derived values. It overrides neither equals nor
 * hashCode, so instances compare by identity.
 */
package com.velroto.yellowpage.entity;

public class Incoming {
	/**
	 * Kept as a String; nothing in this class parses it or checks its format.
	 */
	private String datetime;
	private String id;
	private String name;// 企业名称
	private String teldesc;// 电话或号码描述
	private String[] catids;// 经营分类类别
	private int teltype;// 来电类型
	private int telflag;// 是否被标注过
	private String telnum;
	private String telloc;// 归属地

	private String logo;// 企业logo

	private int telrank;// 安全图标类型

	private int flag_num;// 标记数量

	private String flag_type;// 标记类型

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

	public int getTelrank() {
		return telrank;
	}

	public void setTelrank(int telrank) {
		this.telrank = telrank;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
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
	 * Stores the caller's array reference, so later edits to that array show through getCatids.
	 */
	public void setCatids(String[] catids) {
		this.catids = catids;
	}

	public int getTeltype() {
		return teltype;
	}

	public void setTeltype(int teltype) {
		this.teltype = teltype;
	}

	public int getTelflag() {
		return telflag;
	}

	public void setTelflag(int telflag) {
		this.telflag = telflag;
	}

	public String getTelnum() {
		return telnum;
	}

	/**
	 * Stored exactly as given; no space stripping happens here, unlike CallLogBean.setNumber.
	 */
	public void setTelnum(String telnum) {
		this.telnum = telnum;
	}

	public String getTelloc() {
		return telloc;
	}

	public void setTelloc(String telloc) {
		this.telloc = telloc;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

}

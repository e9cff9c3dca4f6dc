/*
 * Holds one call-log entry as a mutable bean: the number, contact, time and call type, plus lookup
 * results such as a resolved ID, queried name, marks, location, safety rank, logo and flag counts.
 * Identity rests on the number alone. setNumber strips spaces before storing it, and equals and
 * hashCode both read that stored value, so setNumber must run before a bean is compared or hashed.
 */
package com.velroto.yellowpage.entity;

public class CallLogBean {
	private int id;// 识别过程中ID
	private String contactName;// 联系人名字
	private String number;// 电话号码
	private String date;// 来电时间
	private String[] catids;// 经营分类类别
	private String resolveId;// 识别后的ID
	private boolean isResolved;// 是否已识别

	private String queryName;// 号码查询后的名称

	private String markicon;// 短标注
	private String marktag;// 长标注

	private int type;// 来电类型

	private String telloc;// 归属地

	private int telrank;// 安全图标类型

	private String logo;// 企业logo

	private String teldesc;// 企业类型分类文字

	private String flag_type;// 标记类型

	private int flag_num;// 标记数量

	public String getMarkicon() {
		return markicon;
	}

	public void setMarkicon(String markicon) {
		this.markicon = markicon;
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
	 * Removes only plain space characters, so "138 0013 8000" is stored as "13800138000"; tabs
	 * stay, and a null argument throws NullPointerException.
	 */
	public void setNumber(String phone) {
		number = phone.replace(" ", "");
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int hashCode() {
		// Depends only on number, which matches equals; the added 31 shifts every hash by the same
		// amount and changes no collisions.
		return number.hashCode() + 31;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a plain CallLogBean
		// even with the same number.
		if (getClass() != object.getClass())
			return false;
		CallLogBean other = (CallLogBean) object;
		// All other fields are ignored, so two entries for the same number at different dates are
		// equal, and a HashSet keeps just one of them.
		if (!number.equals(other.getNumber()))
			return false;
		return true;
	}

}

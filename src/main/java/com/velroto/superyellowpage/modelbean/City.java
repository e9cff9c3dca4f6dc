package com.velroto.superyellowpage.modelbean;

public class City {
	
	/**
	 * id is -1 until setId is called, not 0.
	 */
	private int id = -1;
	private String name;
	private float pkgSize;
	private int pid;
	private int hot;
	private int ver;
	private String pys;
	private String pyf;
	private String pkgUrl;
	private String areaCode;


	/**
	 * Returns the first character of pys as a string, e.g. "bj" gives "b". Throws
	 * NullPointerException if pys was never set and StringIndexOutOfBoundsException if it is
	 * empty.
	 */
	public String getSortKey() {
		return pys.substring(0, 1);
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getPkgSize() {
		return pkgSize;
	}

	public void setPkgSize(float pkgSize) {
		this.pkgSize = pkgSize;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getHot() {
		return hot;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	public String getPys() {
		return pys;
	}

	public void setPys(String pys) {
		this.pys = pys;
	}

	public String getPyf() {
		return pyf;
	}

	public void setPyf(String pyf) {
		this.pyf = pyf;
	}

	public String getPkg() {
		return pkgUrl;
	}

	public void setPkgUrl(String pkg) {
		this.pkgUrl = pkg;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	@Override
	public String toString() {
		return "City [id=" + id + ", name=" + name + ", pkgSize=" + pkgSize
				+ ", pid=" + pid + ", hot=" + hot + ", ver=" + ver + ", pys="
				+ pys + ", pyf=" + pyf + ", pkgUrl=" + pkgUrl + ", areaCode=" + areaCode + "]";
	}
}

package com.velroto.superyellowpage.modelbean;

/**
 * 离线包信息
 */
public class PkgInfo {

	private int id;
	private String name;
	private int ver;
	private int pkgSize;
	private String pkgUrl;

	public PkgInfo() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	public int getPkgSize() {
		return pkgSize;
	}

	public void setPkgSize(int pkgSize) {
		this.pkgSize = pkgSize;
	}

	public String getPkgUrl() {
		return pkgUrl;
	}

	public void setPkgUrl(String pkgUrl) {
		this.pkgUrl = pkgUrl;
	}

	@Override
	public String toString() {
		return "PkgInfo [id=" + id + ", name=" + name + ", ver=" + ver + ", pkgSize=" + pkgSize
				+ ", pkgUrl=" + pkgUrl + "]";
	}
}

/*
 * Bean holding a message, version text, package link and a count, with toString printing all four.
 */
package com.velroto.yellowpage.model;

public class AppInfo {
	private String msg;
	private String ver;
	private String pkgUrl;
	/**
	 * Has a setter but no getter here, so toString is its only reader.
	 */
	private long recNum;
	public void setRecNum(long recNum) {
		this.recNum = recNum;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getPkgUrl() {
		return pkgUrl;
	}

	public void setPkgUrl(String pkgUrl) {
		this.pkgUrl = pkgUrl;
	}

	@Override
	public String toString() {
		return "AppInfo{" +
				"msg='" + msg + '\'' +
				", ver='" + ver + '\'' +
				", pkgurl='" + pkgUrl + '\'' +
				", recnum=" + recNum +
				'}';
	}
}

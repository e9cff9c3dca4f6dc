package com.velroto.sdk.smartsms.bean;

/**
 * 待下载的数据包。
 */
public class PkgInfo {

	private String pkgUrl;

	public String getPkgUrl() {
		return pkgUrl;
	}

	public void setPkgUrl(String pkgUrl) {
		this.pkgUrl = pkgUrl;
	}
}

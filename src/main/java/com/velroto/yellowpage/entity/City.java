package com.velroto.yellowpage.entity;

import com.velroto.yellowpage.model.Region;

/**
 * 城市及其离线数据包. Equality is Region's: two cities are equal when their ids are.
 */
public class City extends Region {
	private String pid;
	private String areacode;
	private int hot;
	private String pys;// 拼音简写
	private String pyf;// 拼音全拼
	private String pkg;// 离线包地址
	private int ver;// 离线包版本
	private boolean checked;
	private boolean update;// 离线包有新版本
	private long downloadId = -1L;

	/**
	 * The upper-case first letter of pys, e.g. "bj" gives "B"; "#" without pys.
	 */
	public String getSortKey() {
		if (pys == null || pys.length() == 0) {
			return "#";
		}
		return pys.substring(0, 1).toUpperCase();
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public int getHot() {
		return hot;
	}

	public void setHot(int hot) {
		this.hot = hot;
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
		return pkg;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public void setDownloadId(long downloadId) {
		this.downloadId = downloadId;
	}
}

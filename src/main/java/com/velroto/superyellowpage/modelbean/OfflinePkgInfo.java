package com.velroto.superyellowpage.modelbean;

/**
 * 离线数据文件的版本信息
 */
public class OfflinePkgInfo {

	private String fileName;
	private String delta_ver;
	private String delta_link;
	private String delta_hash;
	private String delta_size;
	private String full_ver;
	private String full_link;
	private String full_hash;
	private String full_size;

	public OfflinePkgInfo() {
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setDelta_ver(String delta_ver) {
		this.delta_ver = delta_ver;
	}

	public String getDelta_link() {
		return delta_link;
	}

	public void setDelta_link(String delta_link) {
		this.delta_link = delta_link;
	}

	public void setDelta_hash(String delta_hash) {
		this.delta_hash = delta_hash;
	}

	public void setDelta_size(String delta_size) {
		this.delta_size = delta_size;
	}

	public String getFull_ver() {
		return full_ver;
	}

	public void setFull_ver(String full_ver) {
		this.full_ver = full_ver;
	}

	public String getFull_link() {
		return full_link;
	}

	public void setFull_link(String full_link) {
		this.full_link = full_link;
	}

	public String getFull_hash() {
		return full_hash;
	}

	public void setFull_hash(String full_hash) {
		this.full_hash = full_hash;
	}

	public void setFull_size(String full_size) {
		this.full_size = full_size;
	}

	@Override
	public String toString() {
		return "OfflinePkgInfo [fileName=" + fileName + ", delta_ver=" + delta_ver + ", delta_link="
				+ delta_link + ", delta_hash=" + delta_hash + ", delta_size=" + delta_size + ", full_ver="
				+ full_ver + ", full_link=" + full_link + ", full_hash=" + full_hash + ", full_size="
				+ full_size + "]";
	}
}

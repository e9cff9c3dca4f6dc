package com.velroto.sdk.smartsms.bean;

import com.velroto.sdk.smartsms.util.ByteUtil;
import com.velroto.sdk.smartsms.util.MD5Util;

/**
 * 索引记录：key的MD5(16进制)及数据在数据文件中的起始位置和长度。
 */
public class Position {

	private String md5;
	private int start;
	private int len;

	public Position() {
	}

	/**
	 * Keeps the hex md5 of raw, not raw itself.
	 */
	public Position(String raw, int start, int len) {
		this.md5 = ByteUtil.byteArrayToHex(MD5Util.md5(raw));
		this.start = start;
		this.len = len;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}
}

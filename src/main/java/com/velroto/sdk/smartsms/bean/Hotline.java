package com.velroto.sdk.smartsms.bean;

/**
 * 签名热线：短信签名及其号码。
 */
public class Hotline {

	private int id;
	private String name;
	private String phone;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}

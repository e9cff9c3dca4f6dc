package com.velroto.sdk.smartsms.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务号码的名称、类型和菜单。
 */
public class NotificationNumber implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;//号码名称
	private int type;//号码类型
	private List<Menu> services;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<Menu> getServices() {
		return services;
	}

	public void setServices(List<Menu> services) {
		this.services = services;
	}

	@Override
	public String toString() {
		return "NotificationNumber [name=" + name + ", type=" + type
				+ ", services=" + services + "]";
	}
}

package com.velroto.superyellowpage.modelbean;

/**
 * 省份
 */
public class Province {

	private int id;
	private String name;

	public Province() {
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "Province [id=" + id + ", name=" + name + "]";
	}
}

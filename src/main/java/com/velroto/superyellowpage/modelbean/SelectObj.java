package com.velroto.superyellowpage.modelbean;

/**
 * 选项
 */
public class SelectObj {

	private String id;

	public SelectObj() {
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "SelectObj [id=" + id + "]";
	}
}

package com.velroto.superyellowpage.modelbean;

/**
 * 按钮
 */
public class ButtonEntity {

	private String id;
	private String name;
	private String data;
	private String type;

	public ButtonEntity() {
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "ButtonEntity [id=" + id + ", name=" + name + ", data=" + data + ", type=" + type + "]";
	}
}

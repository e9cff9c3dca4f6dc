package com.velroto.yellowpage.entity;

/**
 * 号码标记: a tag a number can be given (id and name), and the icon that shows it.
 */
public class Sign {
	private String id;
	private String name;
	private String markicon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMarkicon() {
		return markicon;
	}

	public void setMarkicon(String markicon) {
		this.markicon = markicon;
	}
}

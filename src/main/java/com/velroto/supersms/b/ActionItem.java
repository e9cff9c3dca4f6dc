package com.velroto.supersms.b;

/**
 * One entry of the number popup: icon, title and the data it acts on.
 */
public class ActionItem {

	private int icon;
	private String title;
	private String data;

	public ActionItem(int icon, String title, String data) {
		this.icon = icon;
		this.title = title;
		this.data = data;
	}

	public String getTitle() {
		return title;
	}
}

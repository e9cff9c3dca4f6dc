package com.velroto.superyellowpage.modelbean;

/**
 * 搜索结果的自定义项
 */
public class Custom {

	private String icon;
	private String title;
	private String subtitle;
	private SearchItemAct act;

	public Custom() {
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setAct(SearchItemAct act) {
		this.act = act;
	}

	@Override
	public String toString() {
		return "Custom [icon=" + icon + ", title=" + title + ", subtitle=" + subtitle + ", act=" + act
				+ "]";
	}
}

package com.velroto.superyellowpage.modelbean;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchBean {

	private int start;
	private int size;
	private List<Custom> customs;
	private List<SearchItem> items;

	public SearchBean() {
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setCustoms(List<Custom> customs) {
		this.customs = customs;
	}

	public void setItems(List<SearchItem> items) {
		this.items = items;
	}

	@Override
	public String toString() {
		return "SearchBean [start=" + start + ", size=" + size + ", customs=" + customs + ", items="
				+ items + "]";
	}
}

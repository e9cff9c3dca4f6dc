package com.velroto.superyellowpage.modelbean;

/**
 * 搜索结果的动作
 */
public class SearchItemAct {

	private String action;
	private String data;
	private String type;

	public SearchItemAct() {
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "SearchItemAct [action=" + action + ", data=" + data + ", type=" + type + "]";
	}
}

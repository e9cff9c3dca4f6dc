package com.velroto.superyellowpage.entity;

import java.util.List;

/**
 * Both lists are raw, so their elements are unchecked, and stay null until set; the setters keep
 * the caller's list rather than a copy.
 */
public class CustomService {

	@SuppressWarnings("rawtypes")
	private List grouponList;
	@SuppressWarnings("rawtypes")
	private List customList;

	@SuppressWarnings("rawtypes")
	public List getGrouponList() {
		return grouponList;
	}

	@SuppressWarnings("rawtypes")
	public void setGrouponList(List grouponList) {
		this.grouponList = grouponList;
	}

	@SuppressWarnings("rawtypes")
	public List getCustomList() {
		return customList;
	}

	@SuppressWarnings("rawtypes")
	public void setCustomList(List customList) {
		this.customList = customList;
	}

	@Override
	public String toString() {

		return "CustomService [grouponList=" + grouponList + ", customList=" + customList + "]";
	}

}

/*
 * Groups several lists, groupons, two CustomMenu lists and Promotion banners, with a Comments
 * object, and gives each field its own getter and setter. No field depends on another, so each one
 * can be set on its own and in any order.
 */
package com.velroto.superyellowpage.modelbean;

import java.util.List;

/**
 * The lists stay null until set; the setters keep the caller's list rather than a copy.
 */
public class CustomService {

	private List<Groupon> grouponList;
	private List<CustomMenu> customList;
	private List<CustomMenu> customIconList;
	private List<Promotion> banners;
	private Comments comments;

	public List<Groupon> getGrouponList() {
		return grouponList;
	}

	public void setGrouponList(List<Groupon> grouponList) {
		this.grouponList = grouponList;
	}

	public List<CustomMenu> getCustomList() {
		return customList;
	}

	public void setCustomList(List<CustomMenu> customList) {
		this.customList = customList;
	}

	public List<CustomMenu> getCustomIconList() {
		return customIconList;
	}

	public void setCustomIconList(List<CustomMenu> customIconList) {
		this.customIconList = customIconList;
	}

	public List<Promotion> getBanners() {
		return banners;
	}

	public void setBanners(List<Promotion> banners) {
		this.banners = banners;
	}

	public Comments getComments() {
		return comments;
	}

	public void setComments(Comments comments) {
		this.comments = comments;
	}

	@Override
	public String toString() {

		// Each field is printed through its own toString, so an unset field shows as null and a
		// list's output depends on its elements' toString.
		return "CustomService [grouponList=" + grouponList + ", customList=" + customList + ", customIconList="
				+ customIconList + ", banners=" + banners + ", comments=" + comments + "]";
	}

}

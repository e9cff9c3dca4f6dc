package com.velroto.yellowpage.entity;

import java.util.ArrayList;

/**
 * 分类; top-level categories (pid "0") hold their sub-categories in subList.
 */
public class Category {
	private String id;
	private String pid;
	private String name;
	private String icon;
	private String subtitle;
	private int hot;// 1 为热门分类
	private ArrayList subList = new ArrayList();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public int getHot() {
		return hot;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public ArrayList getSubList() {
		return subList;
	}

	public void setSubList(ArrayList subList) {
		this.subList = subList;
	}
}

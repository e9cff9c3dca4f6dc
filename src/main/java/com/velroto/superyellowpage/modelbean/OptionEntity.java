package com.velroto.superyellowpage.modelbean;

import java.util.List;

/**
 * 选项组
 */
public class OptionEntity {

	private String title;
	private List<SelectObj> objList;

	public OptionEntity() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setObjList(List<SelectObj> objList) {
		this.objList = objList;
	}

	@Override
	public String toString() {
		return "OptionEntity [title=" + title + ", objList=" + objList + "]";
	}
}

/*
 * Holds a mark or note name with the time it was recorded, a flattened copy of an action menu
 * entry in seven act_ fields, and a link. It is a plain bean with no parcelling. The ActionMenu
 * constructor copies each getter's result into its own field, so reassigning the ActionMenu's
 * fields later does not change the FootMark.
 */
package com.velroto.superyellowpage.modelbean;

import com.velroto.smartsms.Identify.offline.ActionMenu;

import java.util.Date;

public class FootMark{
	
	/**
	 * 标记/备注名
	 */
	private String marName;
	/**
	 * 记录时间
	 */
	private Date recordDate;
	
	private String act_id;
	private String act_title;
	private String act_action;
	private String act_data;
	private String act_type;
	private String act_category;
	private String act_packageName;
	private String link;
	
	
	/**
	 * Leaves every field null; callers fill it in through the setters.
	 */
	public FootMark() {
	}
	
	/**
	 * Stores each argument as given, with no null checks or trimming, in the same field order that
	 * the ActionMenu constructor uses.
	 */
	public FootMark(String marName, Date recordDate, 
			String act_id, String act_title, 
			String act_action, String act_data, 
			String act_type,String act_category, 
			String act_packageName, String link) {
		super();
		this.marName = marName;
		this.recordDate = recordDate;
		
		this.act_id = act_id;
		this.act_title = act_title;
		this.act_action = act_action;
		this.act_data = act_data;
		this.act_type = act_type;
		this.act_category = act_category;
		this.act_packageName = act_packageName;
		this.link = link;
	}
	
	/**
	 * act must be non-null, because its seven getters are called right away; a null act throws
	 * NullPointerException after marName and recordDate are set but before any act_ field is
	 * filled, and no object is returned.
	 */
	public FootMark(String marName, Date recordDate, ActionMenu act, String link) {
		super();
		this.marName = marName;
		this.recordDate = recordDate;
		
		this.act_id = act.getId();
		this.act_title = act.getTitle();
		this.act_action = act.getAction();
		this.act_data = act.getData();
		this.act_type = act.getType();
		this.act_category = act.getCategory();
		this.act_packageName = act.getPackageName();
		this.link = link;
	}

	public String getMarName() {
		return marName;
	}
	public void setMarName(String marName) {
		this.marName = marName;
	}
	public Date getRecordDate() {
		return recordDate;
	}
	public void setRecordDate(Date recordDate) {
		this.recordDate = recordDate;
	}
	public String getAct_id() {
		return act_id;
	}
	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}
	public String getAct_title() {
		return act_title;
	}
	public void setAct_title(String act_title) {
		this.act_title = act_title;
	}
	public String getAct_action() {
		return act_action;
	}
	public void setAct_action(String act_action) {
		this.act_action = act_action;
	}
	public String getAct_data() {
		return act_data;
	}
	public void setAct_data(String act_data) {
		this.act_data = act_data;
	}
	public String getAct_type() {
		return act_type;
	}
	public void setAct_type(String act_type) {
		this.act_type = act_type;
	}
	public String getAct_category() {
		return act_category;
	}
	public void setAct_category(String act_category) {
		this.act_category = act_category;
	}
	public String getAct_packageName() {
		return act_packageName;
	}
	public void setAct_packageName(String act_packageName) {
		this.act_packageName = act_packageName;
	}

	/**
	 * Lists every field, link included, in the same order as the long constructor's parameters.
	 */
	@Override
	public String toString() {
		return "FootMark [marName=" + marName + ", recordDate=" + recordDate
				+ ", act_id=" + act_id + ", act_title=" + act_title
				+ ", act_action=" + act_action + ", act_data=" + act_data
				+ ", act_type=" + act_type + ", act_category=" + act_category
				+ ", act_packageName=" + act_packageName + ", link=" + link
				+ "]";
	}

	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	
}

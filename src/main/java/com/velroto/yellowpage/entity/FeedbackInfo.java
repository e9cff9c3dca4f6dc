package com.velroto.yellowpage.entity;

/**
 * 意见反馈, sent as JSON.
 */
public class FeedbackInfo {
	private String app_name;
	private String app_ver;
	private String contact;
	private String content;
	private String source;
	private String sys_ver;
	private String uid;

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getApp_ver() {
		return app_ver;
	}

	public void setApp_ver(String app_ver) {
		this.app_ver = app_ver;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSys_ver() {
		return sys_ver;
	}

	public void setSys_ver(String sys_ver) {
		this.sys_ver = sys_ver;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}

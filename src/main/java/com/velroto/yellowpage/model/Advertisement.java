/*
 * Plain bean holding one advertisement's id, icon, link, title, content, source and app name, with
 * no logic beyond getters and setters.
 */
package com.velroto.yellowpage.model;

public class Advertisement {
	
	private String uid;
	
	private String icon;

	private String url;
	
	private String title;
	
	private String content;
	
	private String source;
	
	/**
	 * Stored as app_name but exposed through getAppName and setAppName.
	 */
	private String app_name;
	
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUid() {
		return uid;
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public String getAppName() {
		return app_name;
	}
	
	public void setAppName(String appName) {
		this.app_name = appName;
	}
}

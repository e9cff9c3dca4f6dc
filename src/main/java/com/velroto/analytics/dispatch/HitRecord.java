/*
 * Mutable holder for one stored hit row (uid, JSON content, autoincrement id and time) that
 * peekHits fills in; only the id and content have getters.
 */
package com.velroto.analytics.dispatch;

public class HitRecord {
	
	/**
	 * 用户唯一标识
	 */
	private String uid;
	
	private String content;
	
	int getHitId() {
		return hitId;
	}

	private int hitId;
	
	private long time;
	
	void setHitId(int hitId) {
		this.hitId = hitId;
	}

	
	String getContent() {
		return content;
	}

	void setContent(String content) {
		this.content = content;
	}

	void setTime(long time) {
		this.time = time;
	}

	void setUid(String uid) {
		this.uid = uid;
	}

}

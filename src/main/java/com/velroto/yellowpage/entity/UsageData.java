package com.velroto.yellowpage.entity;

/**
 * 使用数据: one usage event (id such as "AP", its data, and when it happened) kept until uploaded.
 */
public class UsageData {
	private long id;
	private String eventId;
	private String data;
	private long dateTime = System.currentTimeMillis();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public long getDateTime() {
		return dateTime;
	}

	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}
}

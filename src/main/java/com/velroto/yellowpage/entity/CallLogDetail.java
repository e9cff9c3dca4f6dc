package com.velroto.yellowpage.entity;

/**
 * 通话记录详情: one call with a number, when it was, how long, and its kind (CallLog.Calls.TYPE).
 */
public class CallLogDetail {
	private int duration;
	private String date;
	private int type;

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}

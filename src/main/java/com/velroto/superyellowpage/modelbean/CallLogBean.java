/*
 * Mutable holder for one call-log entry, filled field by field through setters and read back
 * through getters. Name can be set but is only exposed through toString, and ring_time can be read
 * but has no setter.
 */
package com.velroto.superyellowpage.modelbean;

/**
 * 通话记录
 */
public class CallLogBean {

	private String number;
	private String name;
	private int type;
	private long date;
	/**
	 * Time and duration are stored as strings, separate from the numeric date, so any formatting
	 * is done before they are set.
	 */
	private String time;
	private String duration;
	private int ring_time;

	public CallLogBean() {
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public int getRing_time() {
		return ring_time;
	}

	@Override
	public String toString() {
		// Lists every field, including name, which has no getter.
		return "CallLogBean [number=" + number + ", name=" + name + ", type=" + type + ", date=" + date
				+ ", time=" + time + ", duration=" + duration + ", ring_time=" + ring_time + "]";
	}
}

package com.velroto.supersms.b;

/**
 * The number shown in the mark popup, with its current mark and location.
 */
public class MarkInfo {

	private String number;
	private String flag_type;
	private int flag_num;
	private String telloc;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getFlag_type() {
		return flag_type;
	}

	public int getFlag_num() {
		return flag_num;
	}

	public String getTelloc() {
		return telloc;
	}
}

package com.velroto.supersms.b;

import java.io.Serializable;

/**
 * Yellow-page mark of a number: how many users marked it, and as what.
 */
public class SmsFlag implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private int num;

	public String getType() {
		return type;
	}

	public int getNum() {
		return num;
	}

	@Override
	public String toString() {
		return "SmsFlag [type=" + type + ", num=" + num + "]";
	}
}

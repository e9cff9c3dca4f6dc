/*
 * Bean pairing a name and phone number with a date kept as text rather than a time value; it has
 * no logic beyond getters and setters.
 */
package com.velroto.yellowpage.model;

public class CallRecord {

	private String name;

	private String date;
	
	private String phoneNumber;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
}

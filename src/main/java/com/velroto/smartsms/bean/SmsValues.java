package com.velroto.smartsms.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone numbers, dates, times and links found in one SMS.
 */
public class SmsValues {

	private List<String> tels = new ArrayList<String>();
	private List<String> dates = new ArrayList<String>();
	private List<String> times = new ArrayList<String>();
	private List<String> links = new ArrayList<String>();

	public List<String> getTels() {
		return tels;
	}

	public void setTels(List<String> tels) {
		this.tels = tels;
	}

	public List<String> getDates() {
		return dates;
	}

	public void setDates(List<String> dates) {
		this.dates = dates;
	}

	public List<String> getTimes() {
		return times;
	}

	public void setTimes(List<String> times) {
		this.times = times;
	}

	public List<String> getLinks() {
		return links;
	}

	public void setLinks(List<String> links) {
		this.links = links;
	}
}

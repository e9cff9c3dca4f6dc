package com.velroto.superyellowpage.entity;

import java.util.List;

/**
 * The counts are plain fields, not taken from the list sizes; every list is raw and null until
 * assigned.
 */
public class SearchEntity {

	public int status;
	public int merchantTotalNum;
	public int enterpriseTotalNum;

	@SuppressWarnings("rawtypes")
	public List merchantList;
	@SuppressWarnings("rawtypes")
	public List dispgrpList;
	@SuppressWarnings("rawtypes")
	public List customList;

	@Override
	public String toString() {
		return "SearchEntity [status=" + status + ", merchantTotalNum=" + merchantTotalNum + ", enterpriseTotalNum=" + enterpriseTotalNum
				+ ", merchantList=" + merchantList + ", dispgrpList=" + dispgrpList + ", customList=" + customList + "]";
	}

}

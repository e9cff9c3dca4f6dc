package com.velroto.yellowpage.model;

/**
 * A number's location from mobiloc.dat: province id, city id and operator type.
 */
public class LocationInfo {
	private int provinceId;
	private int cityId;
	private int mobileOperatorType;

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setMobileOperatorType(int mobileOperatorType) {
		this.mobileOperatorType = mobileOperatorType;
	}

}

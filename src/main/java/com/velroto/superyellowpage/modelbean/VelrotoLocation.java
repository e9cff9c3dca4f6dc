package com.velroto.superyellowpage.modelbean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * 定位/地址信息
 */
public class VelrotoLocation {

	private double latitude;
	private double longitude;
	private String cityId;
	private String cityName;
	private String district;
	private String province;
	private String address;
	private String streetName;
	private String streetNum;
	private String[] businessArea;
	private PkgInfo pkgInfo;
	private String responseJson;

	public VelrotoLocation() {
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public void setStreetNum(String streetNum) {
		this.streetNum = streetNum;
	}

	public void setBusinessArea(String[] businessArea) {
		this.businessArea = businessArea;
	}

	public PkgInfo getPkgInfo() {
		return pkgInfo;
	}

	public void setPkgInfo(PkgInfo pkgInfo) {
		this.pkgInfo = pkgInfo;
	}

	public String getResponseJson() {
		return responseJson;
	}

	public void setResponseJson(String responseJson) {
		this.responseJson = responseJson;
	}

	/**
	 * The address as JSON, under the keys the location reply uses.
	 */
	public String toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("lat", latitude);
			json.put("lng", longitude);
			json.put("cityid", cityId);
			json.put("city", cityName);
			json.put("district", district);
			json.put("province", province);
			json.put("address", address);
			json.put("street", streetName);
			json.put("street_number", streetNum);
			if (businessArea != null) {
				JSONArray business = new JSONArray();
				for (String area : businessArea) {
					business.put(area);
				}
				json.put("business", business);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public String toString() {
		return "VelrotoLocation [latitude=" + latitude + ", longitude=" + longitude + ", cityId=" + cityId
				+ ", cityName=" + cityName + ", district=" + district + ", province=" + province + ", address="
				+ address + ", streetName=" + streetName + ", streetNum=" + streetNum + ", businessArea="
				+ Arrays.toString(businessArea) + ", pkgInfo=" + pkgInfo + ", responseJson=" + responseJson
				+ "]";
	}
}

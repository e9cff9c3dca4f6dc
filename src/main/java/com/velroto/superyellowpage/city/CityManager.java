package com.velroto.superyellowpage.city;

import com.velroto.superyellowpage.modelbean.City;

import java.util.List;

/**
 * 城市列表, as the location sources use it to find the city they located.
 */
public class CityManager {

	private static CityManager instance;

	public List<City> cityList;

	private CityManager() {
	}

	public static synchronized CityManager getInstance() {
		if (instance == null) {
			instance = new CityManager();
		}
		return instance;
	}

	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}

	public City getCityByName(String name) {
		if (name == null || cityList == null) {
			return null;
		}
		for (City city : cityList) {
			if (name.equals(city.getName())) {
				return city;
			}
		}
		return null;
	}
}

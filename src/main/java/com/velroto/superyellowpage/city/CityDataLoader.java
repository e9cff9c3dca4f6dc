package com.velroto.superyellowpage.city;

import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.modelbean.City;
import com.velroto.superyellowpage.utils.FileUtils2;

import java.util.List;

/**
 * Loads the city list of the offline package (city.json).
 */
public class CityDataLoader {

	public static List<City> loadCityList() {
		VelrotoDataManager.getInstance().applyResponse(FileUtils2.readCityJson());
		return VelrotoDataManager.getInstance().getCityList();
	}
}

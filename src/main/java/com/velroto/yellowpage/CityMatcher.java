package com.velroto.yellowpage;

import com.velroto.yellowpage.entity.City;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The city search of SelectCityActivity and AddOfflineDataActivity: each city once, whose name,
 * short or full pinyin holds the text (lower case). Also the listed city of a located name.
 */
final class CityMatcher {

	private CityMatcher() {
	}

	static List match(List cities, String text) {
		Set<City> found = new LinkedHashSet<City>();
		for (Object o : cities) {
			City city = (City) o;
			if (contains(city.getName(), text) || contains(city.getPys(), text) || contains(city.getPyf(), text)) {
				found.add(city);
			}
		}
		return new ArrayList(found);
	}

	/**
	 * The first city whose name begins the located name, e.g. 北京 for 北京市; null when none does.
	 */
	static City located(List cities, String location) {
		for (int i = 0; cities != null && i < cities.size(); i++) {
			City city = (City) cities.get(i);
			if (city.getName() != null && location.startsWith(city.getName())) {
				return city;
			}
		}
		return null;
	}

	private static boolean contains(String value, String text) {
		return value != null && value.toLowerCase().contains(text);
	}
}

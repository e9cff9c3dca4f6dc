package com.velroto.superyellowpage.biz.offlinefile;

/**
 * 城市数据
 */
public interface CityDataBiz {

	void requestCityList();

	int getOfflineVersionInCity();
}

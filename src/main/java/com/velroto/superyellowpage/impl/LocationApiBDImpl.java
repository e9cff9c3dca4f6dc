/*
 * Gets a location fix from the Baidu location SDK, turns it into a VelrotoLocation, saves it in
 * shared preferences and reports it through a LocationCallback. initLocationParam builds and
 * configures one LocationClient and registers MyLocationListener, so it must run before
 * startLocation. startLocation starts the client and requests a fix. The listener stops the client
 * once a non-null location arrives, and it records the outcome in the "isLocationed" preference.
 */
package com.velroto.superyellowpage.impl;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.LocationApi;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.city.CityDataLoader;
import com.velroto.superyellowpage.city.CityManager;
import com.velroto.superyellowpage.modelbean.City;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.utils.AppConfig;

public class LocationApiBDImpl implements LocationApi {
	private static LocationApiBDImpl locationApiBDImpl;
	private SharedPreferencesUtility sp;
	private Context context;
    private LocationCallback mLocationCallback;
	private LocationClient mLocationClient;
	/**
	 * A single listener instance is created with the object and registered on the client in
	 * initLocationParam.
	 */
	private MyLocationListener myLocationListener = new MyLocationListener();
    private LocationApiBDImpl() {
		
	}
	
	public static LocationApiBDImpl getInstance() {
		if(locationApiBDImpl == null) {
			locationApiBDImpl = new LocationApiBDImpl(); 
		}
		return locationApiBDImpl;
	}
	@Override
	public void initLocationParam(Context context) {
		this.context = context;
		sp = LogicBizFactory.init().createSharedPreferencesUtility(context);
		// Uses the application context, so the client does not hold the caller's context.
		mLocationClient = new LocationClient(context.getApplicationContext());
		mLocationClient.setAK(AppConfig.locationKey);
		Logger.e("LocationVersion", "===>>"+mLocationClient.getVersion());
		mLocationClient.registerLocationListener(myLocationListener);
		
		// 配置定位参数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Requests gcj02 coordinates and full address data, which getAddrStr, getProvince and the
		// street getters read later.
		option.setCoorType("gcj02");
		option.setAddrType("all");
		// Scan span 3000, priority 2 and timeout 10000 are passed to the SDK as given.
		option.setScanSpan(3000);
		option.setPriority(2);
		option.setTimeOut(10000);
		option.disableCache(true);
		mLocationClient.setLocOption(option);
	}
	
	@Override
	public void startLocation(LocationCallback locationCallback) {
		if(locationCallback == null) throw new IllegalArgumentException("locationCallback cannot be null,please check your code!");
		mLocationCallback = locationCallback;
		if (NetUtils.hasNetwork(context)) {
			if (null != mLocationClient) {
				mLocationClient.start();
				// requestLocation is sent only if start() left the client in the started state;
				// otherwise the call only logs.
				if (mLocationClient.isStarted()) {
					mLocationClient.requestLocation();
				} else {
					Logger.e("LocationApi", "mLocationClient is not started");
				}

			} else {
				// No callback is made in this branch, so the caller gets neither success nor
				// failure.
				Logger.e("LocationApi", "mLocationClient cannot be null!");
			}
		}else {
			mLocationCallback.locationFailed();
		}
	}
	

	@Override
	public void stopLocation() {
		// Stops only a started client, so calling this twice or before initLocationParam does
		// nothing.
		if(mLocationClient != null && mLocationClient.isStarted()) mLocationClient.stop();
	}
	
	
	/**
	 * 
	* @ClassName: MyLocationListener 
	* @Description: 实现定位监听
	 */
	private class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			if(bdLocation == null) {
				// A null location clears "isLocationed" and reports failure, but does not stop the
				// client.
				sp.putBoolean("isLocationed", false);
				mLocationCallback.locationFailed();
			} else {
				// Stopping right after the first non-null location ends the periodic scans, so
				// only one result reaches the callback per start.
				mLocationClient.stop();
				Logger.e("Location", "===>>"+bdLocation.toString());
				VelrotoLocation velrotoAddress = new VelrotoLocation();
				if(bdLocation.getCity() != null) {
                    Logger.e("Location", "city = " + bdLocation.getCity() + " lng=" + bdLocation.getLongitude() + " lat=" + bdLocation.getLatitude());
					// Unlike the AMap listener, a name without 市 is accepted too; replace only
					// removes any 市, so "X市" becomes "X".
					String cityName = bdLocation.getCity().replace("市", "");
					City city = null;
					// getCityByName needs the city list in memory, so it is loaded here if it is
					// null or empty.
					if(CityManager.getInstance().cityList == null || CityManager.getInstance().cityList.size() < 1) {
						// 当城市数据为空时，先把城市数据加载到内存中
						CityManager.getInstance().setCityList(CityDataLoader.loadCityList());
					}
					
					city = CityManager.getInstance().getCityByName(cityName);
					// City IDs are saved only for a known city; the address is reported either
					// way.
					if(city != null ) {
						sp.putInt("LocationCityId", city.getId());// 保存定位到的城市ID
						sp.putInt("currentCityId", city.getId());
						velrotoAddress.setCityId(String.valueOf(city.getId()));
					}
					velrotoAddress.setCityName(cityName);
					velrotoAddress.setLatitude(bdLocation.getLatitude());
					velrotoAddress.setLongitude(bdLocation.getLongitude());
					velrotoAddress.setAddress(bdLocation.getAddrStr());
					velrotoAddress.setProvince(bdLocation.getProvince());
					velrotoAddress.setDistrict(bdLocation.getDistrict());
					velrotoAddress.setStreetName(bdLocation.getStreet());
					velrotoAddress.setStreetNum(bdLocation.getStreetNumber());
					Logger.e("Location", "===>>"+velrotoAddress.toString());
					// These writes finish before locationSuccess, so the callback sees the updated
					// preferences.
					sp.putFloat("lat", (float)bdLocation.getLatitude());
					sp.putFloat("lng", (float)bdLocation.getLongitude());
					sp.putString("currentCityName", cityName);
					sp.putBoolean("isLocationed", true);
					sp.putString("LocationCityName", cityName);
					sp.putString("addressJson", velrotoAddress.getResponseJson()); // 保存定位到的地址json
					mLocationCallback.locationSuccess(velrotoAddress);// 返回整个地址给上层
				} else {
					// A location without a city clears "isLocationed" before failing.
					sp.putBoolean("isLocationed", false);
					mLocationCallback.locationFailed();
				}
			}
			
		}

		@Override
		public void onReceivePoi(BDLocation arg0) {

			
		}

	}

}

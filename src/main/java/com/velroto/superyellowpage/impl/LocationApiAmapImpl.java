/*
 * Gets one location fix from the AMap SDK, turns it into a VelrotoLocation, stores it in shared
 * preferences and reports it through a LocationCallback. initLocationParam must run before
 * startLocation, because it sets the context, main-thread handler and preferences that
 * startLocation and the listener use. startLocation registers aMapLocationListener and posts this
 * object as a 10-second timeout. The first non-null fix unregisters the listener and stores the
 * fix in aMapLocation, and run() reads that field to decide whether the timeout has to report
 * failure.
 */
package com.velroto.superyellowpage.impl;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.LocationApi;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.city.CityDataLoader;
import com.velroto.superyellowpage.city.CityManager;
import com.velroto.superyellowpage.modelbean.City;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;

/**
 * Implements Runnable so the instance itself can be posted to the handler as the location timeout.
 */
public class LocationApiAmapImpl implements LocationApi, Runnable{

	private static LocationApiAmapImpl locationApiAmapImpl;
    private SharedPreferencesUtility sp;
    private static final String TAG = LocationApiAmapImpl.class.getSimpleName( );
	private LocationCallback mLocationCallback;
	private Context context;
	private LocationManagerProxy mAMapLocManager = null; 
	/**
	 * Null means no fix has arrived for the current request; run() checks it when the timeout
	 * fires.
	 */
	private AMapLocation aMapLocation;// 用于判断定位超时
	private Handler handler;
	
	
	private LocationApiAmapImpl() {
		
	}
	
	public static LocationApiAmapImpl getInstance() {
		if(locationApiAmapImpl == null) {
			locationApiAmapImpl = new LocationApiAmapImpl();
		}
		return locationApiAmapImpl;
	}
	
    
	@Override
	public void initLocationParam(Context context) {
		this.context = context;
		// The handler is bound to the main looper, so run() executes on the main thread.
		handler = new Handler(context.getMainLooper());
		sp = LogicBizFactory.init().createSharedPreferencesUtility(context);
        mAMapLocManager = LocationManagerProxy.getInstance(context);
         mAMapLocManager.setGpsEnable(true);
        
	}
	
	@Override
	public void startLocation(LocationCallback locationCallback) {
		if(locationCallback == null) throw new IllegalArgumentException("locationCallback cannot be null,please check your code!");
		mLocationCallback = locationCallback;
		if (NetUtils.hasNetwork(context)) {
			if (mAMapLocManager == null) {
				mAMapLocManager = LocationManagerProxy.getInstance(context);
			}
			// Clearing the field and removing any pending timeout makes a second startLocation
			// restart the full 10 seconds instead of being cut short by an older timer.
			aMapLocation = null;
			handler.removeCallbacks(this);
			// Requests updates from the "lbs" provider every 2000 ms or after 10 m of movement;
			// the first fix stops them again.
			mAMapLocManager.requestLocationData("lbs", 2000L, 10.0F, aMapLocationListener);
			handler.postDelayed(this, 1000 * 10); // 设置延迟，若10秒内没有定位成功，则放弃
		}else {
			mLocationCallback.locationFailed();
		}
	}
	
	@Override
	public void stopLocation() {
		Logger.d(TAG, "高德停止定位");
		if(mAMapLocManager != null) {
			mAMapLocManager.removeUpdates(aMapLocationListener);
		} 
		// Nulling the manager makes the next startLocation fetch a fresh LocationManagerProxy
		// instance.
		mAMapLocManager = null;
	}
	
	private AMapLocationListener aMapLocationListener = new AMapLocationListener() {
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
		
		@Override
		public void onProviderEnabled(String provider) {

		}
		
		@Override
		public void onProviderDisabled(String provider) {

		}
		
		@Override
		public void onLocationChanged(Location location) {

			
		}
		
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			if(aMapLocation != null) {
				// Unregisters before handling the fix, so later updates from the same request
				// cannot call back a second time.
				stopLocation(); // 定位成功，注销定位服务
				LocationApiAmapImpl.this.aMapLocation = aMapLocation;
				VelrotoLocation velrotoAddress = new VelrotoLocation();
				// Only a city name ending in 市 counts as success; every 市 in it is removed, so
				// "X市" becomes "X". A null city or one without that suffix goes to locationFailed.
				if(aMapLocation.getCity() != null && aMapLocation.getCity().endsWith("市")) {
					String cityName = aMapLocation.getCity().replace("市", "");
					// getCityByName needs the city list in memory, so it is loaded here if it is
					// null or empty.
					if(CityManager.getInstance().cityList == null || CityManager.getInstance().cityList.size() < 1) {
						// 当城市数据为空时，先把城市数据加载到内存中
						CityManager.getInstance().setCityList(CityDataLoader.loadCityList());
					}
					// 判断此城市是否在可用城市范围内
					City city = CityManager.getInstance().getCityByName(cityName);
					// City IDs are stored only when the name matches a known city; otherwise the
					// location is still returned, without a city ID.
					if(city != null ) {
						sp.putInt("LocationCityId", city.getId());// 保存定位到的城市ID
						sp.putInt("currentCityId", city.getId());
						velrotoAddress.setCityId(String.valueOf(city.getId()));
					}
					velrotoAddress.setCityName(cityName);
					velrotoAddress.setLatitude(aMapLocation.getLatitude());
					velrotoAddress.setLongitude(aMapLocation.getLongitude());
					velrotoAddress.setProvince(aMapLocation.getProvince());
					velrotoAddress.setDistrict(aMapLocation.getDistrict());
					Bundle bundle = aMapLocation.getExtras();
					if(bundle != null) velrotoAddress.setAddress(bundle.getString("desc"));
					
					// Coordinates are stored as floats, so they keep less precision than the
					// doubles set on velrotoAddress.
					sp.putFloat("lat", (float)aMapLocation.getLatitude());
					sp.putFloat("lng", (float)aMapLocation.getLongitude());
					sp.putString("currentCityName", cityName);
					sp.putBoolean("isLocationed", true);
					sp.putString("LocationCityName", cityName);
					sp.putString("addressJson", velrotoAddress.getResponseJson()); // 保存定位到的地址json
					// All preference writes happen before this call, so the callback can already
					// read the stored values.
					mLocationCallback.locationSuccess(velrotoAddress);// 返回整个地址给上层
				} else {
					mLocationCallback.locationFailed();
				}
			} else {
				mLocationCallback.locationFailed();
			}
		}
	};
	

	@Override
	public void run() {
		// The field is cleared on each start, so only a fix from the current request counts as
		// success here.
		if(aMapLocation == null) {
			// 定位超时，停止定位
			Logger.i(TAG, "10秒内没有定位成功，停止定位");
			// This branch reports failure after 10 seconds without a fix and then unregisters the
			// listener.
			mLocationCallback.locationFailed();
			stopLocation();
		}
	}

}

/*
 * Reads the platform's cached last fix, preferring GPS over network, and stores its coordinates as
 * floats in shared preferences. It then resolves that point to a city on a pool thread.
 * initLocationParam must run first, because startLocation needs the context and the preferences
 * helper it sets. The callback is kept in a field so the background lookup can later report
 * locationSuccess or locationFailed to it. On a resolved city, the name, numeric id, raw response
 * JSON and isLocationed=true are saved; each failed lookup saves isLocationed=false instead.
 */
package com.velroto.superyellowpage.impl;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.LocationApi;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;

/**
 * Fixes come only from the platform's last known location. No updates are registered, so
 * startLocation reports failure when no cached fix exists.
 */
public class LocationApiImpl implements LocationApi {
    /**
     * Set by initLocationParam and read by getLocation and by the address lookup on the pool
     * thread.
     */
    private Context context;
    private SharedPreferencesUtility sp;
    private static final String TAG = "LocationApiImpl";

    @Override
    public void initLocationParam(Context context) {
        this.context = context;
        sp = LogicBizFactory.init().createSharedPreferencesUtility(
                context);
        this.initLocation(context);

    }

    /**
     * Overwritten on each startLocation call and read later from the pool thread, so a second call
     * before a lookup finishes redirects the first lookup's result to the newer callback.
     */
    private LocationCallback locationCallback;

    @Override
    public void startLocation(final LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
        // Null when there is no cached fix or when the location permission is denied. In that case
        // locationFailed is called.
        Location location = getLocation(context);
        if (location != null) {
            VelrotoLocation loc = new VelrotoLocation();
            loc.setLatitude(location.getLatitude());
            loc.setLongitude(location.getLongitude());
            Logger.d(TAG, "location:"+loc.toString());

            // The doubles are narrowed to float for storage, which keeps only about seven
            // significant digits, so 31.2304162 is saved as roughly 31.230417.
            double lat = loc.getLatitude();
            double lng = loc.getLongitude();
            Logger.i(TAG, "new lat = " + lat + " lng = " + lng);
            sp.putFloat("lat", (float) lat);
            sp.putFloat("lng", (float) lng);
            // The lookup only queues work and returns, so on this path startLocation returns
            // before either callback fires; on the null path below, the failure is reported
            // synchronously.
            requestAddress(lng, lat);
        } else {
            if (null != locationCallback)
                locationCallback.locationFailed();
        }
    }

    /*
    * 获取地理位置
    */
    private Location getLocation(Context context) {
        // Stays null when neither provider has a cached fix or when a SecurityException is caught,
        // and startLocation turns that null into locationFailed.
        Location ret = null;
        Log.d(TAG, "come in getLocation");
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Log.d(TAG, "(LocationManager) getSystemService");
        try {
            //权限拒绝报异常
            Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (networkLocation != null) {
                double networkLatitude = networkLocation.getLatitude();
                double networkLongitude = networkLocation.getLongitude();
                Log.d(TAG, "network latitude:" + networkLatitude);
                Log.d(TAG, "network longitude:" + networkLongitude);
            } else {
                Log.d(TAG, "networkLocation is null");
            }

            // Both providers are queried even though GPS wins, so both cached fixes are logged
            // before the choice below.
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gpsLocation != null) {
                double gpsLatitude = gpsLocation.getLatitude();
                double gpsLongitude = gpsLocation.getLongitude();
                Log.d(TAG, "gps latitude:" + gpsLatitude);
                Log.d(TAG, "gps longitude:" + gpsLongitude);
            } else {
                Log.d(TAG, "gpsLocation is null");
            }

            //优先使用GPS定位信息
            if (gpsLocation != null) {
                stopLocation();
                return gpsLocation;

            } else if (networkLocation != null) {
                stopLocation();
                return networkLocation;
            }
        } catch (SecurityException e) {
            // The exception is logged and swallowed, so control falls through to return null.
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        }
        return ret;
    }


    /**
     * 根据地理位置获取地址
     */
    private void requestAddress(final double lng, final double lat) {
        // The geocoding call runs on the shared short pool so the caller's thread is not blocked;
        // the callbacks therefore run on that pool thread.
        ThreadManager.getInstance().getShortPool().execute(new Runnable() {

            @Override
            public void run() {
                VelrotoLocation location;
                // Longitude is passed before latitude here, in the reverse order of the stored
                // lat/lng keys.
                location = VelrotoApiFactory.createYellowPageApi(context
                ).queryAddressByGeo(lng, lat, 0);
                if (location != null) {
                    Logger.i(TAG, "addr = " + location);
                    if (location.getCityName() != null) {
                        String cn = location.getCityName();
                        // Removes one trailing 市 from the city name, so 上海市 is stored as 上海; names
                        // without it are kept as they are.
                        if (cn.endsWith("市")) {
                            cn = cn.substring(0, cn.length() - 1);
                        }
                        if (location.getCityId() != null) {
                            // Success is reported before the id is parsed and the preferences are
                            // written, so a listener reading those keys inside the callback can
                            // still see the previous city.
                            if (null != locationCallback)
                                locationCallback.locationSuccess(location);
                            // A non-numeric city id makes parseInt throw NumberFormatException on
                            // the pool thread after success has already been reported, and none of
                            // the keys below are written.
                            int ci = Integer.parseInt(location.getCityId());

                            // 定位之后保存好城市名称和ID
                            sp.putString("currentCityName", cn);
                            sp.putInt("currentCityId", ci);
                            sp.putBoolean("isLocationed", true);
                            sp.putString("LocationCityName",
                                    cn);
                            sp.putInt("LocationCityId", ci);
                            sp.putString("addressJson",
                                    location.getResponseJson());
                            Logger.i(TAG, "currentCityId = " + ci + " currentCityName=" + cn);
                        } else {
                            if (null != locationCallback)
                                locationCallback.locationFailed();
                            // A missing city id, a missing city name and a null lookup result all
                            // end the same way: locationFailed plus isLocationed=false.
                            sp.putBoolean("isLocationed", false);
                        }
                    } else {
                        if (null != locationCallback)
                            locationCallback.locationFailed();
                        sp.putBoolean("isLocationed", false);
                    }
                } else {
                    sp.putBoolean("isLocationed", false);
                    if (null != locationCallback)
                        locationCallback.locationFailed();
                }
            }
        });
    }

    private MyLocationListener mLocationListener;

    /**
     * 初始化定位设置
     */
    private void initLocation(Context context) {
    }


    class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 is treated as a valid fix; any other code is logged together
                // with its error text.
                if (amapLocation.getErrorCode() == 0) {
                    Log.d(TAG, "纬度: " + amapLocation.getLatitude() + ", 经度: " + amapLocation.getLongitude() + ", 地址: " + amapLocation.getAddress());
                } else {
                    Log.d(TAG, "定位失败，错误码: " + amapLocation.getErrorCode() + ", 错误信息: " + amapLocation.getErrorInfo());
                }
            }
        }
    }

    @Override
    public void stopLocation() {
    }
}

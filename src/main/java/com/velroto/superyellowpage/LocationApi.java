package com.velroto.superyellowpage;

import android.content.Context;

import com.velroto.superyellowpage.modelbean.VelrotoLocation;

/**
 * 定位接口. It is also a LocationService: a LocationService.LocationListener2 passed to
 * startLocation gets this API's results as onLocationChanged and onLocationError.
 */
public interface LocationApi extends LocationService {

	/**
	 * 定位结果回调
	 */
	public interface LocationCallback {

		void locationSuccess(VelrotoLocation location);

		void locationFailed();
	}

	void initLocationParam(Context context);

	void startLocation(LocationCallback locationCallback);

	void stopLocation();

	@Override
	default void startLocation(final LocationListener2 listener) {
		startLocation(new LocationCallback() {
			@Override
			public void locationSuccess(VelrotoLocation location) {
				listener.onLocationChanged(location);
			}

			@Override
			public void locationFailed() {
				listener.onLocationError();
			}
		});
	}
}

package com.velroto.superyellowpage;

import android.content.Context;

import com.velroto.superyellowpage.modelbean.VelrotoLocation;

/**
 * 定位服务, as the SDK's screens use it; VelrotoApiFactory.createLocationApi gives one.
 */
public interface LocationService {

	public interface LocationListener2 {

		void onLocationChanged(VelrotoLocation location);

		void onLocationError();
	}

	/**
	 * LocationListener2 under the name the home page uses.
	 */
	public interface LocationCallback extends LocationListener2 {
	}

	void initLocationParam(Context context);

	void startLocation(LocationListener2 listener);

	void stopLocation();
}

package com.velroto.superyellowpage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velroto.superyellowpage.modelbean.VelrotoLocation;

/**
 * 定位接口. It is also a LocationService: a LocationService.LocationListener2 passed to
 * startLocation gets this API's results as onLocationChanged and onLocationError, on the main
 * thread.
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
		// The listener is called on the main thread: a result reported on another thread is
		// posted there.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		startLocation(new LocationCallback() {
			@Override
			public void locationSuccess(final VelrotoLocation location) {
				onMainThread(new Runnable() {
					@Override
					public void run() {
						listener.onLocationChanged(location);
					}
				});
			}

			@Override
			public void locationFailed() {
				onMainThread(new Runnable() {
					@Override
					public void run() {
						listener.onLocationError();
					}
				});
			}

			private void onMainThread(Runnable report) {
				if (Looper.myLooper() == Looper.getMainLooper()) {
					report.run();
				} else {
					mainHandler.post(report);
				}
			}
		});
	}
}

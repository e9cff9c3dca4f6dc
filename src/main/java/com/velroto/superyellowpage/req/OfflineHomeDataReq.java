/*
 * Loads home-page data from the unpacked offline package. The constructor creates both API clients
 * from the context. run prepares the offline files first, and only then asks the yellow-page API
 * for the home entity. It stores the entity and notifies REQUEST_HOME_LOCAL_SUCCESS.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;
import android.util.Log;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.PkgDecoderApi;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.Constant;

/**
 * 离线首页解压数据加载
 *
 */

public class OfflineHomeDataReq extends AsyncJob {

	private RequestCallback<HomeEntity> callback;
	private HomeEntity homeEntity;
	private PkgDecoderApi pkgDecoderApi;
	private YellowPageApi yellowPageApi;
	private static final String TAG = "OfflineHomeDataReq";

	public OfflineHomeDataReq(Context context, RequestCallback<HomeEntity> callback) {
		this.callback = callback;
		pkgDecoderApi = VelrotoApiFactory.createFileDecoderApi(context);
		yellowPageApi = VelrotoApiFactory.createYellowPageApi(context);
	}

	@Override public void run() {

		// initOfflineFile must succeed before requestHomeEntityData is called. When it returns
		// false, run ends without notifying observers.
		if (pkgDecoderApi == null)
			return;

		boolean initState = pkgDecoderApi.initOfflineFile();
		if (initState) {
			// The callback is handed to the API. The returned entity is also stored, so observers
			// can read it through getHomeEntity.
			HomeEntity entity =  yellowPageApi.requestHomeEntityData(callback);
			Log.d(TAG, "OfflineHomeDataReq run:" + entity.toString());
			setHomeEntity(entity);
			notifyObserver(Constant.REQUEST_HOME_LOCAL_SUCCESS, this);
		}
	}

	public HomeEntity getHomeEntity() {
		return homeEntity;
	}

	public void setHomeEntity(HomeEntity homeEntity) {
		this.homeEntity = homeEntity;
	}
}

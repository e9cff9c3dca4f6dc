/*
 * Loads home-page data from the offline file. It first has the file decoder initialise that file,
 * and only on success asks the yellow-page API for the home entity, stores it for getEntity and
 * notifies REQUEST_HOME_LOCAL_SUCCESS. A failed init notifies nothing. Both APIs are built once in
 * the constructor, and the callback is passed straight to requestHomeEntityData.
 */
package com.velroto.superyellowpage.job;

import android.content.Context;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.superyellowpage.FileDecoderApi;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.Constant;

/**
 * 异步加载首页数据
 */
public class HomeDataJob extends AsyncJob {
	
	private FileDecoderApi fileDecoderApi;
	private YellowPageApi yellowPageApi;
	private HomeEntity entity;
    private RequestCallback<HomeEntity> callback;

    public HomeDataJob(Context context, RequestCallback<HomeEntity> callback) {
		this.callback = callback;
		fileDecoderApi = VelrotoApiFactory.createFileDecoderApi(context);
        yellowPageApi = VelrotoApiFactory.createYellowPageApi(context);
	}

	public HomeEntity getEntity() {
		return entity;
	}

	public void setEntity(HomeEntity entity) {
		this.entity = entity;
	}
	
	@Override
	public void run() {
		if (fileDecoderApi == null)
			return;
		if (fileDecoderApi.initOfflineFile()) {
			setEntity(yellowPageApi.requestHomeEntityData(callback));
			this.notifyObserver(Constant.REQUEST_HOME_LOCAL_SUCCESS, this);
		}
	}

}

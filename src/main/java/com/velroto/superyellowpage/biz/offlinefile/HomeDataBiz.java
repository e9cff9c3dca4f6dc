package com.velroto.superyellowpage.biz.offlinefile;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.modelbean.HomeEntity;

/**
 * 首页数据
 */
public interface HomeDataBiz {

	void getHomeData(RequestCallback<HomeEntity> callback, AsyncJobListener listener);

	HomeEntity getLocalHomeData();

	HomeEntity getLocalHomeData(RequestCallback<HomeEntity> callback);

	void requestOnlineHomeData(RequestCallback<HomeEntity> callback);
}

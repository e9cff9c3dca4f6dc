package com.velroto.superyellowpage.biz.nearby;

import android.content.Context;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.job.MerchantQueryRequest;

public class NearlyListBizImpl implements NearlyListBiz {

	@Override
	public MerchantQueryRequest requestOnlineData(Context context, String url, AsyncJobListener listener, int cityId,
			int start, int size, double lat, double lng) {
		MerchantQueryRequest request = new MerchantQueryRequest(context, url, cityId, start, size, lat, lng);
		request.addListener(listener);
		ThreadManager.getInstance().getLongPool().execute(request);
		return request;
	}
}

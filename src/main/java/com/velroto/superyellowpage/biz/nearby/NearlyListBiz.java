package com.velroto.superyellowpage.biz.nearby;

import android.content.Context;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.job.MerchantQueryRequest;

/**
 * 附近商户列表
 */
public interface NearlyListBiz {

	MerchantQueryRequest requestOnlineData(Context context, String url, AsyncJobListener listener, int cityId,
			int start, int size, double lat, double lng);
}

package com.velroto.superyellowpage.biz.category;

import android.content.Context;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.job.MerchantSearchRequest;

/**
 * Starts an asynchronous category list request and returns its job, with results delivered to the
 * listener.
 */
public interface CategoryListBiz {

	/**
	 * 
	 * @param context		当前环境
	 * @param listener		异步回调   
	 * @param requestUrl	请求连接  
	 */
	public MerchantSearchRequest requestOnlineData(Context context, AsyncJobListener listener, String requestUrl);
}

/*
 * Builds a MerchantSearchRequest for one category, registers the listener on it and queues it on
 * the long-lived thread pool. It returns the request at once, so results come later through the
 * listener.
 */
package com.velroto.superyellowpage.biz.category;

import android.content.Context;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.job.MerchantSearchRequest;

public class CategoryListBizImpl implements CategoryListBiz {

	@Override
	public MerchantSearchRequest requestOnlineData(Context mContext, AsyncJobListener listener, String category) {
		MerchantSearchRequest categoryListReq = null;
		categoryListReq = new MerchantSearchRequest(mContext, category, listener);
		categoryListReq.addListener(listener);
		// execute returns before the search runs, so the returned request may still be pending.
		ThreadManager.getInstance().getLongPool().execute(categoryListReq);
		return categoryListReq;
	}
}

package com.velroto.superyellowpage.biz.category;

import android.content.Context;

import com.hmt.analytics.dao.GetInfoFromFile;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.req.CategoryListReq;

public class CategoryListBizImpl implements CategoryListBiz {

	@Override
	public CategoryListReq requestOnlineData(Context mContext, AsyncJobListener listener, String category) {
		CategoryListReq categoryListReq = null;
		if (GetInfoFromFile.context != null) {
			categoryListReq = new CategoryListReq(GetInfoFromFile.context, category, listener);
		}
		else {
			categoryListReq = new CategoryListReq(mContext, category, listener);
		}
		categoryListReq.addListener(listener);
		ThreadManager.getInstance().getLongPool().execute(categoryListReq);
		return categoryListReq;
	}
}

package com.velroto.superyellowpage.biz.statics;

import android.content.Context;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.job.ShopStatTask;

public class StaticBizImpl implements StaticsBiz {

	@Override
	public void requestForStatics(AsyncJobListener listener, int type, String data, String shopId, Context context) {
		ShopStatTask task = new ShopStatTask(type, shopId, data);
		task.setContext(context);
		task.addListener(listener);
		ThreadManager.getInstance().getShortPool().execute(task);
	}
}

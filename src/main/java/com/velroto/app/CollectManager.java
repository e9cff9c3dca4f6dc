package com.velroto.app;

import com.velroto.app.cache.CacheUtil;
import com.velroto.app.log.AppLog;

/**
 * Keeps the collect period that the server sends, in hours, as the cycle in CacheUtil.
 */
public class CollectManager {
	private static final String TAG = "CollectManager";
	private static final CollectManager instance = new CollectManager();

	private CollectManager() {
	}

	public static CollectManager getInstance() {
		return instance;
	}

	/**
	 * Dropped, with an error logged, while no context is registered.
	 */
	public void setPeriodHours(long hours) {
		if (CollectConfig.getContext() == null) {
			AppLog.error(TAG, "context is null , please register context !");
			return;
		}
		CacheUtil.getInstance().setCollectCycle(hours);
	}
}

/*
 * Android service that queues a SyncDataTask on the shared thread pool on each start, and lets a
 * CheckDataTask be queued on the same pool through startCheckTask. It is only started, never
 * bound, since onBind returns null.
 */
package com.velroto.yellowpage.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

public class CheckDataService extends Service {
	static final String TAG = CheckDataService.class.getSimpleName();

	Handler handler = new CheckDataHandler(this);
	// the city list SyncDataTask fetched, for CheckDataTask
	String cityJson;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		LogUtil.e(TAG, "onCreate");
		super.onCreate();
	}

	 @Override
	public void onStart(Intent intent, int startId) {
			LogUtil.e(TAG, "onStart");
			startSyncTask();
		super.onStart(intent, startId);
	}
	
	/**
	 * Package-private, so code in this package can queue the check.
	 */
	void startCheckTask() {
		CheckDataTask checkDataTask = new CheckDataTask(this);
		ThreadPoolManager.getInstance().execute(checkDataTask);
	}

	private void startSyncTask() {
		SyncDataTask task = new SyncDataTask(this);
		ThreadPoolManager.getInstance().execute(task);
	}
}

/*
 * Listens for one broadcast action and passes it to a BatchCallback. The whole intent is forwarded
 * only when a non-null "data" parcelable list is present. onBatchFinished follows every delivery.
 */
package com.velroto.superyellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velroto.android.common.util.Logger;

import java.util.ArrayList;

/***
 * 反查描述信息功能广播接收器
 * 
 * 
 */
public class BatchCallInfoReceiver extends BroadcastReceiver {

	private BatchCallback callback;

	public BatchCallInfoReceiver(BatchCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("superyellowpage_getcallinfobatch_broadcast_action")) {
			Logger.i("client", "通话记录变化，并且数据反查成功，收到广播");
			// The list is fetched only to check that it exists; the callback gets the intent and
			// must read "data" itself.
			ArrayList<?> list = intent.getParcelableArrayListExtra("data");
			if (null != list && null != callback) {
				callback.onBatchReceived(intent);// 接受到广播
			}
		}
		// Runs for every broadcast, whatever the action or whether data was present.
		callback.onBatchFinished();// 广播接受完毕
	}

	/**
	 * 回调接口
	 * 
	 */
	public interface BatchCallback {
		void onBatchReceived(Intent intent);// 接受到广播

		void onBatchFinished();// 广播接受完毕
	}
}

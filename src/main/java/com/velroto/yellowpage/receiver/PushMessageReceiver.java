/*
 * Listens for broadcasts from the Baidu push service and handles three actions: message delivery,
 * command results and notification clicks. Each branch only reads the intent's extras and writes
 * them to the log. Nothing is stored, shown or forwarded.
 */
package com.velroto.yellowpage.receiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushMessageReceiver extends BroadcastReceiver {

	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	AlertDialog.Builder dialogBuilder;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, ">>> Receive intent: \r\n" + intent);
		if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
			//获取消息内容
			String title = intent.getExtras().getString("notification_title");
			String content = intent.getExtras().getString("notification_content");
			Log.i(TAG, "onMessage: title=" + title + " content=" + content);

		} else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
			//获取消息内容
			String method = intent.getStringExtra("method");
			// The result code is read from the "error_msg" extra and falls back to 0 when absent.
			int errorCode = intent.getIntExtra("error_msg", 0);
			// The raw content bytes become a string in the platform default charset, or an empty
			// string when the extra is missing.
			String msg =  intent.getByteArrayExtra("content") == null ? "" : new String(intent.getByteArrayExtra("content"));
			Log.d(TAG, "onMessage: method : " + method);
			Log.d(TAG, "onMessage: result : " + errorCode);
			Log.d(TAG, "onMessage: content : " + msg);

		} else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {
			// toUri(0) flattens the whole intent, extras included, into one loggable string.
			Log.d(TAG, "intent=" + intent.toUri(0));
			Log.d(TAG, "EXTRA_EXTRA = " + intent.getStringExtra("extra_extra_custom_content"));

		}
	}
}

package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.velroto.yellowpage.entity.Shop;
import com.velroto.yellowpage.http.HttpRequestTask;

/**
 * MoreTelsActivity的消息处理: the shop's details list its numbers.
 */
final class TelsResponseHandler extends Handler {
	final MoreTelsActivity activity;

	TelsResponseHandler(MoreTelsActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == HttpRequestTask.SUCCESS && msg.obj != null) {
			activity.shop = (Shop) msg.obj;
			activity.initList();
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
		}
	}
}

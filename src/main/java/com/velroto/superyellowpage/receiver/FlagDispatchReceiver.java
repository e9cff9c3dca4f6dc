/*
 * Forwards broadcasts to an ActionListener. The target is chosen by the intent's flags value, not
 * its action.
 */
package com.velroto.superyellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velroto.superyellowpage.receiver.listener.ActionListener;

/***
 * 广播接受器 用于监听主页面的操作
 * 
 */
public class FlagDispatchReceiver extends BroadcastReceiver {
	private ActionListener listener;

	public FlagDispatchReceiver(ActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int flag = intent.getFlags();
		// Compares the whole flags int, so an intent with any extra flag bit set falls to default
		// and is ignored.
		switch (flag) {
		case 8196:// 通知获取页面改变的广播
			listener.onActionOne();
			break;
		case 8197:// 通知标签页面店铺收藏的广播
			listener.onActionTwo();
			break;
		default:
			break;
		}
	}

}

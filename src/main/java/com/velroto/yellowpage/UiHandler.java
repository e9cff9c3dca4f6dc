package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.model.AppInfo;
import com.velroto.yellowpage.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeActivity的消息处理: the categories of the city from the server (falling back to the local
 * files), and a newer version found by VersionCheckTask.
 */
final class UiHandler extends Handler {
	static final int VERSION_CHECKED = 20;

	final HomeActivity activity;

	UiHandler(HomeActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case HttpRequestTask.SUCCESS:
			List categories = (List) msg.obj;
			if (categories != null && categories.size() > 0) {
				activity.categories = new ArrayList(categories);
				activity.refreshCategories();
			}
			break;
		case HttpRequestTask.ERROR:
		case HttpRequestTask.TIMEOUT:
		case HttpRequestTask.NO_NETWORK:
			LogUtil.e(HomeActivity.TAG, "request categories failed:" + msg.what);
			activity.loadLocalData();
			break;
		case VERSION_CHECKED:
			activity.showAppPopup(activity.searchLayout, (AppInfo) msg.obj);
			break;
		default:
			break;
		}
	}
}

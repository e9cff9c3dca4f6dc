package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.velroto.yellowpage.callback.UpdateResultCallback;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.model.AppInfo;

/**
 * The answer to the update check of the settings: offers the newer version, or says there is none.
 */
final class UpdateHandler extends Handler {
	final SettingActivity activity;

	UpdateHandler(SettingActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (activity.isFinishing()) {
			return;
		}
		AppInfo appInfo = UpdateResultCallback.getAppInfo();
		if (msg.what == HttpRequestTask.SUCCESS && "0".equals(msg.obj)) {
			if (appInfo != null && appInfo.getVer() != null && appInfo.getPkgUrl() != null) {
				activity.showUpdatePopup(activity.offlineDataLayout, appInfo);
			} else {
				Toast.makeText(activity.getApplicationContext(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "当前网络状况不佳，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}

package com.velroto.yellowpage;

import android.content.Context;
import android.content.SharedPreferences;

import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.http.RequestVo;
import com.velroto.yellowpage.model.AppInfo;
import com.velroto.yellowpage.parser.AppInfoParser;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;

import java.util.Date;
import java.util.HashMap;

/**
 * 检查新版本, once a day: the time of the check is kept as commit_time, and a newer version is
 * offered by HomeActivity.
 */
final class VersionCheckTask implements Runnable {
	final HomeActivity activity;

	VersionCheckTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = updateParams(activity.getApplicationContext());
		RequestVo vo = new RequestVo();
		vo.context = activity.getApplicationContext();
		vo.requestUrl = "http://apis.phonebook.example/".concat("chkupdate/");
		vo.requestDataMap = params;
		vo.jsonParser = new AppInfoParser();
		try {
			AppInfo info = (AppInfo) NetUtil.post(vo);
			if (info == null) {
				return;
			}
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putString("commit_time", activity.dateFormat.format(new Date()));
			editor.commit();
			// the server names a version only when it is newer than ours
			if (info.getVer() != null && info.getPkgUrl() != null) {
				activity.handler.obtainMessage(UiHandler.VERSION_CHECKED, info).sendToTarget();
			}
		} catch (Exception e) {
			LogUtil.e(HomeActivity.TAG, "check version failed " + e);
		}
	}

	/** The parameters of chkupdate/, as SettingActivity sends them. */
	static HashMap<String, String> updateParams(Context context) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app", CommonUtil.getAppPackageName(context));
		params.put("ver", CommonUtil.getAppVersionName(context));
		params.put("uid", CommonUtil.getDeviceID(context));
		params.put("sys", "a");
		return params;
	}
}

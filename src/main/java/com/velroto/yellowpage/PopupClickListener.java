package com.velroto.yellowpage;

import android.view.View;

import com.velroto.yellowpage.model.AppInfo;

/**
 * The popup offering a new version. Tags: 1 background and cancel, 2 download, 3 the dialog body.
 */
final class PopupClickListener implements View.OnClickListener {
	final SettingActivity activity;
	final AppInfo appInfo;

	PopupClickListener(SettingActivity activity, AppInfo appInfo) {
		this.activity = activity;
		this.appInfo = appInfo;
	}

	@Override
	public void onClick(View v) {
		switch ((Integer) v.getTag()) {
		case 1:
			activity.popupWindow.dismiss();
			break;
		case 2:
			activity.popupWindow.dismiss();
			activity.downloadApk(appInfo.getPkgUrl());
			break;
		default:
			break;
		}
	}
}

package com.velroto.yellowpage;

import android.view.View;

import com.velroto.yellowpage.model.AppInfo;

/**
 * The popup offering a new version. Tags: 1 background and cancel, 2 download, 3 the dialog body.
 */
final class AppInfoClickListener implements View.OnClickListener {
	final HomeActivity activity;
	final AppInfo info;

	AppInfoClickListener(HomeActivity activity, AppInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		switch ((Integer) v.getTag()) {
		case 1:
			activity.popupWindow.dismiss();
			break;
		case 2:
			activity.popupWindow.dismiss();
			activity.downloadApk(info.getPkgUrl());
			break;
		default:
			break;
		}
	}
}

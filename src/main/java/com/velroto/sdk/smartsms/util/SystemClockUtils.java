package com.velroto.sdk.smartsms.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velroto.supersms.utill.SharedPreferencesUtils;

import java.util.List;

/**
 * Finds the installed calendar app, remembers its package under "calendar" and opens it.
 */
public class SystemClockUtils {

	private Context context;

	public SystemClockUtils(Context context) {
		this.context = context;
	}

	public void gotoClock() {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		for (PackageInfo info : packages) {
			if (info.packageName == null || !info.packageName.toLowerCase().contains("calendar")) {
				continue;
			}
			Intent intent = pm.getLaunchIntentForPackage(info.packageName);
			if (intent != null) {
				SharedPreferencesUtils.saveString(context, "calendar", info.packageName);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return;
			}
		}
	}
}

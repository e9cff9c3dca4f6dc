package com.velroto.yellowpage;

import android.content.Intent;
import android.widget.CompoundButton;

import com.velroto.yellowpage.service.TelCheckService;

/**
 * 来电识别 on or off: starts or stops the caller-ID service.
 */
final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	SwitchCheckListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Intent intent = new Intent(activity.getApplicationContext(), TelCheckService.class);
		if (isChecked) {
			activity.startService(intent);
		} else {
			activity.stopService(intent);
		}
	}
}

package com.velroto.yellowpage;

import com.velroto.yellowpage.util.CommonUtil;

/**
 * Without a network SelectCityActivity cannot locate: after the wait, the city chosen last stands
 * for the located one.
 */
final class DefaultCityTask implements Runnable {
	final SelectCityActivity activity;

	DefaultCityTask(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String name = CommonUtil.getSharedPreferences(activity.getApplicationContext()).getString("currentCityName", null);
		activity.handler.obtainMessage(CityHandler2.LOCATED, name).sendToTarget();
	}
}

package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velroto.yellowpage.adapter.CityAdapter;

import java.util.List;

/**
 * AddOfflineDataActivity的消息处理: the loaded cities, arg1 of them hot and not letter-sorted.
 */
final class CityHandler extends Handler {
	final AddOfflineDataActivity activity;

	CityHandler(AddOfflineDataActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == CityListLoader.CITIES_LOADED && !activity.isFinishing()) {
			activity.cities.clear();
			activity.cities.addAll((List) msg.obj);
			activity.firstSortableIndex = msg.arg1;
			activity.cityListView.setAdapter(new CityAdapter(activity.getApplicationContext(), activity.cities));
		}
	}
}

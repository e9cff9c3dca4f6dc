package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velroto.yellowpage.adapter.CityStore;
import com.velroto.yellowpage.entity.City;

import java.util.List;

/**
 * SelectCityActivity的消息处理: the loaded cities (arg1 the number of hot ones), and the located
 * city name, null when locating failed.
 */
final class CityHandler2 extends Handler {
	static final int LOCATED = 31;

	final SelectCityActivity activity;

	CityHandler2(SelectCityActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case CityListLoader.CITIES_LOADED:
			activity.cityList.clear();
			activity.cityList.addAll((List) msg.obj);
			activity.hotCityCount = msg.arg1;
			activity.cityStore = new CityStore(activity.getApplicationContext(), activity.cityList, activity.hotCityCount);
			activity.cityListView.setAdapter(activity.cityStore);
			showLocatedCity();
			break;
		case LOCATED:
			activity.pendingCityName = (String) msg.obj;
			showLocatedCity();
			break;
		default:
			break;
		}
	}

	// the located name, e.g. 北京市, is the listed city 北京
	private void showLocatedCity() {
		String name = activity.pendingCityName;
		if (name == null) {
			return;
		}
		City city = CityMatcher.located(activity.cityList, name);
		if (city != null) {
			activity.currentCity = city;
		}
		if (activity.cityStore != null) {
			activity.cityStore.setLocatedCity(activity.currentCity != null ? activity.currentCity.getName() : name);
		}
	}
}

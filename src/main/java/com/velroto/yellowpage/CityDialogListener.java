package com.velroto.yellowpage;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.util.ThreadPoolManager;

import java.util.List;

/**
 * The popup asking whether to switch to the located city. Tags: 1 background and cancel, 2
 * confirm, 3 the dialog body.
 */
final class CityDialogListener implements View.OnClickListener {
	final HomeActivity activity;
	final String location;

	CityDialogListener(HomeActivity activity, String location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void onClick(View v) {
		switch ((Integer) v.getTag()) {
		case 1:
			activity.popupWindow.dismiss();
			break;
		case 2:
			activity.popupWindow.dismiss();
			// the city list may come from the server
			ThreadPoolManager.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					List cities = CityListLoader.readCities(activity.getApplicationContext());
					final City city = CityMatcher.located(cities, location);
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							switchTo(city);
						}
					});
				}
			});
			break;
		default:
			break;
		}
	}

	private void switchTo(City city) {
		if (city == null) {
			Toast.makeText(activity.getApplicationContext(), "暂不支持该城市", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.cityId = city.getId();
		activity.cityName = city.getName();
		activity.cityTextView.setText(city.getName());
		SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putString("currentCityName", city.getName());
		editor.putString("currentCityId", city.getId());
		editor.commit();
		activity.requestCategories();
	}
}

package com.velroto.yellowpage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.util.CommonUtil;

/**
 * A city found by SelectCityActivity's search is chosen as a listed one is: kept as the current
 * city and returned with result code 1.
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCityActivity activity;

	SearchItemClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		City city = (City) activity.searchResults.get(position);
		SharedPreferences.Editor edit = CommonUtil.getSharedPreferences(activity.getApplicationContext()).edit();
		edit.putString("currentCityName", city.getName());
		edit.putString("currentCityId", city.getId());
		edit.commit();
		Intent intent = new Intent();
		intent.putExtra("currentCityName", city.getName());
		intent.putExtra("currentCityId", city.getId());
		activity.searchPopup.dismiss();
		activity.setResult(1, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.zoom_exit, R.anim.zoom_enter);
	}
}

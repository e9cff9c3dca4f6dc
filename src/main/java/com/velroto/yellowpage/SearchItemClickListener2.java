package com.velroto.yellowpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velroto.yellowpage.entity.City;

/**
 * A city found by AddOfflineDataActivity's search is returned as a listed one is, with result
 * code 1.
 */
final class SearchItemClickListener2 implements AdapterView.OnItemClickListener {
	final AddOfflineDataActivity activity;

	SearchItemClickListener2(AddOfflineDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		City city = (City) activity.searchResults.get(position);
		Intent dataIntent = new Intent();
		Bundle data = new Bundle();
		data.putString("cityId", city.getId());
		data.putString("cityName", city.getName());
		data.putString("cityPkg", city.getPkg());
		data.putInt("cityVer", city.getVer());
		data.putFloat("size", city.getSize());
		dataIntent.putExtras(data);
		activity.searchPopup.dismiss();
		activity.setResult(1, dataIntent);
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}

package com.velroto.yellowpage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velroto.yellowpage.entity.Category;

/**
 * A hot category of HomeActivity opens the list of that category in the current city.
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final HomeActivity activity;

	GridItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openCategory(activity, (Category) activity.hotCategories.get(position));
	}

	static void openCategory(HomeActivity activity, Category category) {
		Intent intent = new Intent(activity.getApplicationContext(), CategoryListActivity.class);
		intent.putExtra("categoryId", category.getId());
		intent.putExtra("categoryName", category.getName());
		intent.putExtra("currentCityId", activity.cityId);
		activity.startActivity(intent);
		Activity parent = activity.getParent() != null ? activity.getParent() : activity;
		parent.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
	}
}

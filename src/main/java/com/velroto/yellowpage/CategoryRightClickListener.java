package com.velroto.yellowpage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velroto.yellowpage.entity.Category;

/**
 * A sub-category on the right of AllCategoryActivity opens its list in the current city.
 */
final class CategoryRightClickListener implements AdapterView.OnItemClickListener {
	final AllCategoryActivity activity;

	CategoryRightClickListener(AllCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Category category = (Category) activity.subCategories.get(position);
		Intent intent = new Intent(activity.getApplicationContext(), CategoryListActivity.class);
		intent.putExtra("categoryId", category.getId());
		intent.putExtra("categoryName", category.getName());
		intent.putExtra("currentCityId", activity.prefs.getString("currentCityId", "0"));
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}

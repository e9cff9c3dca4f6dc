package com.velroto.yellowpage;

import android.view.View;
import android.widget.AdapterView;

import com.velroto.yellowpage.entity.Category;

/**
 * A top-level category on the left of AllCategoryActivity: it is highlighted and remembered, and
 * the grid shows its sub-categories.
 */
final class CategoryLeftClickListener implements AdapterView.OnItemClickListener {
	final AllCategoryActivity activity;

	CategoryLeftClickListener(AllCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Category category = (Category) activity.appContext.categoryList.get(position);
		activity.leftAdapter.setSelectedIndex(position);
		activity.leftAdapter.notifyDataSetChanged();
		activity.subCategories = category.getSubList();
		activity.rightAdapter.notifyDataSetChanged();
		activity.prefs.edit().putString("select_cid", category.getId()).commit();
	}
}

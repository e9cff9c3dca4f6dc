package com.velroto.yellowpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.yellowpage.entity.Category;

/**
 * HomeActivity的热门分类格子.
 */
final class GridAdapter extends BaseAdapter {
	final HomeActivity activity;
	private LayoutInflater inflater;

	GridAdapter(HomeActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.hotCategories.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.hotCategories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_grid_item, null);
		}
		Category category = (Category) getItem(position);
		((TextView) convertView.findViewById(R.id.grid_item_name)).setText(category.getName());
		return convertView;
	}
}

package com.velroto.yellowpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroto.yellowpage.entity.SearchItem;

/**
 * CategoryListActivity的商户列表: name, address, distance and a thumbnail of the logo.
 */
final class CategoryAdapter extends BaseAdapter {
	final CategoryListActivity activity;
	private LayoutInflater inflater;

	CategoryAdapter(CategoryListActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_list_item, null);
		}
		SearchItem item = activity.items.get(position);
		ShopItemViews.bind(convertView, item, activity.imageFetcher);
		return convertView;
	}
}

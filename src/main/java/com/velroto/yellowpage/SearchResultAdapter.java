package com.velroto.yellowpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroto.yellowpage.entity.SearchItem;

import java.util.List;

/**
 * One result tab of SearchListActivity. The list is kept by reference.
 */
final class SearchResultAdapter extends BaseAdapter {
	final SearchListActivity activity;
	private List items;
	private LayoutInflater inflater;

	SearchResultAdapter(SearchListActivity activity, List items, Context context) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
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
		ShopItemViews.bind(convertView, (SearchItem) items.get(position), activity.imageFetcher);
		return convertView;
	}
}

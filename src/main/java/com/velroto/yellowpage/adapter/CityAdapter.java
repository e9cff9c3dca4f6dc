package com.velroto.yellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.yellowpage.R;
import com.velroto.yellowpage.entity.City;

import java.util.List;

/**
 * 城市搜索结果. The list is kept by reference: callers change it and call notifyDataSetChanged.
 */
public class CityAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List cities;

	public CityAdapter(Context context, List cities) {
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_item, null);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.city_item_name);
		nameView.setText(((City) cities.get(position)).getName());
		return convertView;
	}
}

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
 * 城市列表: row 0 is the located city, then the hot cities, then every city by letter. A row
 * whose section differs from the row above shows the section title.
 */
public class CityStore extends BaseAdapter {
	private LayoutInflater inflater;
	private List cities;
	private int hotCount;
	private String locatedCity;

	public CityStore(Context context, List cities, int hotCount) {
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
		this.hotCount = hotCount;
	}

	/**
	 * The name shown in row 0; null while locating.
	 */
	public void setLocatedCity(String name) {
		this.locatedCity = name;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? locatedCity : cities.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private String sectionOf(int position) {
		if (position == 0) {
			return "定位城市";
		}
		if (position <= hotCount) {
			return "热门城市";
		}
		return ((City) cities.get(position - 1)).getSortKey();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_section_item, null);
		}
		TextView sectionView = (TextView) convertView.findViewById(R.id.city_item_section);
		TextView nameView = (TextView) convertView.findViewById(R.id.city_item_name);
		String section = sectionOf(position);
		if (position == 0 || !section.equals(sectionOf(position - 1))) {
			sectionView.setVisibility(View.VISIBLE);
			sectionView.setText(section);
		} else {
			sectionView.setVisibility(View.GONE);
		}
		if (position == 0) {
			nameView.setText(locatedCity != null ? locatedCity : "正在定位…");
		} else {
			nameView.setText(((City) cities.get(position - 1)).getName());
		}
		return convertView;
	}
}

package com.velroto.yellowpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.yellowpage.entity.Telephone;

/**
 * The numbers of MoreTelsActivity's shop, each with what it is for.
 */
final class TelsAdapter extends BaseAdapter {
	final MoreTelsActivity activity;
	private LayoutInflater inflater;

	TelsAdapter(MoreTelsActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.tels == null ? 0 : activity.tels.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.tels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.more_tels_item, null);
		}
		Telephone tel = activity.tels[position];
		((TextView) convertView.findViewById(R.id.more_tels_num)).setText(tel.getTel_num());
		((TextView) convertView.findViewById(R.id.more_tels_des)).setText(tel.getTel_des());
		return convertView;
	}
}

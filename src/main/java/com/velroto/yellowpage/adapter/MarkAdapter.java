package com.velroto.yellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroto.yellowpage.R;
import com.velroto.yellowpage.entity.Sign;
import com.velroto.yellowpage.util.ResourceUtil;

import java.util.List;

/**
 * The tags to mark a number with, each with its icon.
 */
public class MarkAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List signs;

	public MarkAdapter(Context context, List signs) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.signs = signs;
	}

	@Override
	public int getCount() {
		return signs.size();
	}

	@Override
	public Object getItem(int position) {
		return signs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.telcheck_sign_item, null);
		}
		Sign sign = (Sign) signs.get(position);
		((TextView) convertView.findViewById(R.id.tv_signName)).setText(sign.getName());
		((ImageView) convertView.findViewById(R.id.iv_addsign)).setImageResource(
				ResourceUtil.getDrawableId(context, sign.getMarkicon() + "_pressed"));
		return convertView;
	}
}

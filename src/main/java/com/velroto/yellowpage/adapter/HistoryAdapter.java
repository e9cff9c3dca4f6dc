package com.velroto.yellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.entity.SearchItem;
import com.velroto.yellowpage.entity.Telephone;

import java.util.List;

/**
 * 浏览记录: logo, name and first number of each shop.
 */
public class HistoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	private ImageLoader imageLoader;

	public HistoryAdapter(Context context, List items, ImageLoader imageLoader) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.imageLoader = imageLoader;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.history_list_item, null);
			holder = new ViewHolder();
			holder.logoView = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.telView = (TextView) convertView.findViewById(R.id.tv_shop_tel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchItem item = (SearchItem) items.get(position);
		holder.nameView.setText(item.getName());
		Telephone[] tels = item.getTels();
		holder.telView.setText(tels != null && tels.length > 0 ? tels[0].getTel_num() : "");
		if (item.getLogo() != null && item.getLogo().length() > 0) {
			imageLoader.displayImage(item.getLogo(), holder.logoView);
		} else {
			holder.logoView.setImageDrawable(null);
		}
		return convertView;
	}

	static final class ViewHolder {
		ImageView logoView;
		TextView nameView;
		TextView telView;
	}
}

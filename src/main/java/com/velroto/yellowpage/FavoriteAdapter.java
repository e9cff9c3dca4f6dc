package com.velroto.yellowpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velroto.yellowpage.entity.FavoriteItem;

import java.util.List;

/**
 * 收藏列表: name and address of each shop; in edit mode each row shows whether it is checked.
 */
final class FavoriteAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	private boolean editMode;

	FavoriteAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	void setEditMode(boolean editMode) {
		this.editMode = editMode;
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
			convertView = inflater.inflate(R.layout.favorite_list_item, null);
			holder = new ViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_favorite);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_shop_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FavoriteItem item = (FavoriteItem) items.get(position);
		holder.nameView.setText(item.getName());
		holder.addressView.setText(item.getAddress());
		holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
		holder.checkBox.setChecked(item.isChecked());
		return convertView;
	}

	static final class ViewHolder {
		CheckBox checkBox;
		TextView nameView;
		TextView addressView;
	}
}

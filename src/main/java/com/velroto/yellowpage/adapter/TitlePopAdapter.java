/*
 * Binds a list of MenuData items to rows of bottom_pop_item, showing each item's title in
 * grid_item_txt. Rows are reused when a recycled view is offered, and the title view is looked up
 * again on every bind.
 */
package com.velroto.yellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.yellowpage.R;
import com.velroto.yellowpage.entity.MenuData;

import java.util.List;

public class TitlePopAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<MenuData> mContentList;
	private final LayoutInflater mInflater;
	private String bgColor;
	public TitlePopAdapter(Context context, List<MenuData> list) {
		mContext = context;
		mContentList = list;
		mInflater = LayoutInflater.from(mContext);
	}
	public void setBackgroud(String bgColor){
		this.bgColor = bgColor;
	}
	@Override
	public int getCount() {
		return mContentList.size();
	}

	@Override
	public Object getItem(int position) {
		return mContentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When the list is null or empty, or the position is past its last index, null is returned
		// instead of a view.
		if (mContentList == null || mContentList.isEmpty()
				|| mContentList.size() <= position) {
			return null;
		}
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.bottom_pop_item, parent,
					false);
		}
		TextView tv_item_txt = (TextView) convertView
				.findViewById(R.id.grid_item_txt);
		tv_item_txt.setText(mContentList.get(position).getTitle());
		return convertView;
	}
}

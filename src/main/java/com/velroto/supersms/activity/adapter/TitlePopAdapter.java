/*
 * Turns a list of MenuData into single-text rows for a pop-up list, writing each entry's title
 * into the grid_item_txt view. Rows are inflated when there is no view to reuse and reused when
 * there is one.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.supersms.entity.MenuData;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import java.util.List;

public class TitlePopAdapter extends BaseAdapter {
	private final List<MenuData> mContentList;
	private final LayoutInflater mInflater;
	private String bgColor;
	private final Context mContext;

	public TitlePopAdapter(Context mContext, List<MenuData> contentList) {
		this.mContext = mContext;
		this.mContentList = contentList;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public void setBackgroud(String str) {
		this.bgColor = str;
	}

	@Override
	public int getCount() {
		// The count comes straight from the list passed to the constructor, so it sets how many
		// positions getView is asked for.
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
	public View getView(final int position, View contentView, ViewGroup parent) {
		View view  = null;
		// When the list is empty or the position is past its end, nothing is built and null is
		// returned.
		if (mContentList != null && !mContentList.isEmpty()	&& mContentList.size() > position) {
			if(contentView == null){
				// Passing the parent with attachToRoot false lets the row take layout params from
				// the parent, while the list view itself attaches the row.
				view = mInflater.inflate(VelrotoResourceMap.getLayoutId(mContext, "sms_bottom_pop_item"), parent,false);
			}else{
				view = contentView;
			}
			((TextView)view.findViewById(VelrotoResourceMap.getViewId(mContext,"grid_item_txt"))).setText(mContentList.get(position).getTitle());

		}
		return view;
	}

}

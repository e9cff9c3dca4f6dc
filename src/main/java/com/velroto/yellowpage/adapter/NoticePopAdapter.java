/*
 * Binds a list of strings to rows of notice_pop_item, each showing one string in its
 * tv_notice_category text view. Rows are inflated against the parent without being attached, and
 * are reused when a recycled view is offered. No holder is kept, so the text view is found again
 * on every bind.
 */
package com.velroto.yellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.yellowpage.R;

import java.util.List;

public class NoticePopAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<String> mContentList;
	private final LayoutInflater mInflater;

	public NoticePopAdapter(Context context, List<String> list) {
		mContext = context;
		mContentList = list;
		mInflater = LayoutInflater.from(mContext);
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
		// A null or empty list, or a position at or past the end, yields null instead of a row.
		if (mContentList == null || mContentList.isEmpty()
				|| mContentList.size() <= position) {
			return null;
		}
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.notice_pop_item, parent,
					false);
		}
		TextView tv_item_txt = (TextView) convertView
				.findViewById(R.id.tv_notice_category);
		tv_item_txt.setText(mContentList.get(position));

		return convertView;
	}

}

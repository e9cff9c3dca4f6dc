package com.velroto.android.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroto.android.common.holder.BaseHolder;

import java.util.List;

/**
 * Base adapter that hands view creation and binding to a BaseHolder from getHolder.
 */
public abstract class XBaseAdapter<T> extends BaseAdapter {

	public List<T> data;
	private Context mContext;

	public XBaseAdapter(Context context ,List<T> data) {
		mContext = context;
		this.data = data;
	}

	public List<T> getData(){
		return data;
	}
	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		return data != null ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseHolder holder = null;
		// A recycled view is reused only if its tag is a BaseHolder; any other tag gets a new
		// holder.
		if(convertView != null && convertView.getTag() instanceof  BaseHolder){
			holder =(BaseHolder)convertView.getTag();
		} else {
			holder = getHolder(mContext);
		}

		holder.renderView(position,data.get(position));

		// The holder's own view is returned, which may not be convertView.
		return holder.getView();
	}

	public abstract BaseHolder<T> getHolder(Context context);

}

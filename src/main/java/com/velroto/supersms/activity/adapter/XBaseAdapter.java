package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroto.supersms.activity.adapter.holder.BaseHolder;

import java.util.List;

/**
 * Base adapter that hands view creation and binding to a BaseHolder from getHolder.
 */
public abstract class XBaseAdapter<T> extends BaseAdapter {

	private List<T> mData;
	private Context mContext;

	public XBaseAdapter(Context context ,List<T> data) {
		mContext = context;
		this.mData = data;
	}

	public List<T> getData(){
		return mData;
	}
	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		return mData != null ? mData.get(position) : null;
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

		holder.renderView(position,mData.get(position));

		// The holder's own view is returned, which may not be convertView.
		return holder.getView();
	}

	public abstract BaseHolder<T> getHolder(Context context);

}

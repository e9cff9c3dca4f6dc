/*
 * Shows a list of strings through OrderItemHolderTrain holders. getView reuses the holder stored
 * in a recycled view's tag when that tag is a BaseHolder, and otherwise makes a new one. It then
 * renders the string at that position and returns the holder's view.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroto.supersms.activity.adapter.holder.BaseHolder;
import com.velroto.supersms.activity.adapter.holder.OrderItemHolderTrain;

import java.util.List;

public class OrderItemAdapterTrain extends BaseAdapter {
	private Context mContext;
	private List<String> mData;
	
	public OrderItemAdapterTrain(Context context,List<String> data){
		this.mContext = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		// Unlike getItem, this reads the list without a null check, so the list must be non-null.
		return mData.size();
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
	public View getView(int position, View view, ViewGroup viewGroup) {
		BaseHolder<String> holder;
		// The instanceof test guards the unchecked cast when a recycled view carries a different
		// tag or none.
		if (view != null && (view.getTag() instanceof BaseHolder)) {
			holder = (BaseHolder<String>) view.getTag();
		} else {
			holder = getHolder(mContext);
		}
		holder.renderView(position, mData.get(position));
		return holder.getView();
	}
	 public BaseHolder<String> getHolder(Context context){
			return new OrderItemHolderTrain(context);
		}
	
}

/*
 * Turns each SmsInfo into a row through a holder that is created again for every getView call;
 * convertView is never reused. Entries of type "1" use OrderHolderTrain, and all others use
 * OrderHolderTrainLeft. renderView fills the holder, and the row is the view it returns.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroto.supersms.activity.adapter.holder.BaseHolder;
import com.velroto.supersms.activity.adapter.holder.OrderHolderTrain;
import com.velroto.supersms.activity.adapter.holder.OrderHolderTrainLeft;
import com.velroto.yellowpage.entity.SmsInfo;

import java.util.List;

public class OrderAdapterTrain extends BaseAdapter {
	private Context mContext;
	private List<SmsInfo> mData;
	
	public OrderAdapterTrain(Context context,List<SmsInfo> data){
		this.mContext = context;
		this.mData = data;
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
		BaseHolder<SmsInfo> holder;
		 // getType() is dereferenced directly, so every entry must carry a non-null type.
		 if(mData.get(position).getType().equals("1")){
				 holder = getHolder();
				 
		 }else{
			 holder = getHolderLeft();
		 }
		holder.renderView(position, mData.get(position));
		return holder.getView();
	}

	public OrderHolderTrain getHolder(){
		return new OrderHolderTrain(mContext);
	}
	
	public OrderHolderTrainLeft getHolderLeft(){
		return new OrderHolderTrainLeft(mContext);
	}
	
	
}

/*
 * Builds one row per SmsInfo by creating a new holder on every getView call and ignoring
 * convertView. Entries of type "1" get an OrderHolderExpress and every other entry, including a
 * null type, gets an OrderHolderTrainLeft. renderView fills the holder, and the view it returns
 * becomes the row.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroto.supersms.activity.adapter.holder.BaseHolder;
import com.velroto.supersms.activity.adapter.holder.OrderHolderExpress;
import com.velroto.supersms.activity.adapter.holder.OrderHolderTrainLeft;
import com.velroto.yellowpage.entity.SmsInfo;

import java.util.List;

public class OrderAdapterExpress extends BaseAdapter {
	private Context mContext;
	private List<SmsInfo> mData;
	
	public OrderAdapterExpress(Context context,List<SmsInfo> data){
		this.mContext = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not reached for it.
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
		 // Comparing from the literal side tolerates a null type, which falls to the left holder.
		 if("1".equals(mData.get(position).getType())){
				 holder = getHolder();
				 
		 }else{
			 holder = getHolderLeft();
		 }
		holder.renderView(position, mData.get(position));
		return holder.getView();
	}

	public OrderHolderExpress getHolder(){
		return new OrderHolderExpress(mContext);
	}
	
	public OrderHolderTrainLeft getHolderLeft(){
		return new OrderHolderTrainLeft(mContext);
	}
	
	
}

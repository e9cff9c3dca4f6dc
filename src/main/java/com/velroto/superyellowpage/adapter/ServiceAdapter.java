/*
 * Lists service items through HomeServiceHolder, while getCount reports num instead of the data
 * size: num starts at the full size, and setExpanded switches between all items and at most eight,
 * then refreshes the list.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.holder.HomeServiceHolder;
import com.velroto.superyellowpage.modelbean.ServiceItem;

import java.util.List;

public class ServiceAdapter extends XBaseAdapter<ServiceItem>{
	private Context ctx;
	private int num ;
	//标记列表是否全部展开
	private boolean expanded;
	
	public ServiceAdapter(Context context,List<ServiceItem> data) {
		super(context, data);
		this.ctx = context;
		this.num = data.size();
		expanded =false;
	}

	@Override
	public int getCount() {
		return num;
	}

	public void setExpanded(boolean expanded){
		// num is recomputed from getData() on each call; collapsed, 12 items show as 8 and 5 stay
		// 5.
		if(expanded){
			// 展开时显示全部
			num = getData().size();
		}else{
			// 超过八个时只显示八个，否则显示全部
			if(getData().size()>8){
				num = 8;
			}else{
				num = getData().size();
			}
		}
		
		this.expanded = expanded;
		this.notifyDataSetChanged();
	}
	
	public boolean isExpanded(){
		return this.expanded;
	}
	
	@Override
	public BaseHolder<ServiceItem> getHolder(Context context) {
		return new HomeServiceHolder(ctx);
	}

}

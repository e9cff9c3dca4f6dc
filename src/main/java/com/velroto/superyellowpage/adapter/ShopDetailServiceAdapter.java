/*
 * Binds ServiceItem entries to rows built by ShopDetailServiceHolder, relying on XBaseAdapter for
 * counting and recycling.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.adapter.holder.ShopDetailServiceHolder;
import com.velroto.superyellowpage.modelbean.ServiceItem;

import java.util.List;

public class ShopDetailServiceAdapter extends XBaseAdapter<ServiceItem> {
	
	private Context mContext;

	public ShopDetailServiceAdapter(Context context, List<ServiceItem> list) {
		super(context, list);
		mContext = context;
	}

	@Override
	public BaseHolder<ServiceItem> getHolder(Context context) {
		return new ShopDetailServiceHolder(context);
	}
}

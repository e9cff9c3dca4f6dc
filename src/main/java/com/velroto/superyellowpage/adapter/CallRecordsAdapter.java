package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.adapter.holder.CallRecordsHolder;
import com.velroto.superyellowpage.modelbean.CallLogBean;

import java.util.List;

/**
 * 通话记录列表的适配器
 */
public class CallRecordsAdapter extends XBaseAdapter<CallLogBean> {

	public CallRecordsAdapter(Context context, List<CallLogBean> data) {
		super(context, data);
	}

	@Override
	public BaseHolder<CallLogBean> getHolder(Context context) {
		return new CallRecordsHolder(context);
	}
}

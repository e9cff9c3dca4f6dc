package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.holder.TelephoneNumHolder;
import com.velroto.superyellowpage.modelbean.TelephoneNum;

import java.util.List;

/**
 * Function :商家号码列表的适配器
 */
public class TelephoneNumAdapter extends XBaseAdapter<TelephoneNum> {

	private List<TelephoneNum> data;
	int style;

	public TelephoneNumAdapter(Context context, List<TelephoneNum> data,
			int style) {
		super(context, data);
		this.style = style;
		this.data = data;
	}

	/**
	 * Counts every entry so that the count matches item positions. A list of [a, null, b]
	 * reports 3.
	 */
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public BaseHolder<TelephoneNum> getHolder(Context context) {
		return new TelephoneNumHolder(context, style);
	}

}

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
	 * Counts only non-null entries and walks the whole list on each call. A list of [a, null, b]
	 * reports 2.
	 */
	@Override
	public int getCount() {
		int size = 0;
		for (TelephoneNum telephone : data) {
			if (telephone != null) {
				size++;
			}
		}
		return size;
	}

	@Override
	public BaseHolder<TelephoneNum> getHolder(Context context) {
		return new TelephoneNumHolder(context, style);
	}

}

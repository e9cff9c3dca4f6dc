package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.holder.CityHolder;
import com.velroto.superyellowpage.modelbean.City;

import java.util.List;

/**
 * 城市列表的适配器
 */
public class CityListAdapter extends XBaseAdapter<City> {

	public CityListAdapter(Context context, List<City> data) {
		super(context, data);
	}

	@Override
	public BaseHolder<City> getHolder(Context context) {
		return new CityHolder(context);
	}

}

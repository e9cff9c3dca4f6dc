package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.holder.SearchCityHolder;
import com.velroto.superyellowpage.modelbean.City;

import java.util.List;

/**
 * 城市搜索结果的适配器
 */
public class CitySearchAdapter extends XBaseAdapter<City> {

	public CitySearchAdapter(Context context, List<City> data) {
		super(context, data);
	}

	@Override
	public BaseHolder<City> getHolder(Context context) {
		return new SearchCityHolder(context);
	}

}

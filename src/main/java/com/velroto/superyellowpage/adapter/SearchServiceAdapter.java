package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.holder.SearchServiceHolder;
import com.velroto.superyellowpage.modelbean.CustomMenu;

import java.util.List;

/**
 * Services shown above the search results, one CustomMenu per row.
 */
public class SearchServiceAdapter extends XBaseAdapter<CustomMenu> {

	public SearchServiceAdapter(Context context, List<CustomMenu> data) {
		super(context, data);
	}

	@Override
	public BaseHolder<CustomMenu> getHolder(Context context) {
		return new SearchServiceHolder(context);
	}
}

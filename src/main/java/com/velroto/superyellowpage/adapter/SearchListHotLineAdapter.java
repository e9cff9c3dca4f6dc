/*
 * Shows a list of ShopItem entries as hot-line rows, creating a HotLineHolder for each row, while
 * counting and recycling come from XBaseAdapter.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.adapter.holder.HotLineHolder;
import com.velroto.superyellowpage.modelbean.ShopItem;

import java.util.List;

public class SearchListHotLineAdapter extends XBaseAdapter<ShopItem> {
	public SearchListHotLineAdapter(Context context, List<ShopItem> list) {
		super(context, list);
	}

	@Override
	public BaseHolder<ShopItem> getHolder(Context context) {
		return new HotLineHolder(context);
	}
}

/*
 * Shows ShopItem search results, each row built and filled by a SearchHolder, while list storage,
 * counting and view recycling are left to XBaseAdapter.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.adapter.holder.SearchHolder;
import com.velroto.superyellowpage.modelbean.ShopItem;

import java.util.List;

public class SearchAdapter extends XBaseAdapter<ShopItem> {
	private String userInput;

	public SearchAdapter(Context context, List<ShopItem> list) {
		super(context, list);
	}

	@Override
	public BaseHolder<ShopItem> getHolder(Context context) {
		return new SearchHolder(context);
	}
}

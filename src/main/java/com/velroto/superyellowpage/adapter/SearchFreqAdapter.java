/*
 * Binds a list of strings to rows built by SearchFreqHolder, imported from the holder package; all
 * other behaviour comes from XBaseAdapter.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.holder.SearchFreqHolder;

import java.util.List;

public class SearchFreqAdapter extends XBaseAdapter<String>{
	public SearchFreqAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public BaseHolder<String> getHolder(Context context) {
		return new SearchFreqHolder(context);
	}

}

package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.BaseHolderAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.holder.SuggestionHolder;

import java.util.List;

/**
 * Suggestion strings for a search keyword, each row bound by SuggestionHolder.
 */
public class SuggestionAdapter extends BaseHolderAdapter {

	public SuggestionAdapter(Context context, List data) {
		super(context, data);
	}

	@Override
	public BaseHolder getHolder(Context context) {
		return new SuggestionHolder(context);
	}
}

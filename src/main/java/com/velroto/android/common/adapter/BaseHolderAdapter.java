package com.velroto.android.common.adapter;

import android.content.Context;

import java.util.List;

/**
 * Untyped XBaseAdapter, for lists whose items are not of one declared type.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseHolderAdapter extends XBaseAdapter {

	@SuppressWarnings("unchecked")
	public BaseHolderAdapter(Context context, List data) {
		super(context, data);
	}
}

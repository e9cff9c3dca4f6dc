/*
 * Wraps one list row: the constructor builds the row view through initView and tags it with this
 * holder, so a recycled view leads back to its holder for renderView.
 */
package com.velroto.supersms.activity.adapter.holder;

import android.content.Context;
import android.view.View;

public abstract class BaseHolder<T> {

	/**
	 * holder的view都放在这里
	 */
	private View mRootView;

	public BaseHolder(Context context) {
		mRootView = initView(context);
		mRootView.setTag(this);
	}

	protected abstract View initView(Context context);

	public abstract void renderView(int position, T entity);

	public View getView() {
		return mRootView;
	}
}

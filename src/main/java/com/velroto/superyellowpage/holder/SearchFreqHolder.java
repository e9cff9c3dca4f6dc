/*
 * Shows one frequent-search entry as a single line of text: initView inflates the row and keeps
 * its TextView, and renderView casts the item to String and passes it to bindText.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class SearchFreqHolder extends BaseHolder {

	private TextView searchItemView;

	public SearchFreqHolder(Context ctx) {
		super(ctx);
	}
	
	@Override
	public void renderView(int position, Object obj) {
		String bindText = (String)obj;
		bindText(position, bindText);
	}
	
	@Override
	protected View initView(Context ctx) {
		View convertView = View.inflate(ctx, VelrotoResourceMap.getLayoutId(ctx, "velroto_superyellowpage_list_search_freq_item"), null);
		searchItemView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_freSearchItem"));
		return convertView;
	}
	
	/**
	 * The position is accepted but not used; only the text changes.
	 */
	public void bindText(final int position, final String bindText) {
		this.searchItemView.setText(bindText);
	}
}

/*
 * Binds one search-history string to a list row: initView inflates the history item layout, found
 * by name through VelrotoResourceMap, and keeps its text view for renderView to fill.
 */
package com.velroto.superyellowpage.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class HistoryHolder extends BaseHolder<String> {
	private TextView tv_key;
	public HistoryHolder(Context context) {
		super(context);
	}

	@Override
	protected View initView(Context context) {
		View v=LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_list_search_history_item"), null);
		tv_key=(TextView)v.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_key"));
		return v;
	}

	@Override
	public void renderView(int position, String t) {
		// A null entry writes an empty string, so text from an earlier call is cleared.
		if(t!=null){
			tv_key.setText(t);
		}else{
			tv_key.setText("");
		}
	}
	

}

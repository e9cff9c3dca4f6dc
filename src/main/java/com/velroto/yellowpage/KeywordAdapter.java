package com.velroto.yellowpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Keywords of SearchListActivity (history or frequent), one per cell.
 */
final class KeywordAdapter extends BaseAdapter {
	final SearchListActivity activity;
	private String[] keywords;
	private LayoutInflater inflater;

	KeywordAdapter(SearchListActivity activity, Context context, String[] keywords) {
		this.activity = activity;
		this.keywords = keywords;
		this.inflater = LayoutInflater.from(context);
	}

	void setKeywords(String[] keywords) {
		this.keywords = keywords;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return keywords.length;
	}

	@Override
	public Object getItem(int position) {
		return keywords[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.keyword_item, null);
		}
		((TextView) convertView.findViewById(R.id.keyword_text)).setText(keywords[position]);
		return convertView;
	}
}

package com.velroto.yellowpage;

import android.view.View;
import android.widget.AdapterView;

/**
 * A search history keyword of SearchListActivity is searched.
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchListActivity activity;

	HistoryItemClickListener(SearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String keyword = activity.historyKeys[position];
		// the text watcher takes the keyword and starts the tabs afresh
		activity.searchInput.setText(keyword);
		activity.searchInput.setSelection(keyword.length());
		activity.headerLayout.setVisibility(View.VISIBLE);
		activity.requestSearch(0, activity.pageSize, keyword);
	}
}

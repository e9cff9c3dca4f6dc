package com.velroto.yellowpage;

import android.view.View;
import android.widget.AdapterView;

/**
 * A frequent keyword of SearchListActivity is searched.
 */
final class FrequentItemClickListener implements AdapterView.OnItemClickListener {
	final SearchListActivity activity;

	FrequentItemClickListener(SearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String keyword = activity.app.frequentKeywords[position];
		// the text watcher takes the keyword and starts the tabs afresh
		activity.searchInput.setText(keyword);
		activity.searchInput.setSelection(keyword.length());
		activity.headerLayout.setVisibility(View.VISIBLE);
		activity.requestSearch(0, activity.pageSize, keyword);
	}
}

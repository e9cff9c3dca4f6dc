package com.velroto.yellowpage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The search box of SearchListActivity: a new keyword starts both tabs afresh; an empty box shows
 * the history again.
 */
final class SearchTextWatcher implements TextWatcher {
	final SearchListActivity activity;

	SearchTextWatcher(SearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.keyword = s.toString().trim();
		activity.primaryPage = 0;
		activity.secondaryPage = 0;
		activity.primaryHasMore = true;
		activity.secondaryHasMore = true;
		if (activity.keyword.length() > 0) {
			activity.clear_input_button.setVisibility(View.VISIBLE);
		} else {
			activity.clear_input_button.setVisibility(View.GONE);
			activity.historyLayout.setVisibility(View.VISIBLE);
			activity.hintLayout.setVisibility(View.GONE);
			activity.headerLayout.setVisibility(View.GONE);
			activity.refreshHistory();
		}
	}
}

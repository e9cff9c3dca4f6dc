package com.velroto.yellowpage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Locale;

/**
 * AddOfflineDataActivity's search box: the cities whose name or pinyin holds the text.
 */
final class SearchTextWatcher3 implements TextWatcher {
	final AddOfflineDataActivity activity;

	SearchTextWatcher3(AddOfflineDataActivity activity) {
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
		String text = s.toString().trim().toLowerCase(Locale.US);
		activity.cachedText = text;
		activity.clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
		activity.searchResults.clear();
		if (text.length() > 0) {
			activity.searchResults.addAll(CityMatcher.match(activity.cities, text));
		}
		activity.cityAdapter.notifyDataSetChanged();
	}
}

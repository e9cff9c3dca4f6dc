package com.velroto.yellowpage;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the history panel of SearchListActivity hides the soft keyboard.
 */
final class PanelTouchListener implements View.OnTouchListener {
	final SearchListActivity activity;

	PanelTouchListener(SearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
		return false;
	}
}

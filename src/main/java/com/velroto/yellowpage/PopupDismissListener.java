package com.velroto.yellowpage;

import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * SelectCityActivity's search popup closed: the list slides back and the search is cleared.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final SelectCityActivity activity;

	PopupDismissListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		int pixel = activity.getResources().getDimensionPixelSize(R.dimen.city_button);
		TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -pixel, 0.0f);
		animation.setDuration(200);
		animation.setFillAfter(true);
		activity.contentLayout.startAnimation(animation);
		activity.searchResults.clear();
		activity.searchAdapter.notifyDataSetChanged();
	}
}

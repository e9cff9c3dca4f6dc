package com.velroto.yellowpage;

import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * AddOfflineDataActivity's search popup closed: the list slides back and the search is cleared.
 */
final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	final AddOfflineDataActivity activity;

	PopupDismissListener2(AddOfflineDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		int pixel = activity.getResources().getDimensionPixelSize(R.dimen.popsearch_slideheight);
		TranslateAnimation animation = new TranslateAnimation(0, 0, -pixel, 0);
		animation.setDuration(200);
		animation.setFillAfter(true);
		activity.rootLayout.startAnimation(animation);
		activity.searchResults.clear();
		activity.cityAdapter.notifyDataSetChanged();
	}
}

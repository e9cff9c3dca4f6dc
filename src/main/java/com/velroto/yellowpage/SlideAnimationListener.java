package com.velroto.yellowpage;

import android.content.Context;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

/**
 * Once SelectCityActivity's list has slid up, the search popup opens with the keyboard.
 */
final class SlideAnimationListener implements Animation.AnimationListener {
	final SelectCityActivity activity;

	SlideAnimationListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		activity.showSearchPopup();
		activity.searchInput.requestFocus();
		activity.inputMethodManager.showSoftInput(activity.searchInput, InputMethodManager.SHOW_IMPLICIT);
	}
}

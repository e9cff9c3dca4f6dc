package com.velroto.yellowpage;

import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Once the new tag has been shown, the window closes and the list shows the number as marked.
 */
final class MarkAnimatorListener extends AnimatorListenerAdapter {
	final StrangeNumberActivity activity;
	final TextView view;

	MarkAnimatorListener(StrangeNumberActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
		if (activity.listAdapter != null) {
			activity.listAdapter.notifyDataSetChanged();
		}
	}
}

package com.velroto.yellowpage.fragment;

import android.view.View;

/**
 * 取消: closes the window.
 */
final class PopupDismissListener implements View.OnClickListener {
	final DialDetailFragment fragment;

	PopupDismissListener(DialDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
	}
}

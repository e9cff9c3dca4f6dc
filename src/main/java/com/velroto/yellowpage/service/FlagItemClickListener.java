package com.velroto.yellowpage.service;

import android.view.MotionEvent;
import android.view.View;

/**
 * The caller window can be dragged up and down; where it is left is kept as "top" for the next call.
 */
final class FlagItemClickListener implements View.OnTouchListener {
	final TelCheckService service;
	private float startY;
	private int startTop;

	FlagItemClickListener(TelCheckService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getRawY();
			startTop = service.layoutParams.y;
			break;
		case MotionEvent.ACTION_MOVE:
			service.layoutParams.y = startTop + (int) (event.getRawY() - startY);
			service.windowManager.updateViewLayout(v, service.layoutParams);
			break;
		case MotionEvent.ACTION_UP:
			service.prefs.edit().putFloat("top", service.layoutParams.y).commit();
			break;
		default:
			break;
		}
		return true;
	}
}

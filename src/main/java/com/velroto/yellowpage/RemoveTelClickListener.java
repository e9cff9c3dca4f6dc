package com.velroto.yellowpage;

import android.view.View;

/**
 * 删除电话: takes the row off the list.
 */
final class RemoveTelClickListener implements View.OnClickListener {
	final AlterTelNumActivity activity;
	final View tagView;

	RemoveTelClickListener(AlterTelNumActivity activity, View tagView) {
		this.activity = activity;
		this.tagView = tagView;
	}

	@Override
	public void onClick(View v) {
		activity.telContainer.removeView(tagView);
	}
}

package com.velroto.yellowpage;

import android.view.View;
import android.widget.Toast;

/**
 * Sends the feedback once something was written.
 */
final class SubmitClickListener implements View.OnClickListener {
	final FeedbackActivity activity;

	SubmitClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.contentInput.getText().toString().trim().length() == 0) {
			Toast.makeText(activity.getApplicationContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}
		FeedbackActivity.startSubmit(activity);
	}
}

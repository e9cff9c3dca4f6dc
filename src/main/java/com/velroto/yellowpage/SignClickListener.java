package com.velroto.yellowpage;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.superyellowpage.modelbean.DailListCalllogBean;

/**
 * 标记 with the user's own words.
 */
final class SignClickListener implements View.OnClickListener {
	final StrangeNumberActivity activity;
	final TextView markView;
	final int index;
	final DailListCalllogBean bean;

	SignClickListener(StrangeNumberActivity activity, TextView markView, int index, DailListCalllogBean bean) {
		this.activity = activity;
		this.markView = markView;
		this.index = index;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		String tag = activity.inputEdit.getText().toString().trim();
		if (tag.length() == 0) {
			Toast.makeText(activity.getApplicationContext(), R.string.mark_is_null, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
		SignItemClickListener.mark(activity, bean, markView, tag);
	}
}

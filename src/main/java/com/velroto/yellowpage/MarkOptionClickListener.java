package com.velroto.yellowpage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.velroto.superyellowpage.modelbean.DailListCalllogBean;

/**
 * The rows of the mark window. Tags: 1 cancel, 3 add the number to the contacts, 5 report the shop
 * behind it.
 */
final class MarkOptionClickListener implements View.OnClickListener {
	final StrangeNumberActivity activity;
	final int index;
	final DailListCalllogBean bean;

	MarkOptionClickListener(StrangeNumberActivity activity, int index, DailListCalllogBean bean) {
		this.activity = activity;
		this.index = index;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		switch ((Integer) v.getTag()) {
		case 3:
			Intent insert = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
			insert.putExtra("phone", bean.getNumber());
			try {
				activity.startActivity(insert);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity.getApplicationContext(), R.string.intent_not_found, Toast.LENGTH_SHORT).show();
			}
			break;
		case 5:
			activity.startActivity(new Intent(activity.getApplicationContext(), KnowShopActivity.class));
			break;
		default:
			break;
		}
	}
}

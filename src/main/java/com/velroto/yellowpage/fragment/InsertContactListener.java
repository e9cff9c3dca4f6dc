package com.velroto.yellowpage.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 新建联系人 with the number.
 */
final class InsertContactListener implements View.OnClickListener {
	final DialDetailFragment fragment;
	final String number;

	InsertContactListener(DialDetailFragment fragment, String number) {
		this.fragment = fragment;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
		Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
		intent.setType("vnd.android.cursor.dir/person");
		intent.putExtra("phone", number);
		fragment.startActivity(intent);
	}
}

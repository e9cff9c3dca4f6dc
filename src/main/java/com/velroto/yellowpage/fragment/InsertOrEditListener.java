package com.velroto.yellowpage.fragment;

import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

/**
 * 添加到现有联系人: the number goes to a contact the user picks.
 */
final class InsertOrEditListener implements View.OnClickListener {
	final DialDetailFragment fragment;
	final String number;

	InsertOrEditListener(DialDetailFragment fragment, String number) {
		this.fragment = fragment;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
		Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
		intent.setType("vnd.android.cursor.item/raw_contact");
		intent.putExtra("phone", number);
		intent.putExtra("phone_type", Phone.TYPE_WORK);
		fragment.startActivity(intent);
	}
}

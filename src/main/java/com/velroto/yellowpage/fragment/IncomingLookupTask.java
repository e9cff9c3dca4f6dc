package com.velroto.yellowpage.fragment;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import com.velroto.yellowpage.entity.Incoming;
import com.velroto.yellowpage.util.LogUtil;

import java.util.ArrayList;

/**
 * 保存到通讯录: the shop behind the number becomes a contact, with an email and a note when given.
 */
final class IncomingLookupTask implements Runnable {
	final DialDetailFragment fragment;
	final Incoming incoming;
	final String email;
	final String noteText;

	IncomingLookupTask(DialDetailFragment fragment, Incoming incoming, String email, String noteText) {
		this.fragment = fragment;
		this.incoming = incoming;
		this.email = email;
		this.noteText = noteText;
	}

	@Override
	public void run() {
		if (fragment.getActivity() == null) {
			return;
		}
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
		ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
				.withValue(StructuredName.DISPLAY_NAME, incoming.getName()).build());
		ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
				.withValue(Phone.NUMBER, incoming.getTelnum())
				.withValue(Phone.TYPE, Phone.TYPE_WORK).build());
		if (email != null && email.length() > 0) {
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE, Email.CONTENT_ITEM_TYPE)
					.withValue(Email.DATA, email).build());
		}
		if (noteText != null && noteText.length() > 0) {
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE, Note.CONTENT_ITEM_TYPE)
					.withValue(Note.NOTE, noteText).build());
		}
		try {
			fragment.getActivity().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
		} catch (Exception e) {
			LogUtil.e(DialDetailFragment.TAG, "save contact failed " + e);
		}
	}
}

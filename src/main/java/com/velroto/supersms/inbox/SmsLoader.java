/*
 * Reads SMS rows from a content provider through the activity's managedQuery and turns each row
 * into an SmsInfo. With a thread id it returns that thread's messages oldest first; without one it
 * reads every message newest first and keeps one row per thread. buildMessage stores column
 * indexes in fields, so they carry over between rows and calls. A separate path reads a UTF-8
 * asset into one string and parses it into SmsInfo objects.
 */
package com.velroto.supersms.inbox;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.velroto.android.common.util.Logger;
import com.velroto.supersms.b.SmsInfo;
import com.velroto.supersms.c.SmsInfoParser;
import com.velroto.supersms.d.SmsUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SmsLoader {
	private Activity activity;
	private Uri uri;
	/**
	 * Replaced at the start of each queryMessages call, so it holds only that call's rows.
	 */
	private List<SmsInfo> messages = new ArrayList<SmsInfo>();

	private int idIndex;
	private int personIndex;
	private int addressIndex;
	private int typeIndex;
	private int bodyIndex;
	private int readIndex;
	private int threadIndex;
	private int dateIndex;

	String readColumn = "read";
	String unreadSelection = readColumn + " = 0";
	String sortOrder = "date DESC";
	String inboxUri = "content://sms/inbox";

	String[] projection = new String[] { "_id", "address", "person", "body",
			"date", "type", "thread_id", "read" };

	public SmsLoader() {
	}

	public SmsLoader(Activity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	/**
	 * Returns null when the cursor is null or any row fails to build, since the exception is
	 * caught here. Before Ice Cream Sandwich the cursor is closed in finally; on later versions it
	 * is left to the activity that manages it.
	 */
	public List<SmsInfo> queryMessages(String id) {
		Cursor cursor = null;
		messages = new ArrayList<SmsInfo>();
		try {
			if (!TextUtils.isEmpty(id)) {
				String where = " thread_id=?";
				String[] selectionArgs = new String[] { id };
				String sortOrder = "date asc";
				cursor = activity.managedQuery(uri, projection, where,
						selectionArgs, sortOrder);
			} else
				cursor = activity.managedQuery(uri, projection, null, null,
						sortOrder);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					messages.add(buildMessage(cursor));
				}
				// Newest-first order matters here because removeDuplicates keeps the first row it
				// sees for each thread.
				if (TextUtils.isEmpty(id))
					return removeDuplicates(messages);
				else
					return messages;
			} else {
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				cursor.close();
				cursor = null;
			}
		}
		return null;

	}

	private SmsInfo buildMessage(Cursor cursor) {
		SmsInfo msg = new SmsInfo();
		// Column indexes are looked up again whenever either stored index is 0, which includes the
		// fields' initial value.
		if (idIndex == 0 || personIndex == 0) {
			idIndex = cursor.getColumnIndex("_id");
			personIndex = cursor.getColumnIndex("person");
			addressIndex = cursor.getColumnIndex("address");
			bodyIndex = cursor.getColumnIndex("body");
			dateIndex = cursor.getColumnIndex("date");
			typeIndex = cursor.getColumnIndex("type");
			threadIndex = cursor.getColumnIndex("thread_id");
			readIndex = cursor.getColumnIndex("read");
		}
		// A person value of "0" is treated like a missing name, so no name is set.
		if (cursor.getString(personIndex) != null
				&& !cursor.getString(personIndex).equals("0")) {
			Logger.w("SmsLoader", cursor.getString(personIndex) + "name");
			msg.setName(cursor.getString(personIndex));
		}
		msg.setExtraInfo(cursor.getString(idIndex));
		// A date that is not a number throws NumberFormatException, which ends the whole query
		// with null.
		msg.setMdate(Long.parseLong(cursor.getString(dateIndex)));
		msg.setDate(SmsUtils.formatRelativeTime(Long.parseLong(cursor
				.getString(dateIndex))));
		msg.setPhoneNumber(cursor.getString(addressIndex));
		msg.setSmsBody(cursor.getString(bodyIndex));
		msg.setType(cursor.getString(typeIndex));
		msg.setTypeCategory(2);
		msg.setThreadId(cursor.getString(threadIndex));
		msg.setAddress(cursor.getString(readIndex));
		Log.e("SmsLoader", msg.toString());
		return msg;
	}

	/**
	 * Loads the SMS list from the "smslist.txt" asset.
	 */
	public List<SmsInfo> loadSmsList(Context context) {
		// Stays null if parsing throws, so callers must handle a null list.
		List<SmsInfo> smsInfos = null;

		String jsonString = readAssetFile("smslist.txt", context);
		try {
			smsInfos = new SmsInfoParser().parseSmsInfos(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return smsInfos;
	}

	/**
	 * Returns null for a null or empty list. Any entry matching a kept one is removed from the
	 * caller's list as well as left out of the result.
	 */
	public static List<SmsInfo> removeDuplicates(List<SmsInfo> list) {
		List<SmsInfo> viewList = null;
		if (null != list && list.size() >= 1) {
			viewList = new ArrayList<SmsInfo>();
		} else {
			return null;
		}
		for (int i = 0; i < list.size(); i++) {
			boolean add = true;
			String threadId = list.get(i).getThreadId();
			if (viewList.size() > 0) {
				String phoneNumber = list.get(i).getPhoneNumber();
				Log.e("SmsLoader", "PhoneName:" + phoneNumber);
				for (int j = 0; j < viewList.size(); j++) {
					String keptThreadId = viewList.get(j).getThreadId();
					// An entry with a thread id but no phone number is dropped even when its
					// thread is new; entries with a null thread id are never dropped here.
					if (threadId != null
							&& (phoneNumber == null || threadId.equals(keptThreadId))) {

						add = false;
						// i-- keeps the next entry from being skipped after the removal. For
						// [A(t1), B(t1), C(t2)], B is removed and the result is [A, C].
						list.remove(i);
						i--;
						break;
					}
				}
				if (add) {
					viewList.add(list.get(i));
				}
			} else if (list.get(i).getPhoneNumber() != null && threadId != null) {
				viewList.add(list.get(i));
			}
		}
		return viewList;
	}

	/**
	 * Lines are joined without separators. If opening or reading fails, whatever was read so far
	 * is returned, which is empty when the open fails.
	 */
	public String readAssetFile(String fileName, Context context) {
		String string = "";

		try {
			InputStreamReader inputStreamReader = new InputStreamReader(context
					.getAssets().open(fileName), "UTF-8");
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line;

			while ((line = reader.readLine()) != null) {
				string += line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return string;
	}
}

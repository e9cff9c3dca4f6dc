package com.velroto.yellowpage.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.velroto.yellowpage.entity.Incoming;
import com.velroto.yellowpage.provider.YPProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 识别过的号码: the answers of the number lookup, kept in config.db's recognize table by number.
 */
public class RecognizeStore {

	private Context context;

	public RecognizeStore(Context context) {
		this.context = context;
	}

	/**
	 * Number to the name of its shop, for the numbers a shop was found for.
	 */
	public Map<String, String> getRecognizedNumbers() {
		Map<String, String> numbers = new HashMap<String, String>();
		Cursor cursor = context.getContentResolver().query(YPProvider.RECOGNIZE_URI,
				new String[] { DatabaseStruct.RECOGNIZE.TELNUMBER, DatabaseStruct.RECOGNIZE.NAME },
				"ifnull(" + DatabaseStruct.RECOGNIZE.NAME + ",'')<>''", null, null);
		if (cursor == null) {
			return numbers;
		}
		try {
			while (cursor.moveToNext()) {
				if (cursor.getString(0) != null) {
					numbers.put(cursor.getString(0), cursor.getString(1));
				}
			}
		} finally {
			cursor.close();
		}
		return numbers;
	}

	/**
	 * The kept answer for a number, or null.
	 */
	public Incoming get(String number) {
		Cursor cursor = context.getContentResolver().query(YPProvider.RECOGNIZE_URI, null,
				DatabaseStruct.RECOGNIZE.TELNUMBER + "=?", new String[] { number }, null);
		if (cursor == null) {
			return null;
		}
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			Incoming incoming = new Incoming();
			incoming.setTelnum(number);
			incoming.setId(cursor.getString(cursor.getColumnIndex(DatabaseStruct.RECOGNIZE.SHOP_ID)));
			incoming.setName(cursor.getString(cursor.getColumnIndex(DatabaseStruct.RECOGNIZE.NAME)));
			incoming.setTeldesc(cursor.getString(cursor.getColumnIndex(DatabaseStruct.RECOGNIZE.TELDESC)));
			incoming.setTelrank(cursor.getInt(cursor.getColumnIndex(DatabaseStruct.RECOGNIZE.TEL_RANKING)));
			incoming.setLogo(cursor.getString(cursor.getColumnIndex(DatabaseStruct.RECOGNIZE.LOGO)));
			incoming.setTelloc(cursor.getString(cursor.getColumnIndex(DatabaseStruct.RECOGNIZE.LOCATION)));
			incoming.setFlag_type(cursor.getString(cursor.getColumnIndex(DatabaseStruct.RECOGNIZE.FLAG_TYPE)));
			incoming.setFlag_num(cursor.getInt(cursor.getColumnIndex(DatabaseStruct.RECOGNIZE.FLAG_NUM)));
			String catids = cursor.getString(cursor.getColumnIndex(DatabaseStruct.RECOGNIZE.CATEGORY_IDS));
			if (catids != null && catids.length() > 0) {
				incoming.setCatids(catids.split(","));
			}
			return incoming;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Keeps the answer for its number in place of an older one.
	 */
	public void save(Incoming incoming) {
		delete(incoming.getTelnum());
		ContentValues values = new ContentValues();
		values.put(DatabaseStruct.RECOGNIZE.TELNUMBER, incoming.getTelnum());
		values.put(DatabaseStruct.RECOGNIZE.SHOP_ID, incoming.getId());
		values.put(DatabaseStruct.RECOGNIZE.NAME, incoming.getName());
		values.put(DatabaseStruct.RECOGNIZE.TELDESC, incoming.getTeldesc());
		values.put(DatabaseStruct.RECOGNIZE.TEL_RANKING, incoming.getTelrank());
		values.put(DatabaseStruct.RECOGNIZE.LOGO, incoming.getLogo());
		values.put(DatabaseStruct.RECOGNIZE.LOCATION, incoming.getTelloc());
		values.put(DatabaseStruct.RECOGNIZE.FLAG_TYPE, incoming.getFlag_type());
		values.put(DatabaseStruct.RECOGNIZE.FLAG_NUM, incoming.getFlag_num());
		if (incoming.getCatids() != null) {
			values.put(DatabaseStruct.RECOGNIZE.CATEGORY_IDS, TextUtils.join(",", incoming.getCatids()));
		}
		context.getContentResolver().insert(ContentUris.withAppendedId(YPProvider.RECOGNIZE_URI, 0), values);
	}

	public void delete(String number) {
		context.getContentResolver().delete(ContentUris.withAppendedId(YPProvider.RECOGNIZE_URI, 0),
				DatabaseStruct.RECOGNIZE.TELNUMBER + "=?", new String[] { number });
	}
}

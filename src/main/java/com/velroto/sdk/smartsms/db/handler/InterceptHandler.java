package com.velroto.sdk.smartsms.db.handler;

import android.database.Cursor;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.sdk.smartsms.db.DatabaseStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the keyword column of every row.
 */
public class InterceptHandler implements CursorHandler<List<String>> {

	@Override
	public List<String> handle(Cursor cursor) {
		List<String> keywords = new ArrayList<String>();
		if (cursor == null) {
			return keywords;
		}
		int index = cursor.getColumnIndex(DatabaseStruct.INTERCEPT.KEYWORD);
		while (cursor.moveToNext()) {
			keywords.add(cursor.getString(index));
		}
		return keywords;
	}
}

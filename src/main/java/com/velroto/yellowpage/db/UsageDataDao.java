package com.velroto.yellowpage.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velroto.yellowpage.entity.UsageData;
import com.velroto.yellowpage.provider.YPProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用数据的存取, over YPProvider's usagedata table.
 */
public class UsageDataDao {

	private Context context;

	public UsageDataDao(Context context) {
		this.context = context;
	}

	public void insert(UsageData data) {
		ContentValues values = new ContentValues();
		values.put(DatabaseStruct.USAGEDATA.EVENT_ID, data.getEventId());
		values.put(DatabaseStruct.USAGEDATA.DATETIME, data.getDateTime());
		values.put(DatabaseStruct.USAGEDATA.DATA, data.getData());
		// YPProvider inserts through the item path
		context.getContentResolver().insert(ContentUris.withAppendedId(YPProvider.USAGE_DATA_URI, 0), values);
	}

	/**
	 * Drops the given events, once they are uploaded.
	 */
	public void delete(List list) {
		for (Object o : list) {
			context.getContentResolver().delete(ContentUris.withAppendedId(YPProvider.USAGE_DATA_URI, 0),
					DatabaseStruct.USAGEDATA._ID + "=?", new String[] { String.valueOf(((UsageData) o).getId()) });
		}
	}

	/**
	 * Oldest first; an empty list when nothing is kept.
	 */
	public List getAll() {
		List list = new ArrayList();
		Cursor cursor = context.getContentResolver().query(YPProvider.USAGE_DATA_URI, null, null, null,
				DatabaseStruct.USAGEDATA.DATETIME + " asc");
		if (cursor == null) {
			return list;
		}
		try {
			while (cursor.moveToNext()) {
				UsageData data = new UsageData();
				data.setId(cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseStruct.USAGEDATA._ID)));
				data.setEventId(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseStruct.USAGEDATA.EVENT_ID)));
				data.setDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseStruct.USAGEDATA.DATETIME)));
				data.setData(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseStruct.USAGEDATA.DATA)));
				list.add(data);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}

package com.velroto.yellowpage.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velroto.yellowpage.entity.Incoming;
import com.velroto.yellowpage.provider.YPProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 来电记录: the numbers of calls and what was known of them, kept in config.db's telephone table.
 */
public class IncomingStore {

	private Context context;

	public IncomingStore(Context context) {
		this.context = context;
	}

	public void save(Incoming incoming) {
		ContentValues values = new ContentValues();
		values.put(DatabaseStruct.TelephoneNum.NUMBER, incoming.getTelnum());
		values.put(DatabaseStruct.TelephoneNum.TELNUM, incoming.getTelnum());
		values.put(DatabaseStruct.TelephoneNum.TELDESC, incoming.getTeldesc());
		values.put(DatabaseStruct.TelephoneNum.TELRANK, incoming.getTelrank());
		values.put(DatabaseStruct.TelephoneNum.TELTYPE, incoming.getTeltype());
		values.put(DatabaseStruct.TelephoneNum.FLAG, incoming.getFlag_type());
		context.getContentResolver().insert(ContentUris.withAppendedId(YPProvider.TELEPHONE_URI, 0), values);
	}

	/**
	 * Newest first.
	 */
	public List<Incoming> queryAll() {
		List<Incoming> list = new ArrayList<Incoming>();
		Cursor cursor = context.getContentResolver().query(YPProvider.TELEPHONE_URI,
				new String[] { DatabaseStruct.TelephoneNum.NUMBER, DatabaseStruct.TelephoneNum.TELDESC,
						DatabaseStruct.TelephoneNum.TELRANK, DatabaseStruct.TelephoneNum.TELTYPE,
						DatabaseStruct.TelephoneNum.FLAG },
				null, null, DatabaseStruct.TelephoneNum._ID + " desc");
		if (cursor == null) {
			return list;
		}
		try {
			while (cursor.moveToNext()) {
				Incoming incoming = new Incoming();
				incoming.setTelnum(cursor.getString(0));
				incoming.setTeldesc(cursor.getString(1));
				incoming.setTelrank(cursor.getInt(2));
				incoming.setTeltype(cursor.getInt(3));
				incoming.setFlag_type(cursor.getString(4));
				list.add(incoming);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}

package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.TelephoneNum;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表查询, 返回多个TelephoneNum
 *
 */
public class TelephoneHandlerList implements CursorHandler<List<TelephoneNum>> {

	@Override
	public List<TelephoneNum> handle(Cursor cursor) throws SQLException {
		List<TelephoneNum> list = new ArrayList<TelephoneNum>();
		// A null cursor gives an empty list, never null.
		while (null != cursor && cursor.moveToNext()) {
			TelephoneNum tn = new TelephoneNum();
			tn.setTelNum(cursor.getString(cursor.getColumnIndex("telnum")));
			tn.setTelDesc(cursor.getString(cursor.getColumnIndex("teldesc")));
			tn.setTelType(cursor.getInt(cursor.getColumnIndex("teltype")));
			tn.setTelRanking(cursor.getInt(cursor.getColumnIndex("telrank")));
			tn.setTelFlag(cursor.getString(cursor.getColumnIndex("flag")));
			list.add(tn);
		}
		return list;
	}

}

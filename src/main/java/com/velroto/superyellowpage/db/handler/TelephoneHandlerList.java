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

	private TelephoneHandler telephoneHandler = new TelephoneHandler();

	@Override
	public List<TelephoneNum> handle(Cursor cursor) throws SQLException {
		List<TelephoneNum> list = new ArrayList<TelephoneNum>();
		// Each row mapped as TelephoneHandler maps one. A null cursor gives an empty list, never null.
		TelephoneNum tn;
		while ((tn = telephoneHandler.handle(cursor)) != null) {
			list.add(tn);
		}
		return list;
	}

}

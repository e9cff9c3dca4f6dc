package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.Groupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps every row into a Groupon, the way GrouponHandler maps one.
 */
public class GrouponHandlerList implements CursorHandler<List<Groupon>> {

	private GrouponHandler grouponHandler = new GrouponHandler();

	@Override
	public List<Groupon> handle(Cursor cursor) throws SQLException {
		List<Groupon> list = new ArrayList<Groupon>();
		Groupon groupon;
		while ((groupon = grouponHandler.handle(cursor)) != null) {
			list.add(groupon);
		}
		return list;
	}
}

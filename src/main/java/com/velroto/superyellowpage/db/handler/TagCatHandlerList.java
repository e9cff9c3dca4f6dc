package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询所有标签
 *
 */
public class TagCatHandlerList implements CursorHandler<List<Tag>> {

	@Override
	public List<Tag> handle(Cursor cursor) throws SQLException {
		List<Tag> list = new ArrayList<Tag>();
		while (null != cursor && cursor.moveToNext()) {
			Tag tg = new Tag();
			tg.setId(cursor.getString(cursor.getColumnIndex("id")));
			tg.setName(cursor.getString(cursor.getColumnIndex("tag_name")));
			list.add(tg);
		}
		return list;
	}

}

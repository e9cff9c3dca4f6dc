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

	private TagCatHandler tagCatHandler = new TagCatHandler();

	@Override
	public List<Tag> handle(Cursor cursor) throws SQLException {
		List<Tag> list = new ArrayList<Tag>();
		// Each row mapped as TagCatHandler maps one.
		Tag tg;
		while ((tg = tagCatHandler.handle(cursor)) != null) {
			list.add(tg);
		}
		return list;
	}

}

/*
 * Keeps a table of tag names through TagCatDao and reads rows into Tag objects with handlers from
 * a factory obtained once in the constructor. Because insert checks find first, a name is stored
 * only once.
 */
package com.velroto.superyellowpage.db.biz;

import android.content.Context;

import com.velroto.superyellowpage.db.dao.TagCatDao;
import com.velroto.superyellowpage.db.handler.CursorHandlerFactory;
import com.velroto.superyellowpage.modelbean.Tag;

import java.util.List;

public class TagCatDaoBizImpl implements TagCatDaoBiz {
	private TagCatDao mSignDao = null;
	private CursorHandlerFactory mCursorHandlerFactory;

	public TagCatDaoBizImpl(Context context) {
		mSignDao = new TagCatDao(context);
		mCursorHandlerFactory = CursorHandlerFactory.init();
	}

	@Override
	public List<Tag> getAll() {
		String[] projection = new String[] {"id", 
				"tag_name" };
		return mSignDao.query(projection, null, null, mCursorHandlerFactory
				.createSignHandlerList());
	}

	@Override
	public int insert(String name) {
		// An existing name returns 1 without inserting; otherwise the result is the insert's long
		// value narrowed to int.
		if (find(name)) {
			return 1;
		}

		Tag tag = new Tag();
		tag.setName(name);
		return (int) mSignDao.insert(tag);
	}

	@Override
	public boolean find(String name) {
		String[] projection = new String[] { "id",
				"tag_name" };
		String selection = "tag_name = ?";
		String[] selectionArgs = new String[] { name };
		Tag tag = mSignDao.query(projection, selection, selectionArgs,
				mCursorHandlerFactory.createSignHandler());
		return tag != null;
	}

}

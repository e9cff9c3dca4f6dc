/*
 * Maps Tag beans to the "tag_category" table for SQLiteOpenHelperBaseDAO, writing the tag's id to
 * the id column and its name to tag_name.
 */
package com.velroto.superyellowpage.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;
import com.velroto.superyellowpage.db.SQLiteOpenHelperFactory;
import com.velroto.superyellowpage.modelbean.Tag;

public class TagCatDao extends SQLiteOpenHelperBaseDAO<Tag>{

	private Context context;
	
	public TagCatDao(Context context) {
		this.context = context;
	}
	
	@Override
	protected ContentValues beanToContentValues(Tag bean) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("id", bean.getId());
		contentValues.put("tag_name", bean.getName());
		return contentValues;
	}

	@Override
	protected SQLiteOpenHelper getSQLiteOpenHelper() {
		// Gets a helper from the factory on every call; the DAO itself keeps only the Context.
		return SQLiteOpenHelperFactory.createSQLiteOpenHelper(context);
	}

	@Override
	protected String getTableName() {
		return "tag_category";
	}
	
	
}

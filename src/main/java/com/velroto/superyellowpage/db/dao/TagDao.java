/*
 * Maps TagTelephone beans to the "tag" table for SQLiteOpenHelperBaseDAO, recording a phone
 * number, the tag given to it, an uploaded flag and a timestamp.
 */
package com.velroto.superyellowpage.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;
import com.velroto.superyellowpage.db.SQLiteOpenHelperFactory;
import com.velroto.superyellowpage.modelbean.TagTelephone;

public class TagDao extends SQLiteOpenHelperBaseDAO<TagTelephone>{
	private String tableName = "tag";
	
	private Context context;
	
	public TagDao(Context context) {
		this.context = context;
	}

	@Override
	protected SQLiteOpenHelper getSQLiteOpenHelper() {
		// A helper is requested from the factory on each call rather than held.
		return SQLiteOpenHelperFactory.createSQLiteOpenHelper(context);
	}


	@Override
	protected String getTableName() {
		return tableName;
	}


	@Override
	protected ContentValues beanToContentValues(TagTelephone bean) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("number", bean.getNumber());
		contentValues.put("uploaded", bean.getUploaded());
		// tag_name is filled from getMarkTag; TagCatDao uses the same column name for a category's
		// name.
		contentValues.put("tag_name", bean.getMarkTag());
		contentValues.put("timestamp", bean.getTimestamp());
		return contentValues;
	}
	
	
	
}

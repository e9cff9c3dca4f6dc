/*
 * Maps the next row of a query cursor to a Tag, reading its id and tag_name columns.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.Tag;

/**
 * 查询标签
 * 
 */
public class TagCatHandler implements CursorHandler<Tag>{

	@Override
	public Tag handle (Cursor cursor)  throws SQLException {    		
    	// A null cursor, or one already past its last row, gives null rather than a Tag.
    	if (null!=cursor &&  cursor.moveToNext()){
    		Tag tg = new Tag();    		
    		tg.setId(cursor.getString(cursor.getColumnIndex("id"))); 
    		tg.setName(cursor.getString(cursor.getColumnIndex("tag_name")));        
        	return tg;
        }else{
        	return null;
        }
	}

}

/*
 * Builds one TagTelephone from the next cursor row by copying the number, tag_name, uploaded and
 * timestamp columns. A null or exhausted cursor gives null.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.TagTelephone;

/**
 * 查询表TagTelephone表
 */
public class TagHandler implements CursorHandler<TagTelephone>{

	@Override
	public TagTelephone handle (Cursor cursor)  throws SQLException {    		
    	if (null!=cursor &&  cursor.moveToNext()){
    		TagTelephone tt = new TagTelephone();
    		tt.setNumber(cursor.getString(cursor.getColumnIndex("number")));
    		tt.setMarkTag(cursor.getString(cursor.getColumnIndex("tag_name")));
    		// uploaded is read as an int, unlike the string columns around it.
    		tt.setUploaded(cursor.getInt(cursor.getColumnIndex("uploaded")));
    		tt.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
        	return tt;
        }else{
        	return null;
        }
	}

}

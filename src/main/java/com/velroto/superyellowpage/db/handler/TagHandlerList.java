/*
 * Collects every remaining cursor row into a list of TagTelephone, one object per row, with
 * tag_name, number, uploaded and timestamp copied over.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.TagTelephone;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表查询, 返回多个TagTelephone
 *
 */
public class TagHandlerList implements CursorHandler<List<TagTelephone>>{

	@Override
	public List<TagTelephone> handle(Cursor cursor)  throws SQLException {  	
		// The list is created before the loop, so a null or empty cursor yields an empty list
		// rather than null.
		List<TagTelephone> list=new ArrayList<TagTelephone>();
		while(null!=cursor && cursor.moveToNext()){
			TagTelephone tt = new TagTelephone();
			tt.setMarkTag(cursor.getString(cursor.getColumnIndex("tag_name")));
    		tt.setNumber(cursor.getString(cursor.getColumnIndex("number")));
    		tt.setUploaded(cursor.getInt(cursor.getColumnIndex("uploaded")));
    		tt.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
    		list.add(tt);
  		}
    	return list;

	}

}

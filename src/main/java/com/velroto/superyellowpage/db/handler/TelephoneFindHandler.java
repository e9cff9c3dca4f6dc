/*
 * Reads only the telnum column from the next cursor row into a TelephoneNum and leaves its other
 * fields unset. A null or exhausted cursor returns null.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.TelephoneNum;

/**
 * 号码查询，只读取号码
 * 
 */
public class TelephoneFindHandler implements CursorHandler<TelephoneNum>{

	@Override
	public TelephoneNum handle (Cursor cursor)  throws SQLException {    		
    	if (null!=cursor &&  cursor.moveToNext()){
    		TelephoneNum tb = new TelephoneNum();
    		tb.setTelNum(cursor.getString(cursor.getColumnIndex("telnum")));
        	return tb;
        }else{
        	return null;
        }
	}

}

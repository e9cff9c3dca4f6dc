/*
 * Maps the next cursor row to a fully filled TelephoneNum: telnum, teldesc and flag as strings,
 * teltype and telrank as ints.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.TelephoneNum;

/**
 * 返回一个TelephoneNum
 * 
 */
public class TelephoneHandler implements CursorHandler<TelephoneNum>{

	@Override
	public TelephoneNum handle (Cursor cursor)  throws SQLException {    		
    	// Each call consumes only one row; a null cursor, or one with no further row, returns
    	// null.
    	if (null!=cursor &&  cursor.moveToNext()){
    		TelephoneNum tn=new TelephoneNum();
            tn.setTelNum(cursor.getString(cursor.getColumnIndex("telnum")));
            tn.setTelDesc(cursor.getString(cursor.getColumnIndex("teldesc")));
            tn.setTelType(cursor.getInt(cursor.getColumnIndex("teltype")));
            // The column telrank fills the ranking field.
            tn.setTelRanking(cursor.getInt(cursor.getColumnIndex("telrank")));
            tn.setTelFlag(cursor.getString(cursor.getColumnIndex("flag")));
        	return tn;
        }else{
        	return null;
        }
	}

}

/*
 * Reads the device call log, newest first, into a list of CallLogItem entries holding number, type
 * and date, then notifies observers with CALL_RECORDS_REQ_SUCCESS. The list is rebuilt on every
 * run and read through getList.
 */
package com.velroto.superyellowpage.req.calllog;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.CallLog;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.CallLogItem;

import java.util.ArrayList;
import java.util.List;

public class CallRecordsReq extends AsyncJob {
	public static final String TAG = "CallRecordsReq";
	private Context context;
	private String number;
	private List<CallLogItem> list;
	public static final int CALL_RECORDS_REQ_SUCCESS = 10;
	public static final String PHONE_RECORD_URI = "phone_records_uri";
	public static final String PHONE_RECORD_COUNT = "phone_record_count";
	public CallRecordsReq(Context context) {
		this.context = context;
	}
	@Override
	public void run() {
		  String[] projection = null;
		  ContentResolver resolver = context.getContentResolver();
		  String selection = null;
		  String[] selectionArgs = null;
		  String sortOrder = "date DESC";
    	  // A null projection asks for every column; the columns used below are looked up by name.
    	  Cursor shareCursor = resolver.query(CallLog.Calls.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
		Logger.d(TAG, "isAndroidM:"+(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P));
		list = new ArrayList<CallLogItem>();
    	
		
		// 读取通话记录，最多取61条
		while (shareCursor!=null&&shareCursor.moveToNext()) {
				CallLogItem callLogItem = new CallLogItem();
				Logger.d(TAG, shareCursor.getString(shareCursor.getColumnIndex("number")));
				callLogItem.setNumber(shareCursor.getString(shareCursor.getColumnIndex("number")));
				callLogItem.setType(shareCursor.getInt(shareCursor.getColumnIndex("type")));
				callLogItem.setDate(shareCursor.getLong(shareCursor.getColumnIndex("date")));
				Logger.d(TAG, callLogItem.toString());
				list.add(callLogItem);
				if (list.size()>60) {
					break;
				}
		}
		// The cursor is closed after the loop, including when the loop ended early.
		if (shareCursor != null) {
			Logger.d(TAG, "cursor not null");
			shareCursor.close();
		}else{
			Logger.d(TAG,"cursor is null");
			
		}
		// Sent even when the cursor was null or the log is empty, so this code alone does not mean
		// any rows were read.
		notifyObserver(CALL_RECORDS_REQ_SUCCESS, this);
	}
	public List<CallLogItem> getList() {
		return list;
	}

}

/*
 * Reads the device call log for one phone number and turns each row into a CallLogBean, newest
 * first. run queries the CallLog provider filtered on the trimmed number, fills the list, closes
 * the cursor and notifies observers with code 10. getList then returns the result.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.CallLogBean;
import com.velroto.superyellowpage.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/*
 * 读取指定手机号码的通话记录
 */
public class CallRecordsReq extends AsyncJob {

	private Context context = null;
	private String number = null;
	private String simid = null;

	/**
	 * 
	 * @param context
	 * @param number  查询号码
	 * @param simid   sim卡标识
	 */
	public CallRecordsReq(Context context, String number,String simid) {
		this.context = context;
		this.number = number;
		this.simid  = simid;
	}

	/**
	 * Null until run gets past the number check. It stays empty when the query returns no rows or
	 * a null cursor.
	 */
	private List<CallLogBean> list = null;

	@Override
	public void run() {
		// With no number, run returns before notifying, so observers hear nothing and getList
		// stays null.
		if (number == null)
			return;
		Cursor cursor = null;
		final String[] CALL_LOG_PROJECTION = new String[] {
		        CallLog.Calls.NUMBER,
		        CallLog.Calls.CACHED_NAME,
		        CallLog.Calls.TYPE,
		        CallLog.Calls.DATE,
		        CallLog.Calls.DURATION
		};
		
		//获取系统通话记录表
		try {
	        // The number is trimmed with Utils.trimTelNum before matching, so only log rows whose
	        // number equals the trimmed form are returned.
	        cursor = context.getContentResolver().query(
	                CallLog.Calls.CONTENT_URI, CALL_LOG_PROJECTION,
	               CallLog.Calls.NUMBER + " = ?",
	                new String[] { Utils.trimTelNum(number) },
	                CallLog.Calls.DATE + " DESC");
	        
			list = new ArrayList<CallLogBean>();
			// 循环实例话列表
			while (cursor != null && cursor.moveToNext()) {
				CallLogBean bean = new CallLogBean();
				bean.setNumber( cursor.getString(0));
				bean.setName(cursor.getString(1));
				bean.setType(cursor.getInt(2));
				// DATE is read as a string and parsed to a long for setDate, while setTime keeps
				// the raw string.
				bean.setDate(Long.parseLong(cursor.getString(3)));
				bean.setTime(cursor.getString(3));
				bean.setDuration(GetCallLengthMethod (cursor.getInt(4)));
				
				Logger.d("velroto", bean.toString());
				list.add(bean);
			}
		} catch (Exception e) {
			// A failure mid-loop keeps the rows already added, and the observers below are still
			// notified.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		notifyObserver(10, this);
	}

	public List<CallLogBean> getList() {
		return list;
	}
	
	/**
	 * Formats a duration given in seconds. 0 gives the unanswered label, 1 to 59 gives seconds
	 * only, and 60 or more gives minutes and seconds: 125 becomes 2 min 5 s. A negative value
	 * returns an empty string.
	 */
	private String GetCallLengthMethod(int length){
		if(length == 0)
		{
			return "未接通";
		}
		else if(length < 60 && length > 0)
		{
			return length +"秒";
		}
		else if(length >= 60)
		{
			return (length / 60) +"分"+ (length % 60) +"秒";
		}
		return "";
	}

}

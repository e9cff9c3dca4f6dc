/*
 * Loads the device call-log rows for one number into CallLogBean objects, in the provider's
 * default order (newest first), then notifies observers with code 10 so they can read the result
 * through getCallLogs. The number is normalised with VelrotoUtils.trimTelNum and must equal the
 * stored number exactly.
 */
package com.velroto.superyellowpage.job;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog.Calls;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.CallLogBean;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.ArrayList;
import java.util.List;

public class CallLogLoadJob extends AsyncJob {

	private Context context;
	private String number;
	private String extra;
	private List<CallLogBean> list;

	public CallLogLoadJob(Context context, String number, String extra) {
		this.context = context;
		this.number = number;
		this.extra = extra;
	}

	@Override
	public void run() {
		// A null number returns without notifying, unlike every other path through run.
		if(null == number) return;
		Cursor cursor = null;
		try {
		 cursor = context.getContentResolver().query(
					Calls.CONTENT_URI,
					new String[] { Calls.NUMBER, Calls.CACHED_NAME, Calls.TYPE,
							Calls.DATE, Calls.DURATION },
					Calls.NUMBER + " = ?",
					new String[] {VelrotoUtils
							.trimTelNum(number) },
					Calls.DEFAULT_SORT_ORDER);
			
			// The list is created only after the query returns. If the query throws, getCallLogs
			// returns null, but observers are still notified.
			list = new ArrayList<>();
		while (cursor != null && cursor.moveToNext()) {
				CallLogBean b = new CallLogBean();
				b.setNumber(cursor.getString(0));
				b.setName(cursor.getString(1));
				b.setType(cursor.getInt(2));
				// Column 3 is the call date in epoch milliseconds, kept both as a long and as its
				// raw string.
				b.setDate(Long.parseLong(cursor.getString(3)));
				b.setTime(cursor.getString(3));
				b.setDuration((formatDuration(cursor.getInt(4))));
				Logger.d("examplecorp", b.toString());
				list.add(b);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally{
		    if(cursor != null){
		        cursor.close();
            }

		}
		this.notifyObserver(10, this);
	}

	public List<CallLogBean> getCallLogs() {
		return list;
	}

	/**
	 * Converts seconds to text. For example, 125 gives 2分5秒 and 45 gives 45秒, zero gives 未接通, and
	 * a negative value gives an empty string.
	 */
	private String formatDuration(int duration) {
		String text = "";
		if (duration == 0) {
			text = "未接通";
		} else if (duration < 60 && duration > 0) {
			text = duration + "秒";
		} else if(duration >= 60){
			text = (duration / 60) + "分" + (duration % 60) + "秒";
		}
		
		return text;
	}
}

package com.velroto.yellowpage.db;

import android.content.Context;
import android.database.Cursor;

import com.velroto.superyellowpage.modelbean.DailListCalllogBean;
import com.velroto.yellowpage.entity.CallLogBean;
import com.velroto.yellowpage.entity.Sign;
import com.velroto.yellowpage.provider.YPProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 号码标记 as the call lists show them: the marked numbers, and what is known of the numbers no shop
 * was found for (location, how many people tagged them and how).
 */
public class MarkStore extends SignStore {

	public MarkStore(Context context) {
		super(context);
	}

	/**
	 * Number to its tag.
	 */
	public Map<String, String> getMarkedNumbers() {
		Map<String, String> marked = new HashMap<String, String>();
		Cursor cursor = context.getContentResolver().query(YPProvider.MARK_URI,
				new String[] { DatabaseStruct.MARK.TELNUMBER, DatabaseStruct.MARK.MARK_TAG }, null, null, null);
		if (cursor == null) {
			return marked;
		}
		try {
			while (cursor.moveToNext()) {
				if (cursor.getString(0) != null && cursor.getString(1) != null) {
					marked.put(cursor.getString(0), cursor.getString(1));
				}
			}
		} finally {
			cursor.close();
		}
		return marked;
	}

	/**
	 * Number to its location and tag count, for the recognized numbers without a shop.
	 */
	public Map<String, DailListCalllogBean> getNumberInfos() {
		return queryNumberInfos(null, null);
	}

	/**
	 * Number to its location and tag count, for the recognized numbers without a shop that also
	 * match the given condition on the recognize table, if any.
	 */
	private Map<String, DailListCalllogBean> queryNumberInfos(String condition, String[] args) {
		Map<String, DailListCalllogBean> infos = new HashMap<String, DailListCalllogBean>();
		String selection = "ifnull(" + DatabaseStruct.RECOGNIZE.NAME + ",'')=''";
		if (condition != null) {
			selection += " AND " + condition;
		}
		Cursor cursor = context.getContentResolver().query(YPProvider.RECOGNIZE_URI,
				new String[] { DatabaseStruct.RECOGNIZE.TELNUMBER, DatabaseStruct.RECOGNIZE.LOCATION,
						DatabaseStruct.RECOGNIZE.FLAG_TYPE, DatabaseStruct.RECOGNIZE.FLAG_NUM },
				selection, args, null);
		if (cursor == null) {
			return infos;
		}
		try {
			while (cursor.moveToNext()) {
				if (cursor.getString(0) == null) {
					continue;
				}
				DailListCalllogBean bean = new DailListCalllogBean();
				bean.setNumber(cursor.getString(0));
				bean.setTelloc(cursor.getString(1));
				bean.setFlag_type(cursor.getString(2));
				bean.setFlag_num(cursor.getInt(3));
				infos.put(bean.getNumber(), bean);
			}
		} finally {
			cursor.close();
		}
		return infos;
	}

	/**
	 * Fills the call's tag, its icon, location and tag count; returns the same call.
	 */
	public CallLogBean fillMarkInfo(CallLogBean callLog) {
		Cursor cursor = context.getContentResolver().query(YPProvider.MARK_URI,
				new String[] { DatabaseStruct.MARK.MARK_TAG, DatabaseStruct.MARK.TELLOC },
				DatabaseStruct.MARK.TELNUMBER + "=?", new String[] { callLog.getNumber() }, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					Sign sign = signNamed(cursor.getString(0));
					callLog.setMarktag(sign.getName());
					callLog.setMarkicon(sign.getMarkicon());
					if (cursor.getString(1) != null) {
						callLog.setTelloc(cursor.getString(1));
					}
				}
			} finally {
				cursor.close();
			}
		}
		DailListCalllogBean info = queryNumberInfos(DatabaseStruct.RECOGNIZE.TELNUMBER + "=?",
				new String[] { callLog.getNumber() }).get(callLog.getNumber());
		if (info != null) {
			if (info.getTelloc() != null && info.getTelloc().length() > 0) {
				callLog.setTelloc(info.getTelloc());
			}
			callLog.setFlag_type(info.getFlag_type());
			callLog.setFlag_num(info.getFlag_num());
		}
		return callLog;
	}
}

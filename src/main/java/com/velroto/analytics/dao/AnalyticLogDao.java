/*
 * Writes UserLog beans into the "analytic" table of the analytics database. The base DAO calls
 * beanToContentValues, getTableName and getSQLiteOpenHelper. Each row joins the bean's own fields
 * with values taken at insert time: DeviceInfo's static ip, network and location, the current
 * clock and DeviceUtil's uid.
 */
package com.velroto.analytics.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.analytics.constant.DeviceInfo;
import com.velroto.analytics.constant.DeviceUtil;
import com.velroto.analytics.event.UserLog;
import com.velroto.analytics.storage.AnalyticsDbProvider;
import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;

public class AnalyticLogDao extends SQLiteOpenHelperBaseDAO{

	private String tableName = "analytic";
	private Context context;
	
	@Override
	protected ContentValues beanToContentValues(Object object) {
		// Any object that is not a UserLog throws ClassCastException here.
		return toContentValues((UserLog)object);
	}
	
	public AnalyticLogDao(Context context) {
		this.context = context;
	}
	
	@Override
	protected SQLiteOpenHelper getSQLiteOpenHelper() {
		return AnalyticsDbProvider.createSQLiteOpenHelper(context);
	}

	@Override
	protected String getTableName() {
		return tableName;
	}
	
	/**
	 * The column names must match the ones LogListCursorHandler reads back. smsExtra is not
	 * stored.
	 */
	protected ContentValues toContentValues(UserLog log) {
		ContentValues values = new ContentValues();
		values.put("cid", log.getCid());
		values.put("ip", DeviceInfo.ip);
		values.put("keyword", log.getKeyword());
		values.put("lat", DeviceInfo.lat);
		values.put("lng", DeviceInfo.lng);
		values.put("logid", log.getLogid());
		values.put("network", DeviceInfo.network);
		values.put("number", log.getNumber());
		values.put("source", log.getSource());
		// Records when the row was inserted, not when the event occurred.
		values.put("time", System.currentTimeMillis());
		values.put("url", log.getUrl());
		// The uid is looked up through the stored context on every insert.
		values.put("uid", DeviceUtil.getUid(context));
		values.put("sms", log.getSms());
		values.put("sms_tel", log.getSmsTel());
		values.put("sms_tpl", log.getSmsTpl());
		values.put("sms_did", log.getSmsDid());
		
		return values;
	}
	
}

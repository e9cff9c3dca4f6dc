package com.velroto.yellowpage.service;

import android.content.Context;

import com.velroto.yellowpage.db.LocationDao;
import com.velroto.yellowpage.db.PhoneDao;
import com.velroto.yellowpage.db.YpDatabase;

/**
 * 本地查询 get tel info 查询参数
 */
public class TelCheckFactory {
	/**
	 * Passes every argument unchanged to TelCheck.create.
	 */
	public static TelCheck createTelCheck(Context context, String tel, YpDatabase db, PhoneDao phoneDao, LocationDao locationDao) {
		return TelCheck.create(context, tel, db, phoneDao, locationDao);
	}
}

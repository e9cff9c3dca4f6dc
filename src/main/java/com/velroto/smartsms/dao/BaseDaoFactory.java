/*
 * Lazily builds one shared factory that opens or creates vsms.db in the app's files directory,
 * then hands that single database connection to every BaseDao it creates for an entity class.
 */
package com.velroto.smartsms.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velroto.log.Logger;

public class BaseDaoFactory {

	private static final String TAG = "BaseDaoFactory";
	private SQLiteDatabase sqLiteDatabase;
	private String sqlitePath;
	private static volatile BaseDaoFactory instance;
	/**
	 * Every call takes the class lock through syncInit; only the first call's context is used to
	 * open the database.
	 */
	public static BaseDaoFactory getInstance(Context context) {
		syncInit(context);
		return instance;
	}
	
	private static synchronized void syncInit(Context context) {
		if (instance == null) {
			instance = new BaseDaoFactory(context);
		}
	}
	
	private BaseDaoFactory(Context context) {
		sqlitePath = context.getFilesDir().getAbsolutePath()+"/vsms.db";
		Logger.d(TAG, "sqlitePath:"+sqlitePath);
		sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(sqlitePath, null);
	}

	public <T> BaseDao<T> getBaseDao(Class<T> clazz){
		// create a BaseDao through reflection and bind it to the entity class
		BaseDao baseDao = null;
		try {
			baseDao = BaseDao.class.newInstance();
			baseDao.init(sqLiteDatabase, clazz);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		// Null when BaseDao cannot be instantiated; the error is only printed.
		return baseDao;
	}

}

/*
 * Keeps hits as JSON rows in a SQLite table and uploads them in batches. save inserts one row and
 * then calls dispatchPending. When the dispatcher allows it, dispatchPending goes through
 * HitEvents.STATS_LIST, reads up to 60 of the oldest rows whose uid column equals each entry,
 * posts them, and deletes them only if the server accepted them. Rejected or failed rows stay in
 * the table for a later attempt. The database helper, the dispatcher and the context are created
 * once, in the constructor.
 */
package com.velroto.analytics.dispatch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.velroto.analytics.HitEvents;
import com.velroto.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AnalyticsStore implements HitStore {
	@Override
	public void save(Map<String, Object> hit, long timeInMills,
			String uidValue) {
		insertHit(hit, timeInMills, uidValue);
		// A dispatch is attempted on every save, but isOkToDispatch gates it, so most saves only
		// insert.
		dispatchPending();
	}

	public AnalyticsStore(Context context) {
		this.context = context.getApplicationContext();
		dbHelper = new DatabaseHelper(this.context);
		dispatcher = new SimpleNetworkDispatcher(this.context);
	}

	static class StoreSchema {
		public static class AnalyticsTable implements BaseColumns {
			static final String COLUMN_NAME_AUTOINCREMENT_ID = "_id";
			static final String COLUMN_NAME_UID = "hit_uid";
			static final String COLUMN_NAME_TIME = "hit_time";
			static final String COLUMN_NAME_CONTENT = "hit_content";

			public static String createTableSql() {
				StringBuffer sb = new StringBuffer();
				// Because _id is AUTOINCREMENT, ids only grow, which lets peekHits sort by _id ASC
				// to get insertion order.
				sb.append("CREATE TABLE ").append(TABLE_NAME).append(" (")
						.append("_id").append(
								" INTEGER PRIMARY KEY AUTOINCREMENT,")
						.append("_count").append(" INTEGER,")
						// 记录不同用户标志
						.append("hit_uid").append(" VARCHAR(100),")
						// 记录存储时间
						.append("hit_time").append(" LONG,")
						// 记录统计类型的主要内容
						.append("hit_content").append(" VARCHAR(1000))");
				return sb.toString();
			}

			public static void create(SQLiteDatabase database) {
				database.execSQL(createTableSql());
			}
		}
	}

	/**
	 * hit记录表
	 */
	private static final String TABLE_NAME = "analytics";

	private final DatabaseHelper dbHelper;

	private final Context context;

	private volatile HitDispatcher dispatcher;

	/**
	 * 插入统计条目
	 * 
	 * @param hit
	 * @param timeInMilis
	 * @param uidValue
	 */
	private void insertHit(Map<String, Object> hit, long timeInMilis,
			String uidValue) {
		SQLiteDatabase db = openDatabase();
		// If the database cannot be opened, the hit is dropped without any log.
		if (db == null) {
			return;
		}
		ContentValues contentValues = new ContentValues();
		contentValues.put(StoreSchema.AnalyticsTable.COLUMN_NAME_CONTENT,
				toJson(hit));
		contentValues.put(StoreSchema.AnalyticsTable.COLUMN_NAME_TIME,
				timeInMilis);
		contentValues.put(StoreSchema.AnalyticsTable.COLUMN_NAME_UID, uidValue);
		// A failed insert is printed and lost; nothing is retried.
		try {
			db.insert(TABLE_NAME, null, contentValues);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	static String toJson(Map<String, Object> hit) {
		// 删除不相关KV
		hit.remove("event");
		JSONObject jsonObject = new JSONObject();
		for (Map.Entry<String, Object> entry : hit.entrySet()) {
			try {
				// putOpt skips entries whose key or value is null, so those entries never reach
				// the stored JSON.
				jsonObject.putOpt(entry.getKey(), entry.getValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		Logger.d(TAG, jsonObject.toString());
		return jsonObject.toString();
	}

	private SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
		} catch (SQLiteException sqle) {
			// Returning null tells every caller to skip its database work.
			return null;
		}
		return db;
	}

	public void dispatchPending() {
		// The dispatcher gate is checked before anything else, so a blocked dispatch touches
		// neither the stats list nor the database.
		if (!this.dispatcher.isOkToDispatch()) {
			return;
		}
		Logger.v(TAG, "Dispatch running...");
		if (HitEvents.STATS_LIST == null
				|| HitEvents.STATS_LIST.size() == 0) {
			return;
		}
		// Each entry serves both as the uid filter for peekHits and as the flag sent with the
		// batch. Each run sends at most one batch per entry: with 130 rows for one entry, 60 are
		// sent and 70 wait for a later run.
		for (String statsType : HitEvents.STATS_LIST) {
			List<HitRecord> hits = peekHits(SEND_HIT_MAX, statsType);
			if (hits.isEmpty()) {
				Logger.v(TAG, "...nothing to dispatch");
			} else {
				Logger.d(TAG, "statsType: " + statsType + " list size: " + hits.size());
				boolean success = dispatcher.dispatch(statsType,hits);
				// On failure nothing is deleted, so the same rows are read again next time.
				if (success) {
					deleteHits(hits);
				}
			}
		}
	}

	/**
	 * 每次不是全部取出
	 */
	private static final int SEND_HIT_MAX = 60;

	/**
	 * 取hits
	 * 
	 * @param maxHits
	 *            hit条数
	 * @param uidValue
	 *            用户唯一标识
	 * @return 取出的hit
	 */
	List<HitRecord> peekHits(int maxHits, String uidValue) {
		List<HitRecord> hits = new ArrayList<HitRecord>();
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return hits;
		}
		// 用户不能为空;
		if (TextUtils.isEmpty(uidValue)) {
			return hits;
		}
		Cursor cursor = null;
		try {
			// Oldest rows come first, and the limit is passed as a string, as SQLiteDatabase.query
			// expects; maxHits 60 gives "60".
			String sortOrder = String
					.format("%s ASC",
							StoreSchema.AnalyticsTable.COLUMN_NAME_AUTOINCREMENT_ID);
			cursor = db.query(TABLE_NAME, new String[] {
					StoreSchema.AnalyticsTable.COLUMN_NAME_AUTOINCREMENT_ID,
					StoreSchema.AnalyticsTable.COLUMN_NAME_TIME,
					StoreSchema.AnalyticsTable.COLUMN_NAME_CONTENT,
					StoreSchema.AnalyticsTable.COLUMN_NAME_UID, },
					StoreSchema.AnalyticsTable.COLUMN_NAME_UID + " = ?",
					new String[] { uidValue }, null, null, sortOrder,
					Integer.toString(maxHits));
			// moveToFirst returns false on an empty result, which leaves the list empty.
			if (cursor.moveToFirst()) {
				do {
					HitRecord hit = new HitRecord();
					// The literal column names here match the StoreSchema constants, so both must
					// change together.
					hit.setUid(cursor.getString(cursor
							.getColumnIndex("hit_uid")));
					hit.setContent(cursor.getString(cursor
							.getColumnIndex("hit_content")));
					hit.setHitId(cursor.getInt(cursor
							.getColumnIndex("_id")));
					hit.setTime(cursor.getLong(cursor
							.getColumnIndex("hit_time")));
					hits.add(hit);
				} while (cursor.moveToNext());
			}
		} catch (SQLiteException e) {
			Logger.w(TAG, "Error in peekHits fetching hitIds: "
					+ e.getMessage());
		} finally {
			// The cursor is closed even when the query or a read throws.
			if (cursor != null) {
				cursor.close();
			}
		}

		return hits;
	}

	void deleteHits(Collection<HitRecord> hits) {
		if (hits == null || hits.isEmpty()) {
			Log.w(TAG, "Empty/Null collection passed to deleteHits.");
			return;
		}

		// Ids are converted to strings because the delete binds them as selection arguments.
		String[] hitIds = new String[hits.size()];
		int i = 0;
		for (HitRecord hit : hits) {
			hitIds[i++] = String.valueOf(hit.getHitId());
		}
		deleteHitsByIds(hitIds);
	}

	/**
	 * @param hitIds
	 *            String array of hit IDs
	 */
	void deleteHitsByIds(String[] hitIds) {
		if (hitIds == null || hitIds.length == 0) {
			Logger.w(TAG, "Empty hitIds passed to deleteHits.");
			return;
		}

		SQLiteDatabase db = this.openDatabase();
		if (db == null) {
			return;
		}

		// Builds one placeholder per id, so three ids give "_id in (?,?,?)", with hitIds bound in
		// order.
		String whereClause = String.format(
				"%s in (%s)",
				StoreSchema.AnalyticsTable.COLUMN_NAME_AUTOINCREMENT_ID,
				TextUtils.join(",", Collections.nCopies(
						hitIds.length, "?")));
		Logger.d(TAG, "the optional WHERE clause: "
				+ whereClause);
		try {
			db.delete(TABLE_NAME, whereClause, hitIds);
		} catch (SQLiteException e) {
			Logger.w(TAG, "Error deleting hits " + hitIds);
		}
	}

	private static final String TAG = "AnalyticsStore";
	
	class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Constructor.
		 * 
		 * @param context
		 *            passed to the SQLiteOpenHelper super class.
		 */
		DatabaseHelper(Context context) {
			// The file name and version 1 are fixed; onCreate runs only when the database file
			// does not exist yet.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// A new database gets the single analytics table.
			createTables(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

		/**
		 * Creates the DB tables.
		 * 
		 * @param db
		 */
		private void createTables(SQLiteDatabase db) {
			StoreSchema.AnalyticsTable.create(db);
		}

		private static final String DATABASE_NAME = "velroto_analytics.db";
		private static final int DATABASE_VERSION = 1;
	}
}

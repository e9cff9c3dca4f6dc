/*
 * Stores FootMark records in the "footMarkRecord" table, one row per mark name, and serves them
 * through an in-memory cache. insert updates the row with the same markName or adds a row, and it
 * remembers the bean as a pending change. getFootMark queries the table only while no cache
 * exists. After that, it merges the pending change into the cached array, re-sorts by record time
 * and trims the result to count.
 */
package com.velroto.superyellowpage.db.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;
import com.velroto.superyellowpage.biz.footMark.OrderType;
import com.velroto.superyellowpage.db.SQLiteOpenHelperFactory;
import com.velroto.superyellowpage.modelbean.FootMark;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class FootMarkDao extends SQLiteOpenHelperBaseDAO<FootMark> {

	private Context context;
	/**
	 * Writes recordTime and parses it back in getFootMark, so one pattern must serve both.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Last bean passed to insert that is not yet merged into the cache; getFootMark clears it.
	 */
	private FootMark latestUpdateMark = null;

	/**
	 * Result of the last successful query or merge; it stays null until then and is reset to null
	 * when a stored time fails to parse.
	 */
	private FootMark[] returnValues = null;

	public FootMarkDao(Context context) {
		this.context = context;
	}

	@Override
	protected ContentValues beanToContentValues(FootMark bean) {
		if (bean == null) {
			return new ContentValues();
		}

		ContentValues values = new ContentValues();
		values.put("markName", bean.getMarName());
		values.put("recordTime", mSimpleDateFormat.format(bean.getRecordDate()));
		values.put("act_action", bean.getAct_action());
		values.put("link", bean.getLink());
		values.put("act_category", bean.getAct_category());
		values.put("act_data", bean.getAct_data());
		values.put("act_id", bean.getAct_id());
		values.put("act_packageName", bean.getAct_packageName());
		values.put("act_title", bean.getAct_title());
		values.put("act_type", bean.getAct_type());
		return values;
	}

	@Override
	protected SQLiteOpenHelper getSQLiteOpenHelper() {
		return SQLiteOpenHelperFactory.createSQLiteOpenHelper(context);
	}

	@Override
	protected String getTableName() {
		return "footMarkRecord";
	}

	/**
	 * 查询足迹记录
	 * 
	 * @param count
	 *            查询指定数量的记录
	 * @param orderType
	 *            升序或降序
	 * @return
	 */
	public FootMark[] getFootMark(int count, final OrderType orderType) {

		if (returnValues != null && latestUpdateMark != null) {

			try {
				// 1.判断当前列表是否已经包含此标记
				ArrayList<FootMark> backupList = new ArrayList<FootMark>();
				boolean isIncludedCurrentMark = false;
				// Marks are matched by name, and the first match takes the new time and action
				// fields. Elements change in place, so an array returned earlier shows the new
				// values too.
				for (int i = 0; i < returnValues.length; i++) {
					if (returnValues[i].getMarName().equals(
							latestUpdateMark.getMarName())) {
						returnValues[i]
								.setRecordDate(latestUpdateMark.getRecordDate());
						returnValues[i].setAct_action(latestUpdateMark
								.getAct_action());
						returnValues[i].setAct_category(latestUpdateMark
								.getAct_category());
						returnValues[i].setAct_data(latestUpdateMark
								.getAct_data());
						returnValues[i].setAct_id(latestUpdateMark.getAct_id());
						returnValues[i].setAct_packageName(latestUpdateMark
								.getAct_packageName());
						returnValues[i].setAct_title(latestUpdateMark
								.getAct_title());
						returnValues[i].setAct_type(latestUpdateMark
								.getAct_type());
						returnValues[i].setLink(latestUpdateMark.getLink());
						isIncludedCurrentMark = true;
						break;
					}
				}

				// 2.如果没有包含则添加
				backupList.addAll(Arrays.asList(returnValues));
				if (!isIncludedCurrentMark) {
					backupList.add(latestUpdateMark);
				}

				// 3.对list进行排序
				Collections.sort(backupList, new Comparator<FootMark>() {
					@Override
					public int compare(FootMark lhs, FootMark rhs) {

						Date lhsDate = lhs.getRecordDate();
						Date rhsDate = rhs.getRecordDate();

						if (orderType == OrderType.DESCENDING_ORDER) {
							return rhsDate.compareTo(lhsDate);
						} else {
							return lhsDate.compareTo(rhsDate);
						}

					}
				});

				// 4.处理返回值
				int backupListSize = backupList.size();
				// Example: three cached marks plus one new mark with count 3 gives four sorted
				// entries, and the first three are kept, so in descending order the oldest is
				// dropped.
				if (backupListSize > count) {
					returnValues = new FootMark[count];
				} else {
					returnValues = new FootMark[backupListSize];
				}

				// 5.赋值
				for (int i = 0; i < returnValues.length; i++) {
					returnValues[i] = backupList.get(i);
				}

			} finally {
				// Runs even when sorting or copying throws, so a pending mark is merged at most
				// once.
				latestUpdateMark = null;
			}

			return returnValues;

		} else if (returnValues != null && latestUpdateMark == null) {

			// With no pending change, the cache is returned as is, whatever count and orderType
			// this call passes.
			return returnValues;

		}

		// 1.执行查询
		try {

			// datetime() turns the stored text into a comparable time; rows come oldest first
			// unless " desc" is added.
			String sql = "SELECT * FROM footMarkRecord order by datetime(recordTime)";
			if (null != orderType && orderType == OrderType.DESCENDING_ORDER) {
				// 添加排序
				sql += " desc";
			}

			Cursor cursor = getSQLiteOpenHelper().getReadableDatabase()
					.rawQuery(sql, null);
			// A negative count, a null cursor or an empty table returns an empty array and leaves
			// the cache unset, so the next call queries again.
			if (count < 0 || cursor == null || cursor.getCount() == 0) {
				return new FootMark[0];
			}

			int cursorCount = cursor.getCount();
			// Keeps at most count rows: with 10 rows and count 4, the array holds the first four
			// in the chosen order.
			if (cursorCount > count) {
				returnValues = new FootMark[count];
			} else {
				returnValues = new FootMark[cursorCount];
			}

			for (int i = 0; i < returnValues.length; i++) {
				cursor.moveToNext();

				returnValues[i] = new FootMark(
						getValue(cursor, "markName"),
						mSimpleDateFormat.parse(cursor.getString(cursor
								.getColumnIndex("recordTime"))),
						getValue(cursor, "act_id"),
						getValue(cursor, "act_title"),
						getValue(cursor, "act_action"),
						getValue(cursor, "act_data"),
						getValue(cursor, "act_type"),
						getValue(cursor, "act_category"),
						getValue(cursor, "act_packageName"),
						getValue(cursor, "link"));
			}

			// 释放Cursor
			cursor.close();

		} catch (ParseException e) {
			e.printStackTrace();
			// A bad recordTime drops both the result and the cache and returns an empty array.
			returnValues = null;
			return new FootMark[0];
		}

		return returnValues;
	}

	public String getValue(Cursor cursor, String name) {
		return cursor.getString(cursor.getColumnIndex(name));
	}

	@Override
	public long insert(FootMark bean) {

		if (bean == null) {
			return -1;
		}

		// Set before the write, so the next getFootMark merges this bean into the cached array
		// instead of reloading.
		latestUpdateMark = bean;

		// Updates the row with the same markName, and inserts a new row only when none matched, so
		// this method keeps names unique.
		int updateNum = update(bean, "markName = ?",
				new String[] { bean.getMarName() });
		if (updateNum <= 0) {
			return super.insert(bean);
		}
		// After an update the result is 1, not a row id.
		return 1;
	}
}

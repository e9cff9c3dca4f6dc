package com.velroto.superyellowpage.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;
import com.velroto.superyellowpage.db.SQLiteOpenHelperFactory;
import com.velroto.superyellowpage.modelbean.Groupon;

/**
 * Maps Groupon beans to the "groupon" table. The three flags are stored as the text "1" or "0",
 * the way GrouponHandler reads them.
 */
public class GrouponDao extends SQLiteOpenHelperBaseDAO<Groupon> {
	private String tableName = "groupon";

	private Context context;

	public GrouponDao(Context context) {
		this.context = context;
	}

	@Override
	protected SQLiteOpenHelper getSQLiteOpenHelper() {
		return SQLiteOpenHelperFactory.createSQLiteOpenHelper(context);
	}

	@Override
	protected String getTableName() {
		return tableName;
	}

	@Override
	protected ContentValues beanToContentValues(Groupon bean) {
		ContentValues values = new ContentValues();
		values.put("shop_id", bean.getShopId());
		values.put("groupon_id", bean.getId());
		values.put("title", bean.getTitle());
		values.put("short_title", bean.getShortTitle());
		values.put("url", bean.getUrl());
		values.put("wap_url", bean.getWapUrl());
		values.put("detail", bean.getDetail());
		values.put("city", bean.getCity());
		values.put("source", bean.getSource());
		values.put("category", bean.getCategory());
		values.put("subcategory", bean.getSubCategory());
		values.put("logo", bean.getLogo());
		values.put("sold_out", bean.isSoldOut() ? "1" : "0");
		values.put("refund", bean.isRefund() ? "1" : "0");
		values.put("reservation", bean.isReservation() ? "1" : "0");
		values.put("rebate", bean.getRebate());
		values.put("price", bean.getPrice());
		values.put("value", bean.getValue());
		values.put("start_time", bean.getStartTime());
		values.put("bought", bean.getBought());
		values.put("end_time", bean.getEndTime());
		return values;
	}
}

/*
 * Maps MemoryImageBean values to the "largeimage" table for SQLiteOpenHelperBaseDAO, keyed by shop
 * id and holding an image URL and the logo's bytes.
 */
package com.velroto.superyellowpage.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.db.SQLiteOpenHelperFactory;
import com.velroto.superyellowpage.modelbean.MemoryImageBean;

public class MemoryImageDao extends SQLiteOpenHelperBaseDAO<MemoryImageBean> {
	private String tableName = "largeimage";

	private Context context;

	public MemoryImageDao(Context context) {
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
	protected ContentValues beanToContentValues(MemoryImageBean bean) {
		ContentValues values = new ContentValues();
		values.put("shop_id", bean.getShopId());
		// old_image and logo_binary are put only when present. A bean without them leaves those
		// keys out, so an update with these values keeps the stored columns unchanged.
		if (!TextUtils.isEmpty(bean.getImageUrl())) {
			values.put("old_image", bean.getImageUrl());
		}
		if (bean.getLogo_binary() != null && bean.getLogo_binary().length > 0) {
			// Both branches log at error level.
			Logger.e("binary is not null");
			values.put("logo_binary", bean.getLogo_binary());
		} else {
			Logger.e("binary null");
		}
		return values;
	}

}

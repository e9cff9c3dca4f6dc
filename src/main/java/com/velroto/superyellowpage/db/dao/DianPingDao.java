package com.velroto.superyellowpage.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;
import com.velroto.superyellowpage.db.SQLiteOpenHelperFactory;
import com.velroto.superyellowpage.modelbean.Comments;

/**
 * Maps Comments beans to the "dianping" table.
 */
public class DianPingDao extends SQLiteOpenHelperBaseDAO<Comments> {
	private String tableName = "dianping";

	private Context context;

	public DianPingDao(Context context) {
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

	/**
	 * shop_id is put only when the bean has one, so an update by shop_id keeps the row's id.
	 */
	@Override
	protected ContentValues beanToContentValues(Comments bean) {
		ContentValues values = new ContentValues();
		if (bean.getShopId() != null) {
			values.put("shop_id", bean.getShopId());
		}
		values.put("count", bean.getCount());
		values.put("review_id", bean.getReview_id());
		values.put("more_reviews_url", bean.getMore_reviews_url());
		values.put("user_nickname", bean.getUser_nickname());
		values.put("created_time", bean.getCreated_time());
		values.put("text_excerpt", bean.getText_excerpt());
		values.put("review_rating", bean.getReview_rating());
		values.put("product_rating", bean.getProduct_rating());
		values.put("decoration_rating", bean.getDecoration_rating());
		values.put("service_rating", bean.getService_rating());
		values.put("review_url", bean.getReview_url());
		values.put("source", bean.getSource());
		values.put("source_logo", bean.getSource_logo());
		return values;
	}

	/**
	 * Insert variant whose shop_id comes from the shopId argument, not the bean.
	 */
	public long insert(Comments bean, String shopId) {
		ContentValues values = beanToContentValues(bean);
		values.put("shop_id", shopId);
		return getSQLiteOpenHelper().getWritableDatabase().insert(getTableName(), null, values);
	}
}

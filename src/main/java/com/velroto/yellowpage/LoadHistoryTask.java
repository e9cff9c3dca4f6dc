package com.velroto.yellowpage;

import android.database.Cursor;

import com.velroto.yellowpage.db.DatabaseStruct;
import com.velroto.yellowpage.entity.SearchItem;
import com.velroto.yellowpage.entity.Telephone;
import com.velroto.yellowpage.provider.YPProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取浏览记录: one row per number of a shop, latest first; each shop becomes one item with its
 * numbers, handed to HistoryActivity's handler.
 */
final class LoadHistoryTask implements Runnable {
	final HistoryActivity activity;

	LoadHistoryTask(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, SearchItem> shops = new LinkedHashMap<String, SearchItem>();
		Map<String, List<Telephone>> tels = new LinkedHashMap<String, List<Telephone>>();
		Cursor cursor = activity.getContentResolver().query(YPProvider.HISTORY_URI,
				new String[] { DatabaseStruct.HISTORY.SHOPID, DatabaseStruct.HISTORY.SHOPNAME,
						DatabaseStruct.HISTORY.LOGO, DatabaseStruct.HISTORY.TELNUM,
						DatabaseStruct.HISTORY.TELDESC, DatabaseStruct.HISTORY.CATIDS },
				null, null, DatabaseStruct.HISTORY.DATETIME + " desc");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String shopId = cursor.getString(0);
					SearchItem item = shops.get(shopId);
					if (item == null) {
						item = new SearchItem();
						item.setId(shopId);
						item.setName(cursor.getString(1));
						item.setLogo(cursor.getString(2));
						if (cursor.getString(5) != null) {
							item.setCat_id(cursor.getString(5).split(","));
						}
						shops.put(shopId, item);
						tels.put(shopId, new ArrayList<Telephone>());
					}
					if (cursor.getString(3) != null) {
						Telephone tel = new Telephone();
						tel.setTel_num(cursor.getString(3));
						tel.setTel_des(cursor.getString(4));
						tels.get(shopId).add(tel);
					}
				}
			} finally {
				cursor.close();
			}
		}
		List items = new ArrayList();
		for (SearchItem item : shops.values()) {
			List<Telephone> list = tels.get(item.getId());
			item.setTels(list.toArray(new Telephone[list.size()]));
			items.add(item);
		}
		activity.handler.obtainMessage(HistoryHandler.LOADED, items).sendToTarget();
	}
}

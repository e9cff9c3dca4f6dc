package com.velroto.superyellowpage.db.biz;

import android.content.Context;

import com.velroto.superyellowpage.db.dao.GrouponDao;
import com.velroto.superyellowpage.db.handler.CursorHandlerFactory;
import com.velroto.superyellowpage.modelbean.Groupon;

import java.util.ArrayList;
import java.util.List;

public class GrouponDaoBizImpl implements GrouponDaoBiz {
	private GrouponDao grouponDao;

	public GrouponDaoBizImpl(Context context) {
		grouponDao = new GrouponDao(context);
	}

	@Override
	public List<Groupon> getAllGrouponByShopId(String shopId) {
		String selection = "shop_id = ?";
		String[] selectionArgs = new String[] { shopId };
		return grouponDao.query(null, selection, selectionArgs,
				CursorHandlerFactory.init().createGrouponHandlerList());
	}

	/**
	 * Each deal is stored under shopId. Returns the number of rows written.
	 */
	@Override
	public int insertGrouponBatch(List<Groupon> groupons, String shopId) {
		if (groupons == null) {
			return 0;
		}
		List<Groupon> list = new ArrayList<Groupon>();
		for (Groupon groupon : groupons) {
			groupon.setShopId(shopId);
			list.add(groupon);
		}
		return grouponDao.batch(list);
	}

	@Override
	public int delete(String shopId) {
		String selection = "shop_id = ?";
		String[] selectionArgs = new String[] { shopId };
		return grouponDao.delete(selection, selectionArgs);
	}
}

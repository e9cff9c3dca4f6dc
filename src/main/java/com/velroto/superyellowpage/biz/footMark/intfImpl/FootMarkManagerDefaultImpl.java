package com.velroto.superyellowpage.biz.footMark.intfImpl;

import android.content.Context;

import com.velroto.superyellowpage.biz.footMark.FootMarkManager;
import com.velroto.superyellowpage.biz.footMark.OrderType;
import com.velroto.superyellowpage.db.dao.FootMarkDao;
import com.velroto.superyellowpage.modelbean.FootMark;

public class FootMarkManagerDefaultImpl implements FootMarkManager {

	private FootMarkDao footMarkDao;

	public FootMarkManagerDefaultImpl(Context context) {
		footMarkDao = new FootMarkDao(context);
	}

	@Override
	public void saveFootMark(FootMark footMark) {
		footMarkDao.insert(footMark);
	}

	@Override
	public FootMark[] getFootMark(int count, OrderType orderType) {
		return footMarkDao.getFootMark(count, orderType);
	}
}

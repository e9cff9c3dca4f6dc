package com.velroto.superyellowpage.biz.footMark.intfImpl;

import android.content.Context;

import com.velroto.superyellowpage.biz.footMark.FootMarkManager;
import com.velroto.superyellowpage.biz.footMark.OrderType;
import com.velroto.superyellowpage.db.dao.FootMarkDao;
import com.velroto.superyellowpage.modelbean.FootMark;

import java.util.Observable;
import java.util.Observer;

public class FootMarkManagerDefaultImpl extends Observable implements FootMarkManager {

	private FootMarkDao footMarkDao;

	public FootMarkManagerDefaultImpl(Context context) {
		footMarkDao = new FootMarkDao(context);
	}

	@Override
	public void saveFootMark(FootMark footMark) {
		footMarkDao.insert(footMark);
		setChanged();
		notifyObservers(footMark);
	}

	@Override
	public FootMark[] getFootMark(int count, OrderType orderType) {
		return footMarkDao.getFootMark(count, orderType);
	}

	@Override
	public void addNotifyReceiver(Observer observer) {
		addObserver(observer);
	}
}

package com.velroto.superyellowpage.biz.footMark;

import com.velroto.superyellowpage.modelbean.FootMark;

import java.util.Observer;

/**
 * 足迹(访问记录)管理
 */
public interface FootMarkManager {

	void saveFootMark(FootMark footMark);

	FootMark[] getFootMark(int count, OrderType orderType);

	void addNotifyReceiver(Observer observer);
}

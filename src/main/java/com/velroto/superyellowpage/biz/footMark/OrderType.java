package com.velroto.superyellowpage.biz.footMark;

/**
 * 足迹记录的排序
 */
public enum OrderType {
	ASCENDING_ORDER, DESCENDING_ORDER
}

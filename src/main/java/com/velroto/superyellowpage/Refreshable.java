package com.velroto.superyellowpage;

/**
 * 可刷新的界面
 */
public interface Refreshable {

	void refresh();
}

package com.velroto.superyellowpage.db.biz;

import com.velroto.superyellowpage.modelbean.CustomMenu;

import java.util.List;

/**
 * 商户自定义服务表(custom)的操作
 */
public interface CustomDaoBiz {

	public abstract List<CustomMenu> getAll(String shopid);

	public abstract long insert(CustomMenu menu, String shopId);

	public abstract int generalInsert(CustomMenu[] menus, String shopId);

	public abstract boolean find(String shopId, String title);

	public abstract int update(CustomMenu menu, String shopId);

	public abstract int delete(String shopId);

	public abstract int deleteAll();
}

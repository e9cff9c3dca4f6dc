package com.velroto.smartsms.dao;

import java.util.List;

public interface IbaseDao<T> {


	/**
	 * 往表中插入数据
	 *
	 * @param entity
	 */
	long insert(T entity);

	/**
	 * 根据条件更新数据
	 * @param entity
	 * @param obj
	 */
	long update(T entity, T obj);

	/**
	 * 根据条件删除数据
	 *
	 * @return 影响行数
	 */
	int delete(T entity);

	List<T> query(T where);
	
	/**
	 * Paging arguments are boxed Integers, so callers can pass null.
	 */
	List<T> query(T where, String orderBy, Integer startIndex, Integer limit);
	
}

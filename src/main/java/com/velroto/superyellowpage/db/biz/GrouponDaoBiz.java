package com.velroto.superyellowpage.db.biz;

import com.velroto.superyellowpage.modelbean.Groupon;

import java.util.List;

/**
 * 团购表(groupon)的操作
 */
public interface GrouponDaoBiz {

	public abstract List<Groupon> getAllGrouponByShopId(String shopId);

	public abstract int insertGrouponBatch(List<Groupon> groupons, String shopId);

	public abstract int delete(String shopId);
}

package com.velroto.superyellowpage.db.biz;

import com.velroto.superyellowpage.modelbean.Comments;

/**
 * 点评表(dianping)的操作
 */
public interface DianPingDaoBiz {

	public abstract Comments getDianPingBeanByShopId(String shopId);

	public abstract long insertDianPingBean(Comments comments, String shopId);

	public abstract boolean find(String reviewId, String shopid);

	public abstract int update(Comments comments, String shopId);

	public abstract int delete(String shopId);
}

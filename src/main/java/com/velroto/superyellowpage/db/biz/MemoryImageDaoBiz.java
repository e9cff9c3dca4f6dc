package com.velroto.superyellowpage.db.biz;

import com.velroto.superyellowpage.modelbean.MemoryImageBean;

/**
 * 商户logo大图缓存表(largeimage)的操作
 */
public interface MemoryImageDaoBiz {

	public abstract MemoryImageBean query(String shopId);

	public abstract long insert(String shopId, String imageUrl, byte[] logoBinary);
}

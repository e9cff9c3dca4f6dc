package com.velroto.superyellowpage.biz.icache;

/**
 * 智能缓存(icache)下载
 */
public interface IcacheBiz {
}

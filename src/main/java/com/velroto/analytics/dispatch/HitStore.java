package com.velroto.analytics.dispatch;

import java.util.Map;

/**
 * 用于将原始hit存储到数据库
 */
interface HitStore {


	/**
	 * 将原始hit存入数据库
	 */
	public void save(Map<String, Object> hit, long timeInMills, String uidValue);

}

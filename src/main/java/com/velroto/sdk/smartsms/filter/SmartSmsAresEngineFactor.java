package com.velroto.sdk.smartsms.filter;

import android.content.Context;

import com.velroto.sdk.smartsms.filter.dao.LastCallLogDao;

import tmsdk.common.module.aresengine.AresEngineFactor;
import tmsdk.common.module.aresengine.IEntityConverter;
import tmsdk.common.module.aresengine.ILastCallLogDao;

/**
 * 提供给腾讯管家智能拦截的实体转换和最近通话记录。
 */
public class SmartSmsAresEngineFactor extends AresEngineFactor {

	private Context mContext;

	public SmartSmsAresEngineFactor(Context context) {
		mContext = context.getApplicationContext();
	}

	@Override
	public IEntityConverter getEntityConverter() {
		return new EntityConvert();
	}

	@Override
	public ILastCallLogDao getLastCallLogDao() {
		return LastCallLogDao.getInstance();
	}
}

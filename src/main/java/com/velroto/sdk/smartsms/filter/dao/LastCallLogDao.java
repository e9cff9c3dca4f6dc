/*
 * Checks whether a phone number appears in a static in-memory list of call-log entities, through
 * one shared instance obtained from getInstance.
 */
package com.velroto.sdk.smartsms.filter.dao;

import java.util.ArrayList;
import java.util.List;

import tmsdk.common.module.aresengine.CallLogEntity;
import tmsdk.common.module.aresengine.ILastCallLogDao;

public class LastCallLogDao implements ILastCallLogDao {
	private LastCallLogDao() {
	}

	private static LastCallLogDao mLastCallLogDao = null;
	private static List<CallLogEntity> mLastCallList = new ArrayList<CallLogEntity>();

	public static LastCallLogDao getInstance() {
		if (mLastCallLogDao == null) {
			synchronized (LastCallLogDao.class) {
				mLastCallLogDao = new LastCallLogDao();
			}
		}
		return mLastCallLogDao;
	}

	@Override
	public boolean contains(String phoneNum) {
		// Uses exact string equality, so the numbers must match character for character; the scan
		// stops at the first match.
		for (CallLogEntity entity : mLastCallList) {
			if (entity.phonenum.equals(phoneNum))
				return true;
		}
		return false;
	}

	@Override
	public void update(CallLogEntity aresCallLogEntity) {

	}

}

/*
 * Implements the converter interface by returning a new SmsEntity or CallLogEntity built from the
 * passed-in entity through that class's constructor.
 */
package com.velroto.sdk.smartsms.filter;

import tmsdk.common.module.aresengine.CallLogEntity;
import tmsdk.common.module.aresengine.IEntityConverter;
import tmsdk.common.module.aresengine.SmsEntity;

public class EntityConvert implements IEntityConverter{

	@Override
	public SmsEntity convert(SmsEntity smsEntity) {
		return new SmsEntity(smsEntity);
	}

	@Override
	public CallLogEntity convert(CallLogEntity callLogEntity) {
		return new CallLogEntity(callLogEntity);
	}

}

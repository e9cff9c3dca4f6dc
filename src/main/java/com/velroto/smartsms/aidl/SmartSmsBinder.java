/*
 * Exposes short-message lookups to other processes over AIDL by forwarding each remote call to a
 * SmartSMSApiImpl that the binder creates once. Each method passes its arguments through unchanged
 * and returns the API's result. Any exception other than a RemoteException is printed and replaced
 * by a fallback value, so remote callers get null or -1 instead of an error.
 */
package com.velroto.smartsms.aidl;

import android.os.RemoteException;

import com.velroto.smartsms.ISmartSms;
import com.velroto.smartsms.api.SmartSMSApi;
import com.velroto.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.smartsms.bean.ContentInfo;
import com.velroto.smartsms.bean.NotificationNumber;
import com.velroto.smartsms.bean.SmsCheckResult;

/**
 * AIDL方式调用类
 */
class SmartSmsBinder extends ISmartSms.Stub {
	/**
	 * 智能短信api类
	 */
	private SmartSMSApi smartSMSApi;

	public SmartSmsBinder() {
		// One API instance serves every call made on this binder.
		smartSMSApi = new SmartSMSApiImpl();
	}

	@Override
	public NotificationNumber querySmsInfo(String phoneNumber, String content)
			throws RemoteException {
		try {
			return smartSMSApi.querySmsInfo(phoneNumber, content);
		} catch (Exception e) {
			if (e instanceof RemoteException)
				throw e;
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int querySmsType(String phoneNumber, String content)
			throws RemoteException {
		try {
			return smartSMSApi.querySmsType(phoneNumber, content);
		} catch (Exception e) {
			if (e instanceof RemoteException)
				throw e;
			e.printStackTrace();
		}
		// Reached only when the type lookup threw, so callers receive -1.
		return -1;
	}

	@Override
	public SmsCheckResult check(String phoneNumber, String smsBody)
			throws RemoteException {
		try {
			return smartSMSApi.check(phoneNumber, smsBody);
		} catch (Exception e) {
			if (e instanceof RemoteException)
				throw e;
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public ContentInfo queryContentInfo(String phoneNumber,
			String sms) throws RemoteException {
		try {
			return smartSMSApi.queryContentInfo(phoneNumber, sms);
		} catch (Exception e) {
			if (e instanceof RemoteException)
				throw e;
			e.printStackTrace();
		}
		return null;
	}
}

/*
 * Forwards cache queries (call log pages, contact counts and numbers, reload and change checks) to
 * LocalCacheService through an AIDL binder. Every query first calls synchronizedLock, which binds
 * the service on first use. It then blocks the calling thread until onServiceConnected stores the
 * interface and notifies the shared lock. When binding fails, the service disconnects, or a
 * RemoteException occurs, each method returns a fallback value instead of throwing.
 */
package com.velroto.superyellowpage.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.AIDLLocalCache;
import com.velroto.superyellowpage.IReloadDateListener;
import com.velroto.superyellowpage.LocalCacheServiceApi;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.DailListCalllogBean;
import com.velroto.superyellowpage.service.LocalCacheService;
import com.velroto.superyellowpage.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LocalCacheServiceApiImpl implements LocalCacheServiceApi {
	/**
	 * Monitor shared by synchronizedLock and onServiceConnected for the wait and notify handshake.
	 */
	private Object mLock;
	private Context mContext;
	/**
	 * Null until onServiceConnected runs, and null again after onServiceDisconnected. Each query
	 * checks it after calling synchronizedLock.
	 */
	private AIDLLocalCache mAIDLLocalCache;

	public LocalCacheServiceApiImpl(Context context) {
		this.mContext = context;
		mLock = new Object();
	}

	/**
	 * Returns -1 when there is no binding or the remote call fails.
	 */
	@Override
	public int getDialLogCounts() {
		try {
			synchronizedLock();
			if (null == mAIDLLocalCache) {
				return -1;
			}
			return mAIDLLocalCache.getDialLogCounts();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public List<CallLogItem> getCallLogNotInContact(int begin, int counts) {
		Logger.i("client", "getCallLogNotInContact(int start, int counts)");
		try {
			synchronizedLock();
			if (null == mAIDLLocalCache) {
				return new ArrayList<CallLogItem>();
			}
			return mAIDLLocalCache.getCallLogNotInContact(begin, counts);
		} catch (RemoteException e) {
			e.printStackTrace();
			return new ArrayList<CallLogItem>();
		}
	}

	/**
	 * Returns null when unbound but an empty list on RemoteException, so callers must handle both
	 * results.
	 */
	@Override
	public List<CallLogItem> getCallLogItems(int begin, int counts) {
		try {
			synchronizedLock();
			if (null == mAIDLLocalCache) {
				return null;
			}
			return mAIDLLocalCache.getCallLogItems(begin, counts);
		} catch (RemoteException e) {
			e.printStackTrace();
			return new ArrayList<CallLogItem>();
		}
	}

	@Override
	public List<CallLogItem> getCallLogInContact(int begin, int counts) {
		try {
			synchronizedLock();
			if (null == mAIDLLocalCache) {
				return new ArrayList<CallLogItem>();
			}
			return mAIDLLocalCache.getCallLogInContact(begin, counts);
		} catch (RemoteException e) {
			e.printStackTrace();
			return new ArrayList<CallLogItem>();
		}
		
	}

	/**
	 * Only the item's number is sent. A null callLog throws NullPointerException only when bound,
	 * because the unbound case returns false first.
	 */
	@Override
	public boolean isContactsNumber(CallLogItem callLog) {
		try {
			synchronizedLock();
			if (null == mAIDLLocalCache) {
				return false;
			}
			return mAIDLLocalCache.isContactsNumber(callLog.getNumber());
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public int getContactsNumberCounts() {
		try {
			synchronizedLock();
			if (null == mAIDLLocalCache) {
				return -1;
			}
			return mAIDLLocalCache.getContactsNumberCounts();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Returns null both when unbound and after a RemoteException.
	 */
	@Override
	public Map<String, DailListCalllogBean> getContactsNumbers() {
		try {
			synchronizedLock();
			if (null == mAIDLLocalCache) {
				return null;
			}
			return mAIDLLocalCache.getContactsNumbers();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Without a binding, the listener is never passed to the service.
	 */
	@Override
	public void reload(IReloadDateListener listener) {
		try {
			synchronizedLock();
			if (null == mAIDLLocalCache) {
				return;
			}
			mAIDLLocalCache.reload(listener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean isContactDataChanged() {
		try {
			synchronizedLock();
			if (null == mAIDLLocalCache) {
				return false;
			}
			return mAIDLLocalCache.isContactDataChanged();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Binds the local cache service if needed and waits until it is connected.
	 */
	private void synchronizedLock() {
		// Double-checked: the outer test skips locking once bound, and the inner test under mLock
		// keeps two threads from binding at once. If bindService returns false, no wait happens
		// and the caller finds the interface still null.
		if (null == mAIDLLocalCache) {
			synchronized (mLock) {
				if (null == mAIDLLocalCache) {
					boolean isBind = bindService();
					Logger.i("client", " boolean isBind = bindService();"
							+ isBind);
					if (isBind) {
						try {
							// wait releases mLock, so onServiceConnected can enter its
							// synchronized block and call notify. An interrupt ends the wait
							// early, possibly with the interface still null.
							mLock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Binds only when PermissionUtils reports the contacts permissions as granted; otherwise it
	 * returns false without binding. Binding uses the application context with BIND_AUTO_CREATE,
	 * so the service is created if it is not already running.
	 */
	public boolean bindService() {
		if (PermissionUtils.checkPermission(
				PermissionUtils.CONTACTS_PERMISSIONS, mContext)) {
			Log.d("bindService", "come init checkPermission false");
			Logger.i("client", "bindService()");
			Intent intent = new Intent(mContext, LocalCacheService.class);
			return mContext.getApplicationContext().bindService(intent,
					mServiceConnection, Context.BIND_AUTO_CREATE);
		} else {
			return false;
		}
	}

	/**
	 * onServiceDisconnected clears the interface without taking the lock, so the next query goes
	 * through synchronizedLock's bind path again.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mAIDLLocalCache = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			synchronized (mLock) {
				Logger.i("client",
						"onServiceConnected(ComponentName name, IBinder service)");
				// Set before notify, so the woken thread sees a non-null interface on its next
				// check.
				mAIDLLocalCache = AIDLLocalCache.Stub.asInterface(service);
				mLock.notify();
			}
		}
	};
}

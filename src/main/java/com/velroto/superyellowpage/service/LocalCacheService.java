/*
 * An Android service that keeps an in-memory cache of the phone's contacts and call log and serves
 * it to other processes through an AIDL binder. Starting the service, or a client calling reload,
 * runs loadContacts and then loadCallLogs on a pool thread. The order matters because loadCallLogs
 * sorts each call by looking up its number in the contact map that loadContacts has just built.
 * Content observers on the call-log and phone-number tables set a shared changed flag, and a
 * call-log change also reloads the call logs and broadcasts shop info. Binder methods read the
 * lists while holding the service's monitor, the same lock that loadCallLogs holds.
 */
package com.velroto.superyellowpage.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.AIDLLocalCache;
import com.velroto.superyellowpage.IReloadDateListener;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.DailListCalllogBean;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.receiver.FavoritesSyncReceiver;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LocalCacheService extends Service
{
	private String TAG = "LocalCacheService";
	/**
	 * Keyed by the digits-only number parsed as a long, so leading zeros are lost: "0123" and
	 * "123" share one key. Filled by loadContacts and read by isContactsNumber and
	 * getContactsNumberCounts.
	 */
	private Map<Long, String> contactNameByNumber = Collections.synchronizedMap(new HashMap<Long, String>());
	private List<CallLogItem> inContactCallLogs = new ArrayList<CallLogItem>();// 有名字的联系人通话记录
	private List<CallLogItem> notInContactCallLogs = new ArrayList<CallLogItem>();//无名字的联系人通话记录
	/**
	 * Keyed by the trimmed number string, so a later row with the same number replaces the earlier
	 * one.
	 */
	private Map<String , DailListCalllogBean> contactDetails = new ConcurrentHashMap<String , DailListCalllogBean>();
	private CallLogObserver callLogObserver = new CallLogObserver();
	private ContactsObserver contactsObserver;
	/**
	 * Cleared after the first success or failure notice, so a later step of the same reload does
	 * not notify it again.
	 */
	private IReloadDateListener reloadListener;
	private FavoritesSyncReceiver  timeTickReceiver = new FavoritesSyncReceiver();
	/**
	 * Set by either observer and reset when a client reads it through isContactDataChanged.
	 */
	private boolean contactDataChanged = false;

	@Override
	public void onCreate()
	{
		super.onCreate();
		ContentResolver cr = getContentResolver();
		// Passing true for descendants makes changes to single call rows under this URI fire the
		// observer as well.
		cr.registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
		if (contactsObserver == null) {
			contactsObserver = new ContactsObserver();
		}

		final Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		cr.registerContentObserver(phoneUri, true, contactsObserver);
		// TIME_TICK reaches only receivers registered in code, which is why it is registered here
		// and unregistered in onDestroy.
		registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		reloadData();
		return START_STICKY;//手动或系统杀死后，系统会重新创建这个Service并回调到这个方法
	}

	public void reloadData()
	{
		// If loadContacts fails, it notifies failure and nulls the listener before this success
		// check runs, so the listener hears at most one of the two outcomes.
		ThreadManager.getInstance().getShortPool().execute(new Runnable() {
			@Override
			public void run()
			{
				loadContacts();
				loadCallLogs();
				if (reloadListener != null) {
					try
					{
						Logger.i("client", "mIReloadDateListener" + ".reloadDateSucess() sucess");
						reloadListener.reloadDateSucess();
						reloadListener = null;
					} catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Binder readers take this same monitor, so they see either the old lists or the fully rebuilt
	 * and sorted ones, never the state between clear and sort.
	 */
	private synchronized void loadCallLogs()
	{
		// Get cursor for all calls
		Logger.w(TAG, "加载通话记录*******");
		// Rows are first collected into sets, so entries that CallLogItem treats as equal appear
		// once; the sets lose the query's date order, which is why both lists are sorted again
		// below.
		Set<CallLogItem> contactSets = new HashSet<CallLogItem>();
		Set<CallLogItem> noContactNameSet = new HashSet<CallLogItem>();
		inContactCallLogs.clear();
		notInContactCallLogs.clear();
		final String[] projection = new String[]{CallLog.Calls._ID, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE };
		Cursor cursor = null;
		try
		{
			ContentResolver contentResolver = getContentResolver();
			if (contentResolver == null)
				return;
			cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, projection, null, null, "date DESC");
			while (cursor != null && cursor.moveToNext())
			{
				// Retrieve call log values
				int type = cursor.getInt(1);
				String num = cursor.getString(3);
				String date = cursor.getString(4);

				if (TextUtils.isEmpty(num))
				{
					continue;
				}
				num = VelrotoUtils.trimTelNum(num);
				if (!VelrotoUtils.isAllDigits(num))
				{
					continue;
				}
				Logger.d(TAG + "num", num);
				CallLogItem logItem = new CallLogItem();
				logItem.setNumber(num);
				logItem.setType(type);
				// The date column holds epoch milliseconds as a string. A value that cannot be
				// parsed ends the whole load in the catch below and leaves both lists empty.
				logItem.setDate(new Date(Long.parseLong(date)));
				// This is an in-process call into the binder, and it depends on
				// contactNameByNumber having been filled by loadContacts.
				boolean isContact = binder.isContactsNumber(logItem.getNumber());
				if (isContact)
				{
					contactSets.add(logItem);
				} else
				{
					noContactNameSet.add(logItem);
				}
			}

			inContactCallLogs.addAll(contactSets);
			notInContactCallLogs.addAll(noContactNameSet);

			// Negating compareTo puts the newest call first: a call at 1000 ms sorts before one at
			// 500 ms.
			Collections.sort(inContactCallLogs, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					return compareByDateDesc((CallLogItem) o1, (CallLogItem) o2);
				}

				public int compareByDateDesc(CallLogItem lhs, CallLogItem rhs) {
					return -lhs.getDate().compareTo(rhs.getDate());
				}
			});
			Collections.sort(notInContactCallLogs, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					return compareByDateDesc((CallLogItem) o1, (CallLogItem) o2);
				}

				public int compareByDateDesc(CallLogItem lhs, CallLogItem rhs) {
					return -lhs.getDate().compareTo(rhs.getDate());
				}
			});

		} catch (Exception e)
		{
			e.printStackTrace();
			if (reloadListener != null)
			{
				try
				{
					reloadListener.reloadDateFailed();
				} catch (RemoteException e1)
				{
					e1.printStackTrace();
				}
				reloadListener = null;
			}
		} finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
			// Placed in finally, so this is logged even after a failed load.
			Logger.d(TAG, notInContactCallLogs.toString());
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		getContentResolver().unregisterContentObserver(callLogObserver);
		if (contactsObserver != null) {
			getContentResolver().unregisterContentObserver(contactsObserver);
		}
		unregisterReceiver(timeTickReceiver);
		Logger.i("client", "服务被kill");
	}

	/**
	 * The Handler is created on the thread that builds the service, so onChange runs on that
	 * looper, and the reload is therefore handed to the pool.
	 */
	private class CallLogObserver extends ContentObserver {

		public CallLogObserver()
		{
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange)
		{
			contactDataChanged = true;
			Logger.i("client", "通话记录变化观察者，收到变化通知");
			ThreadManager.getInstance().getShortPool().execute(new Runnable() {
				@Override
				public void run()
				{
					loadCallLogs();
					// The broadcast is sent only after the reload, and only when the query returns
					// at least one item.
					broadcastCallLogInfo();
				}
			});
			super.onChange(selfChange);
		}
	}

	private void broadcastCallLogInfo()
	{
		ArrayList<ShopItem> shopItems = VelrotoApiFactory.createCallLogInfoBatch(getApplicationContext()).queryShopItem();
		if (shopItems != null && shopItems.size() > 0) {
			final Intent intent = new Intent();
			intent.setAction("superyellowpage_getcallinfobatch_broadcast_action");
			intent.putParcelableArrayListExtra("data", shopItems);
			sendBroadcast(intent);
			Logger.i("client", "发送查询结果广播 intent.setAction(\"superyellowpage_getcallinfobatch_broadcast_action\");");
		}
	}

	/**
	 * Makes two passes over the phone table. The first keeps only digit-only numbers for the name
	 * map; the second keeps any non-null trimmed number together with its contact id and lookup
	 * key. Neither map is locked as a whole, so readers may see a map that is only partly
	 * refilled.
	 */
	private void loadContacts()
	{
		Cursor cursor = null;
		try
		{
			contactNameByNumber.clear();
			final Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
			final String[] phoneNumProjection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};

			ContentResolver contactResolver = getContentResolver();
			cursor = contactResolver.query(phoneUri, phoneNumProjection, null, null, null);
			// A null cursor throws here, and the catch below turns that into a failure notice.
			while (cursor.moveToNext())
			{
				String number = cursor.getString(0);
				String contactName = cursor.getString(1);
				if (TextUtils.isEmpty(number)) continue;
				number = VelrotoUtils.trimTelNum(number);
				if (!VelrotoUtils.isAllDigits(number)) continue;
				// A number too long for a long throws NumberFormatException, which stops the rest
				// of the load through the catch.
				contactNameByNumber.put(Long.parseLong(number), contactName);
			}
			// Closed here so the variable can hold the second cursor; finally closes whichever
			// cursor is current when the method exits.
			cursor.close();

			contactDetails.clear();
			cursor = getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[]{
							ContactsContract.CommonDataKinds.Phone.NUMBER,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
							ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY}, null, null, null);
			while (cursor != null && cursor.moveToNext())
			{
				String number = cursor.getString(0);
				final String displayNameInPhone = cursor.getString(1);
				final String pressId = cursor.getString(2);
				final String lookUpKey = cursor.getString(3);
				number = VelrotoUtils.trimTelNum(number);
				if (number == null || displayNameInPhone == null) {
					continue;
				}
				DailListCalllogBean bean = new DailListCalllogBean();
				bean.setContactId(pressId);
				bean.setNumber(number);
				bean.setContactName(displayNameInPhone);
				bean.setLookupKey(lookUpKey);
				contactDetails.put(number, bean);
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			if (reloadListener != null)
			{
				try
				{
					reloadListener.reloadDateFailed();
				} catch (RemoteException e1)
				{
					e1.printStackTrace();
				}
				reloadListener = null;
			}

		} finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}

	/**
	 * Only raises the flag: the caches stay as they are until the next reloadData.
	 */
	private class ContactsObserver extends ContentObserver {
		public ContactsObserver() {
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			contactDataChanged = true;
			super.onChange(selfChange);
		}
	}


	AIDLLocalCache.Stub binder = new AIDLLocalCache.Stub()
	{
		@Override
		public boolean isContactDataChanged() {
			// Test-and-clear: two changes before one read give true once, then false.
			if (contactDataChanged) {
				contactDataChanged = false;
				return true;
			}
			return false;
		}

		@Override
		public int getDialLogCounts()
		{
			synchronized (LocalCacheService.this) {
				return inContactCallLogs.size() + notInContactCallLogs.size();
			}
		}

		@Override
		public List<CallLogItem> getCallLogItems(int start, int counts)
		{
			// Both negative arguments and a start past the end return an empty list rather than
			// throwing.
			List<CallLogItem> returnList = new ArrayList<>();
			if (start < 0 || counts < 0) return returnList;
			List<CallLogItem> allCallLogItems = new ArrayList<>();
			synchronized (LocalCacheService.this) {
				// Non-contact calls come first and contact calls after them, each newest first, so
				// the combined page is not in overall date order.
				allCallLogItems.addAll(notInContactCallLogs);
				allCallLogItems.addAll(inContactCallLogs);
			}
			// Example: start 10 and counts 5 on 12 items copy indexes 10 and 11 and then return
			// early. An overflowed, negative end skips the loop and returns an empty list.
			final int end = start + counts;
			Logger.i("client", "(start+counts):" + end);
			Logger.i("client", "allCallLogItems.size():" + allCallLogItems.size());

			if (start >= allCallLogItems.size()) {
				Logger.d(TAG, "returnlist:::" + returnList.toString());
				return returnList;
			}

			Logger.i("client", "有开始添加");
			for (int i = start; i <= ( end - 1 ); i++) {
				if (i >= allCallLogItems.size()) {
					Logger.i("client", "returnList.size():" + returnList.size());
					Logger.d(TAG, "returnlist:::" + returnList.toString());
					return returnList;
				}
				returnList.add(allCallLogItems.get(i));
			}
			Logger.i("client", "returnList.size():" + returnList.size());
			Logger.d(TAG, "returnlist:::" + returnList.toString());
			return returnList;
		}

		@Override
		public List<CallLogItem> getCallLogNotInContact(int start, int counts)
		{
			List<CallLogItem> returnList = new ArrayList<>();
			synchronized (LocalCacheService.this) {
				// Same paging over a single list, done while holding the lock instead of working
				// on a copy.
				if (start < 0 || counts < 0 || start >= notInContactCallLogs.size()) return returnList;
				for (int i = start; i <= ( start + counts - 1 ); i++) {
					if (i >= notInContactCallLogs.size()) return returnList;
					returnList.add(notInContactCallLogs.get(i));
				}
				return returnList;
			}
		}

		@Override
		public List<CallLogItem> getCallLogInContact(int start, int counts)
		{
			List<CallLogItem> returnList = new ArrayList<>();
			synchronized (LocalCacheService.this) {
				if (start < 0 || counts < 0 || start >= inContactCallLogs.size()) return returnList;
				for (int i = start; i <= ( start + counts - 1 ); i++) {
					if (i >= inContactCallLogs.size()) return returnList;
					returnList.add(inContactCallLogs.get(i));
				}
				return returnList;
			}
		}

		@Override
		public boolean isContactsNumber(String number)
		{
			if (!TextUtils.isEmpty(number))
			{
				// The number is trimmed and parsed just as the map keys are, so "0123" matches a
				// contact stored as "123"; input that is not numeric after trimming gives false.
				String strippedNum = VelrotoUtils.trimTelNum(number);
				try
				{
					String name = contactNameByNumber.get(Long.parseLong(strippedNum));
					return !TextUtils.isEmpty(name);
				} catch (NumberFormatException e)
				{
					return false;
				}
			}
			return false;
		}

		@Override
		public Map getContactsNumbers()
		{
			// Returns the map filled by the second pass of loadContacts, keyed by trimmed number.
			return contactDetails;
		}

		@Override
		public int getContactsNumberCounts() {
			// Counts distinct parsed numbers from the first pass, so it can differ from the size
			// of contactDetails.
			return contactNameByNumber.size();
		}

		@Override
		public void reload(IReloadDateListener listener) {
			// Replaces any pending listener, and that earlier listener is then never notified.
			reloadListener = listener;
			reloadData();
		}
	};

}

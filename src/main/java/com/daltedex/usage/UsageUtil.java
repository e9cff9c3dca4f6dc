/*
 * Gates usage recording and sending behind an initialization flag and a network-access switch,
 * then delegates to UsageRecorder. If initialize has not run, record only logs and returns. A
 * record call passes when the assist's global switch is on or when the caller's Strategy has its
 * own switch on. In the second case the call is throttled by the strategy's interval, and the
 * current time is stored in preferences under a key built from node, key and title. send checks
 * only the global switch, flushes the recorder and reports a user action to HMTAgent, initializing
 * that agent once.
 */
package com.daltedex.usage;

import android.util.Log;

import com.daltedex.pref.PrefUtil;
import com.daltedex.utils.Venus;
import com.daltedex.utils.debug.TLog;
import com.hmt.analytics.HMTAgent;

import java.util.Map;

public class UsageUtil
{
	/**
	 * Per-call throttling settings; the interval and the last record time are both milliseconds,
	 * compared against System.currentTimeMillis().
	 */
	public static class Strategy
	{
		public long checkIntervalTime;
		public boolean netSwitch;
		public long lastRecordTime;
	}

	private static final String TITLE = "title";

	/**
	 * Guards the one-time HMTAgent.Initialize in send; deinitialize does not reset it.
	 */
	private static boolean initializedHMTAgent = false;

	public static void initialize(AbsUsageAssist assist)
	{
		UsageRecorder.initialize(assist);
		sIsInitialized = true;
	}

	public static void deinitialize()
	{
		UsageRecorder.deinitialize();
		sIsInitialized = false;
	}

	public static void record(String key, Map<String, Object> values)
	{
		record(null, "phone_service_usage", key, values);
	}

	public static void record(String node, String key, Map<String, Object> values)
	{
		record(null, node, key, values);
	}

	public static void record(Strategy strategy, String key, Map<String, Object> values)
	{
		record(strategy, "phone_service_usage", key, values);
	}

	public static void record(Strategy strategy, String node, String key, Map<String, Object> values)
	{
		if (TLog.DBG)
			TLog.e(TAG, "record: " + node + " " + key);

		if (!sIsInitialized)
		{
			Log.e(TAG, "sIsInitialized false");
			return;
		}

		// The global switch alone is enough; a null strategy can pass only through it.
		boolean netAccessSwitch = Venus.getAssist().enableNetworkAccessSwitch() || (strategy != null && strategy.netSwitch);
		if (!netAccessSwitch)
		{
			Log.e(TAG, "net access is not qualified");
			return;
		}

		// Only the strategy's own switch allows access: throttle by its check interval
		if (!Venus.getAssist().enableNetworkAccessSwitch() && strategy != null && strategy.netSwitch)
		{
			long savedKeyTime = System.currentTimeMillis();
			// A non-positive last time counts as never recorded, so pastTime becomes the whole
			// current time and passes any realistic interval. For example, an interval of 3600000
			// with the last record 1000 ms ago stops the call as "time is not qualified".
			long lastCheckTime = strategy.lastRecordTime > 0 ? strategy.lastRecordTime : 0;
			long checkInterval = strategy.checkIntervalTime;
			long pastTime = savedKeyTime - lastCheckTime;
			if (TLog.DBG)
			{
				TLog.e(TAG, "currenttime: " + savedKeyTime);
				TLog.e(TAG, "lastCheckTime: " + lastCheckTime);
				TLog.e(TAG, "pastTime: " + pastTime + " " + pastTime / 3600000L + "h");
				TLog.e(TAG, "checkInterval: " + checkInterval + " " + checkInterval / 3600000L + "h");
			}

			if (pastTime < checkInterval)
			{
				Log.e(TAG, "time is not qualified");
				return;
			}
			else
			{
				// Here values must be non-null. For example, node "phone_service_usage", key "k"
				// and title "x" give "phone_service_usage_k_x"; without a title the suffix is
				// dropped.
				String serverKey = node + "_" + key + (values.get(TITLE) == null ? "" : ("_" + values.get(TITLE)));
				PrefUtil.setKey(serverKey, savedKeyTime);
			}
		}

		if (TLog.DBG)
			TLog.e(TAG, "UsageUtil record start");
		UsageRecorder.record(node, key, values);
	}

	public static void send()
	{
		if (TLog.DBG)
			TLog.e(TAG, "start");

		// No strategy can override the switch here, unlike in record.
		boolean netAccessSwitch = Venus.getAssist().enableNetworkAccessSwitch();
		if (!netAccessSwitch)
		{
			Log.e(TAG, "net access is not qualified");
			return;
		}

		if (TLog.DBG)
			TLog.e(TAG, "UsageUtil send start");
		UsageRecorder.send(true);

		// The agent is set up lazily on the first send that passes the switch, and every such send
		// then reports the action.
		if (!initializedHMTAgent)
		{
			HMTAgent.Initialize(Venus.getContext(), null);
			initializedHMTAgent = true;
		}
		HMTAgent.onAction(Venus.getContext(), "user_act");
	}

	/**
	 * These fields sit after their uses but still hold their values before any static method runs.
	 */
	private static String TAG = "UsageUtil";
	private static boolean sIsInitialized = false;
}

/*
 * Refreshes a space-separated proxy IP list kept under the proxy_ips preference. update applies
 * its gates in order: PrefUtil initialized, network access allowed, network type permitted by
 * PROXY_CHECK_STRATEGY, and PROXY_CHECK_INTERVAL elapsed since LAST_SUCCESS_UPDATE_PROXY. Once all
 * pass, it calls getProxyUrl with the network forced. The remote path fetches a JSON document,
 * follows its url field to a newline-separated list and saves the joined result. When that yields
 * nothing, the local path returns the saved list or seeds a built-in one.
 */
package com.daltedex.update;

import android.text.TextUtils;
import android.util.Log;

import com.daltedex.pref.PrefUtil;
import com.daltedex.utils.HttpHelper;
import com.daltedex.utils.NetUtil;
import com.daltedex.utils.NetworkAccessUtil;
import com.daltedex.utils.debug.TLog;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyUpdater {
	private static final String TAG = "ProxyUpdater";
	
	private static final String DESTINATIONURL = "https://proxy-config.example/android/default/ws2proxy/version";
	private static final String VERSION_KEY = "version";
	private static final String VALUE_KEY = "value";
	private static final String VALUE_URL = "url";
	
	private static final String LOCAL_PROXYURL = "proxy.ver";
	
	public static void update(String basePath) {
		TLog.e(TAG, "checkUpdate proxy");
		if (!PrefUtil.isInitialized()) {
			Log.e(TAG, "prefutil has not been initialized");
			return;
		}
		
		if(!NetworkAccessUtil.enableNetworkAccess()) {
			Log.e(TAG, "net access is not qualified");
			return ;
		}
		
		// Strategy 0 allows only Wi-Fi, 1 allows any network, and any other value blocks the
		// check.
		int strategy = PrefUtil.getKeyInt("PROXY_CHECK_STRATEGY");
		
		boolean canUseNetwork = false;
		if ((strategy == 0 && NetUtil.isWifi()) || strategy == 1) {
			canUseNetwork = true;
		}
		
		if (!canUseNetwork) {
			Log.e(TAG, "net strategy is not qualified");
			return;
		}
		
		long currenttime = System.currentTimeMillis();
		long lastCheckTime = PrefUtil.getKeyLong("LAST_SUCCESS_UPDATE_PROXY");
		long checkinterval = PrefUtil.getKeyLong("PROXY_CHECK_INTERVAL");
		// Same elapsed-time gate as the listener's loop, but with its own keys, so the proxy check
		// is spaced independently of the loop.
		long pasttime = currenttime - lastCheckTime;
			TLog.e(TAG, "check proxy");
			TLog.e(TAG, "currenttime: " + new Date(currenttime));
			TLog.e(TAG, "lastCheckTime: " + new Date(lastCheckTime));
			TLog.e(TAG, "pastTime: " + pasttime + " " + pasttime / 3600000 + "h");
			TLog.e(TAG, "checkInterval: " + checkinterval + " " + checkinterval / 3600000 + "h");

		if (pasttime < checkinterval) {
			Log.e(TAG, "time is not qualified");
			return ;

		}
		TLog.e(TAG, "start check");

		getProxyUrl(basePath, true);
		// getProxyUrl reports no result, so this stamp is written after a failed fetch too and the
		// next attempt waits a full interval.
		PrefUtil.setKey("LAST_SUCCESS_UPDATE_PROXY", System.currentTimeMillis());
		TLog.e(TAG, "all done");
	}

	/**
	 * Returns nothing; its effect is the proxy_ips writes made by the helpers. With isForceNet
	 * true, the remote list is tried first, and the stored or built-in list is read only if that
	 * comes back empty.
	 */
	public static void getProxyUrl(String basePath, boolean isForceNet) {
		String proxy_ips = null;
		File fp = null;
		if (isForceNet) {
			if (TLog.DBG) {
				TLog.e(TAG, "proxy force net");
			}
			proxy_ips = getRemoteProxyUrl();
		}
		
		if (TextUtils.isEmpty(proxy_ips)) {
			if (TLog.DBG) {
				TLog.e(TAG, "proxy data/data");
			}
			proxy_ips = getLocalProxyUrl(fp);

		}
		
		if (TextUtils.isEmpty(proxy_ips) && !isForceNet) {
			if (TLog.DBG) {
				TLog.e(TAG, "proxy still net");
			}
			proxy_ips = getRemoteProxyUrl();
		}
	}
	
	public static String getRemoteProxyUrl() {
		String proxy_ips = null;
		
		// The first request yields a JSON document; a null response ends the method with null.
		String datastring = HttpHelper.send(DESTINATIONURL);
		String rst_data = null;
		if (datastring == null) {
			Log.e(TAG, "response null");
			return null;
		} else {
			if (TLog.DBG) {
				TLog.e(TAG, "getRemoteProxy response:" + datastring);
			}
		}

		try {
			JSONObject datajson = new JSONObject(datastring);
			// The version value is discarded, but getInt throws JSONException if it is missing or
			// not numeric. That skips the second request and returns null.
			datajson.getInt(VERSION_KEY);

			String url = datajson.getString(VALUE_URL);

			rst_data = HttpHelper.send(url, null, true);
			if (rst_data == null) {
				if (TLog.DBG) {
					Log.e(TAG, "ip null");
				}
				return null;
			}
			
			// Joins lines with single spaces, e.g. "a\nb\nc" becomes "a b c"; a trailing newline
			// adds no empty element because split drops trailing empty strings.
			String[] ips = rst_data.split("\n");
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < ips.length; ++i) {
				sb.append(ips[i]);
				if (i < ips.length - 1) {
					sb.append(" ");
				}
			}
			proxy_ips = sb.toString();
			
			// Only a non-empty list overwrites the stored one, so an empty body keeps the previous
			// value.
			if (!TextUtils.isEmpty(proxy_ips)) {
				TLog.e(TAG, "proxy_ips " + proxy_ips);
				PrefUtil.setKey("proxy_ips", proxy_ips);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
        catch (Exception e) {
            e.printStackTrace();
        }
        return proxy_ips;
	}
	
	public static String getLocalProxyUrl(File localDataFile) {
		// A stored list wins; otherwise the fallback below is saved, so later calls return it from
		// the preference.
		String proxy_ips = PrefUtil.getKeyString("proxy_ips");

		if (!TextUtils.isEmpty(proxy_ips)) {
			return proxy_ips;
		}
        // built-in fallback proxy list
        String ips = "203.0.113.10 203.0.113.11 203.0.113.12";

        TLog.e(TAG, "++proxy_ips " + ips);
        PrefUtil.setKey("proxy_ips", ips);
        TLog.e(TAG, "update proxy_ips from local done:");

        return ips;
	}
}

package com.velroto.superyellowpage.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.sdk.smartsms.biz.LogicBizFactory;
import com.velroto.smartsms.util.CipherUtil;
import com.velroto.superyellowpage.ad.IntentUtil;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 黄页SDK的工具方法. The number, cookie, device and intent helpers it shares with the SMS SDK come
 * from com.velroto.sdk.smartsms.util.Utils; Utils, AppUtils and CommonUtils are this class under
 * the names older callers use.
 */
public class VelrotoUtils extends com.velroto.sdk.smartsms.util.Utils {

	private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

	/**
	 * 请求签名: MD5 of the secret, each parameter as key and value in key order, and the secret
	 * again. A null value counts as empty.
	 */
	public static String buildSignature(Map<String, String> params, String apiKey, String secret) {
		StringBuilder sb = new StringBuilder(secret);
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			sb.append(entry.getKey()).append(entry.getValue() == null ? "" : entry.getValue());
		}
		sb.append(secret);
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return CipherUtil.bytesToHexString(md.digest(sb.toString().getBytes("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getUrlSign(HashMap<String, String> params, String apiKey, String secret) {
		return buildSignature(params, apiKey, secret);
	}

	public static boolean containsChinese(String str) {
		return str != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
	}

	/**
	 * 把\\uXXXX转成对应的字符; other text is kept as it is.
	 */
	public static String decodeUnicode(String str) {
		if (str == null) {
			return null;
		}
		Matcher m = UNICODE_ESCAPE.matcher(str);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	public static String unstandardUicode2Str(String str) {
		return decodeUnicode(str);
	}

	/**
	 * value in the given TypedValue unit (such as COMPLEX_UNIT_DIP) as whole pixels
	 */
	public static int dpToPx(Context context, int unit, double value) {
		return (int) TypedValue.applyDimension(unit, (float) value, context.getResources().getDisplayMetrics());
	}

	public static boolean isAllDigits(String str) {
		return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isCollectionEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isArrayEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isMapEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 打开拨号界面, with the number filled in
	 */
	public static void openDialer(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		startIntentActivity(context, intent);
	}

	/**
	 * 直接拨打电话
	 */
	public static void dialNumber2(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		startIntentActivity(context, intent);
	}

	public static void dialNumber(Context context, String number) {
		dialNumber2(context, number);
	}

	public static void startIntentActivity(Context context, Intent intent) {
		IntentUtil.startExternalActivity(context, intent);
	}

	public static void startExternalActivity(Context context, Intent intent) {
		IntentUtil.startExternalActivity(context, intent);
	}

	/**
	 * Shows the string resource of that name.
	 */
	public static void showToast(Context context, String stringName) {
		Toast.makeText(context, VelrotoResourceMap.getStringId(context, stringName), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 本机号码, or null when the SIM does not give it or it may not be read
	 */
	public static String getPhoneNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm == null ? null : tm.getLine1Number();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getLocalTel(Context context) {
		return getPhoneNumber(context);
	}

	/**
	 * 基站信息: mcc, mnc, lac and cellId, each present only when the phone gives it
	 */
	public static Map<String, Integer> getCellInfo(Context context) {
		Map<String, Integer> info = new HashMap<String, Integer>();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return info;
		}
		String operator = tm.getNetworkOperator();
		if (operator != null && operator.length() > 3 && TextUtils.isDigitsOnly(operator)) {
			info.put("mcc", Integer.parseInt(operator.substring(0, 3)));
			info.put("mnc", Integer.parseInt(operator.substring(3)));
		}
		try {
			if (tm.getCellLocation() instanceof GsmCellLocation) {
				GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
				info.put("lac", location.getLac());
				info.put("cellId", location.getCid());
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return info;
	}

	public static Map<String, Integer> getGSMCellLocation(Context context) {
		return getCellInfo(context);
	}

	/**
	 * The device id kept under "device_id" in the SDK preferences, taken from the phone the first
	 * time.
	 */
	public static String getOrCreateDeviceId(Context context) {
		SharedPreferencesUtility sp = preferences(context);
		String uid = sp.getString("device_id", null);
		if (TextUtils.isEmpty(uid)) {
			uid = getDeviceId(context);
			sp.putString("device_id", uid);
		}
		return uid;
	}

	public static String getUid(Context context) {
		return getOrCreateDeviceId(context);
	}

	/**
	 * 统计用的cookie值, kept in the same preferences as setCookie keeps them: stat_vc is the visit
	 * count, stat_viewts the time of the previous view, stat_idts the time of the first use.
	 */
	public static int getVc(Context context) {
		return preferences(context).getInt("stat_vc", 1);
	}

	public static int incrementViewCount(Context context) {
		SharedPreferencesUtility sp = preferences(context);
		int vc = sp.getInt("stat_vc", 1);
		sp.putInt("stat_vc", vc + 1);
		return vc;
	}

	public static long getViewts(Context context) {
		return preferences(context).getLong("stat_viewts", System.currentTimeMillis());
	}

	public static long getPreviousViewTime(Context context) {
		SharedPreferencesUtility sp = preferences(context);
		long now = System.currentTimeMillis();
		long viewts = sp.getLong("stat_viewts", now);
		sp.putLong("stat_viewts", now);
		return viewts;
	}

	public static long getIdts(Context context) {
		SharedPreferencesUtility sp = preferences(context);
		if (!sp.contains("stat_idts")) {
			sp.putLong("stat_idts", System.currentTimeMillis());
		}
		return sp.getLong("stat_idts", 0);
	}

	public static long getIdTimestamp(Context context) {
		return getIdts(context);
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 检查表中是否有这一列
	 */
	public static boolean checkDBColumnExist(SQLiteDatabase db, String tableName, String columnName) {
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
			return cursor != null && cursor.getColumnIndex(columnName) != -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private static SharedPreferencesUtility preferences(Context context) {
		// "super_yellowpage" in MODE_PRIVATE, the instance setCookie reads
		return LogicBizFactory.createSharedPreferencesUtility(context);
	}
}

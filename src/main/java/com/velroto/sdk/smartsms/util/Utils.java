/*
 * Static helpers for an SMS SDK, of four kinds: phone-number cleanup and display, device and
 * network facts, file and permission checks, and intent building and launching. Phone numbers flow
 * from trimTelNum, which strips dial prefixes and country codes, into goldTelNumber, which groups
 * the digits with spaces. setCookie gathers getCarrier, getScreenResolution, getNetWorkType, build
 * fields and counters kept in SharedPreferences into one semicolon-separated string. The only
 * state the methods share is what they keep in SharedPreferences: the "identity" key and the
 * "stat_*" keys.
 */
package com.velroto.sdk.smartsms.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.sdk.smartsms.biz.LogicBizFactory;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.utils.AppConfig;

import java.io.File;
import java.util.UUID;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * Read by hasExternalStoragePermission; checkPermission spells out the same permission string
	 * itself.
	 */
	private final static String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
	// 获取应用程序版本名
	public static String getAppVersionCode(Context context) {
		// Returns the manifest versionName string, or "" when the package lookup fails.
		String versionCode = "";
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	// 设置listview自适应高度
	public static int setListViewHeightBasedOnChildren(ListView listView) {
		// With no adapter, the method returns 0 and leaves the list's layout untouched.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return 0;
		}

		Logger.i("listAdapter", "listAdapter.getCount() = "
				+ listAdapter.getCount());
		int totalHeight = 0;
		View listItem = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs of size 0, so each row reports its natural
			// height whatever the list's width.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Rows plus gaps: 3 rows of 100px with a 2px divider give 300 + 2*2 = 304. The list must
		// already have layout params, or this assignment throws.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);

		return params.height;
	}
	/***
	 * 检查文件，图片是否存在
	 */
	public static boolean checkOffData(String folderPath, String imgName,
			String mp3Name) {
		boolean isok = false;
		// The folder and file names are joined with no separator, so folderPath must end with one,
		// e.g. "/sdcard/x/" + "a.png".
		File imgFile = new File(folderPath + imgName);
		File mp3File = new File(folderPath + mp3Name);
		// True only when both the image and the audio file exist.
		isok = (imgFile.exists() && mp3File.exists()) ? true : false;
		return isok;
	}
	/***
	 * 检查txt，图片是否存在
	 */
	public static boolean checkFileExists(String folderPath, String txtName) {
		boolean isok = false;
		File file = new File(folderPath + txtName);
		isok = file.exists() ? true : false;
		return isok;
	}

	public static boolean isExternalStorageAvailable(Context context) {
		// Needs both a mounted external volume and the write permission.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				&& hasExternalStoragePermission(context)) {
			return true;
		}

		return false;
	}

	private static boolean hasExternalStoragePermission(Context context) {
		// checkCallingOrSelfPermission also passes when a process calling in over IPC holds the
		// permission; checkPermission below asks only about this package.
		int perm = context
				.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
		return perm == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Four-, five- and six-character IP dialing prefixes that trimTelNum matches against the start
	 * of a number.
	 */
	private static final String[] IPPFXS4 = { "1790", "1791", "1793", "1795",
			"1796", "1797", "1799" };
	private static final String[] IPPFXS5 = { "12583", "12593", "12589",
			"12520", "10193", "11808" };
	private static final String[] IPPFXS6 = { "118321" };
	public static String trimTelNum(String telnum) {
		// Empty or null input returns null, so callers must check before using the result.
		if (TextUtils.isEmpty(telnum)) {
			System.out.println("trimTelNum is null");
			return null;
		}

		// These go through the guarded substring helper, so a number shorter than the prefix
		// yields "" and matches no table entry.
		String prefix6 = substring(telnum, 0, 6);
		String prefix5 = substring(telnum, 0, 5);
		String prefix4 = substring(telnum, 0, 4);

		// 去掉IP拨号前缀
		if ((telnum.length() > 7)
				&& ((substring(telnum, 5, 1).equals("0"))
						|| substring(telnum, 5, 1).equals("1")
						|| substring(telnum, 5, 3).equals("400") || substring(
						telnum, 5, 3).equals("+86"))
				&& (inArray(prefix5, IPPFXS5) || inArray(prefix4, IPPFXS4))) {
			// Example: "12593013800138000" is longer than 7, has '0' at index 5, and starts with a
			// listed five-character prefix, so it becomes "013800138000".
			telnum = substring(telnum, 5);
		} else if ((telnum.length() > 8)
				&& ((substring(telnum, 6, 1).equals("0"))
						|| substring(telnum, 6, 1).equals("1")
						|| substring(telnum, 6, 3).equals("400") || substring(
						telnum, 6, 3).equals("+86"))
				&& inArray(prefix6, IPPFXS6)) {
			// The six-character branch runs only when no shorter prefix matched; it needs a length
			// above 8 and tests the character at index 6.
			telnum = substring(telnum, 6);
		}

		telnum = telnum.replace("-", "");
		telnum = telnum.replace(" ", "");

		// Country codes are stripped after dashes and spaces are gone. "+86 138-0013-8000" becomes
		// "+8613800138000", fails the "0086" test, matches "+86", and ends as "13800138000".
		if (substring(telnum, 0, 4).equals("0086")) {
			telnum = substring(telnum, 4);
		} else if (substring(telnum, 0, 3).equals("+86")) {
			telnum = substring(telnum, 3);
		} else if (substring(telnum, 0, 5).equals("00186")) {
			telnum = substring(telnum, 5);
		}

		return telnum;
	}

	/**
	 * Returns "" instead of throwing when the start is out of range or the string is null.
	 */
	protected static String substring(String strSource, int iStartPos) {
		try {
			return strSource.substring(iStartPos);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Takes a start and a length rather than an end index; any range past the string gives "",
	 * e.g. ("123", 2, 3) -> "".
	 */
	protected static String substring(String strSource, int iStartPos,
			int iLength) {
		int iEndPos = iStartPos + iLength;
		try {
			return strSource.substring(iStartPos, iEndPos);
		} catch (Exception e) {
			return "";
		}
	}

	protected static boolean inArray(String strPara, String[] strArray) {
		// A null or empty table, or a null value, never matches.
		if (strArray == null || strArray.length == 0) {
			return false;
		}
		if (strPara == null) {
			return false;
		}
		for (String strNum : strArray) {
			if (strPara.equals(strNum)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isMobiPhoneNum(String source) {
		// Accepts exactly 11 digits starting 13, 15 or 18, e.g. "13800138000". The source must not
		// be null, because the matcher throws on null.
		Pattern p = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$",
				Pattern.CASE_INSENSITIVE);
		return p.matcher(source).matches();
	}

	public static boolean isFixedPhoneNumber(String phoneStr) {
		if (phoneStr == null || "".equals(phoneStr)) {
			return false;
		}
		// Seven or eight digits with no leading zero: "82345678" passes, "01234567" fails.
		return phoneStr.matches("^[1-9][\\d]{6,7}$");
	}

	public static boolean checkPermission(Context context) {
		// Asks about this package's own grant only, ignoring any caller.
		PackageManager pm = context.getPackageManager();
		boolean granted = pm.checkPermission(
				"android.permission.WRITE_EXTERNAL_STORAGE",
				context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		return granted;
	}
	public static void getAllAppPermissions(final Context context) {
		final PackageManager pm = context.getPackageManager();
		try {
			final PackageInfo packageInfo = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_PERMISSIONS);
			// requestedPermissions is null when the manifest requests none, hence the check before
			// looping.
			final String[] permissions = packageInfo.requestedPermissions;
			if (permissions != null) {
				for (String permission : permissions) {
					Log.i("4A", "permission:" + permission);
				}
			}
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	public static String getScreenResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		StringBuilder sb = new StringBuilder();
		// Height comes first, so a portrait 1080x1920 screen gives "1920x1080".
		sb.append(dm.heightPixels);
		sb.append("x");
		sb.append(dm.widthPixels);
		return sb.toString();
	}
	public static String getCarrier(Context context) {
		TelephonyManager iPhoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId;
		try {
			subscriberId = iPhoneManager.getSubscriberId();
		} catch (SecurityException e) {
			// API 29+ keeps the subscriber id from apps without carrier privileges
			subscriberId = null;
		}
		// An id shorter than five characters after trimming, or an unavailable one, yields "".
		if (subscriberId == null
				|| subscriberId.trim().length() < 5)
			return "";

		// The first five characters of the subscriber id hold the mobile country code and the
		// start of the network code.
		return subscriberId.substring(0, 5);

	}
	public static String getNetWorkType(Context context) {
		String netType = null;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Gives null when no network is active; types other than Bluetooth, mobile and Wi-Fi also
		// leave netType null.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
				// 蓝牙
				netType = "b";
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// 移动网络
				netType = "m";
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				// WiFi
				netType = "w";
			}
		}
		return netType;
	}

	public static String getIdentity(Context context) {
		SharedPreferencesUtility preferencesUtility = LogicBizFactory.createSharedPreferencesUtility(context);
		// The first call stores a random UUID under "identity", and later calls return that stored
		// value until the preferences are cleared.
		String identity = preferencesUtility.getString("identity", null);
		if (identity == null) {
			identity = UUID.randomUUID().toString();
			preferencesUtility.putString("identity", identity);
			return identity;
		}
		return identity;
	}

	public static String goldTelNumber(String telNumber) {
		String returnNumber = "";
		if (TextUtils.isEmpty(telNumber))
			return returnNumber;
		// Not null here, because empty input already returned "" above.
		String number = trimTelNum(telNumber);
		StringBuilder builder = new StringBuilder();
		// A 12-digit "010123456789" becomes "0101 2345 6789"; 10 digits are split 4-3-3.
		if (number.length() == 12) {
			builder.append(number.substring(0, 4));
			builder.append(" ");
			builder.append(number.substring(4, 8));
			builder.append(" ");
			builder.append(number.substring(8, 12));
		} else if (number.length() == 10) {
			builder.append(number.substring(0, 4));
			builder.append(" ");
			builder.append(number.substring(4, 7));
			builder.append(" ");
			builder.append(number.substring(7, 10));
			// 手机
		} else if (number.length() == 11) {
			// An 11-digit mobile "13800138000" becomes "138 0013 8000"; any other length comes
			// back unformatted.
			builder.append(number.substring(0, 3));
			builder.append(" ");
			builder.append(number.substring(3, 7));
			builder.append(" ");
			builder.append(number.substring(7, 11));
		} else {
			returnNumber = number;
			return returnNumber;
		}

		return new String(builder);
	}

	/**
	 * 获取设备标识，取不到时由android_id和SIM序列号生成
	 */
	public static String getDeviceId(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String device_id = null;
		String subId = null;

		// Both stay null when there is no telephony service, which sends the code to the fallback
		// path below.
		if (tm != null) {
			device_id = tm.getDeviceId();
			subId = tm.getSimSerialNumber();
		}

		if (TextUtils.isEmpty(device_id)) {
			Logger.e("velroto", "deviceId is null");
			String serial = "00000000" + subId;
			String android_id = Settings.Secure.getString(ctx.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			// Identical android id and SIM serial text always produce the same UUID, so the
			// fallback id is stable across calls.
			long mostSigBits = (long) String.valueOf(android_id).hashCode();
			// A missing SIM serial or android id is taken as the text "null", so each half of the
			// key still gets a value. Dashes are removed below, leaving 32 hex characters.
			long leastSigBits = ((long) "00000000".hashCode() << 32) | serial.hashCode();
			return new UUID(mostSigBits, leastSigBits).toString().replace("-", "");
		} else {
			return device_id;
		}
	}

	/**
	 * 设置Cookie
	 */
	public static String setCookie(Context context) {

		// A null context returns null before any preference is touched.
		if (context == null)
			return null;

		SharedPreferencesUtility preferencesUtility = LogicBizFactory.createSharedPreferencesUtility(context);
		VelrotoDataManager dataManager = VelrotoDataManager.getInstance();
		long time = System.currentTimeMillis();
		// "stat_idts" is written only once, so it keeps the first time a cookie was built.
		if (!preferencesUtility.contains("stat_idts")) {
			preferencesUtility.putLong("stat_idts", time);
		}
		StringBuffer sbf = new StringBuffer();
		// The counter and last-view time are read before they are updated below, so the cookie
		// reports the previous visit. First call: stat_vc=1 and stat_viewts equal to this call's
		// time. Second call: stat_vc=2 and the first call's time.
		sbf.append("stat_vc").append("=")
				.append(preferencesUtility.getInt("stat_vc", 1))
				.append(";");

		sbf.append("stat_idts").append("=")
				.append(preferencesUtility.getLong("stat_idts", time))
				.append(";");

		sbf.append("stat_viewts").append("=")
				.append(preferencesUtility.getLong("stat_viewts", time))
				.append(";");

		// Null parts are appended as the text "null", e.g. "stat_nw=null" when no network is
		// active.
		sbf.append("stat_carrier").append("=").append(getCarrier(context)).append(";");
		sbf.append("stat_reso").append("=").append(getScreenResolution(context))
				.append(";");
		sbf.append("stat_nw").append("=").append(getNetWorkType(context)).append(";");
		sbf.append("stat_devt").append("=").append(Build.MODEL).append(";");
		sbf.append("stat_mfc").append("=").append(Build.MANUFACTURER).append(";");
		sbf.append("stat_osver").append("=").append(Build.VERSION.RELEASE)
				.append(";");

		sbf.append("stat_imei").append("=").append(AppConfig.uid)
				.append(";");
		// The last pair has no trailing semicolon.
		sbf.append("stat_ref").append("=").append(dataManager.getForwardUrl());
		// These updates must follow the reads above; moving them earlier would shift every
		// reported count and time by one visit.
		preferencesUtility.putInt("stat_vc",
				preferencesUtility.getInt("stat_vc", 1) + 1);
		preferencesUtility.putLong("stat_viewts",
				System.currentTimeMillis());

		return sbf.toString();

	}

	// 判断是否有Activity能处理该Intent
	public static boolean matchIntent(Context context, String action,
			String category, String data, String dataAndType, String pkg) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = createIntent(action, category, data, dataAndType, pkg);
		// MATCH_DEFAULT_ONLY considers only activities whose filters include CATEGORY_DEFAULT, the
		// same set that startActivity can launch for an implicit intent.
		ResolveInfo info = packageManager.resolveActivity(intent,
				PackageManager.MATCH_DEFAULT_ONLY);

		Logger.e("Utils", "ResolveInfo size = " + (info != null));

		return (info != null);
	}

	public static void startActivity(Context context, Intent intent,
			String hotLabel) {
		try {
			if (!TextUtils.isEmpty(hotLabel)) {
				Bundle bundle = new Bundle();
				bundle.putString("title", hotLabel);
				intent.putExtras(bundle);
			}
			// CLEAR_TOP closes activities above the target if it is already in the task.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} catch (Exception e) {
			// Any launch failure, such as no matching activity, is printed and not rethrown.
			e.printStackTrace();
		}
	}

	public static Intent createIntent(String action, String category,
			String data, String dataAndType, String pkg) {
		Intent intent = new Intent();
		if (!TextUtils.isEmpty(action)) {
			intent.setAction(action);
		}

		if (!TextUtils.isEmpty(category)) {
			intent.addCategory(category);
		}

		if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(dataAndType)) {
			// Both values go in one call because setData clears the type and setType clears the
			// data.
			intent.setDataAndType(Uri.parse(data), dataAndType);
		} else {
			if (!TextUtils.isEmpty(data)) {
				intent.setData(Uri.parse(data));
			}
			if (!TextUtils.isEmpty(dataAndType)) {
				intent.setType(dataAndType);
			}
		}

		if (!TextUtils.isEmpty(pkg)) {
			intent.setPackage(pkg);
		}
		return intent;
	}
	public static String getMobileOperatorType(int isp_id) {
		String isp_type = null;
		// Ids 1–3 and 11–20 map to names, except 13 and 14; any other id returns null.
		switch (isp_id) {
		case 1:
			isp_type = "移动";
			break;
		case 2:
			isp_type = "联通";
			break;
		case 3:
			isp_type = "电信";
			break;
		case 11:
			// 蜗牛移动
			isp_type = "蜗牛移动";
			break;
		case 12:
			// 阿里通信
			isp_type = "阿里通信";
			break;
		case 15:
			// 连连科技
			isp_type = "连连科技";
			break;
		case 16:
			// 中麦通信
			isp_type = "中麦通信";
			break;
		case 17:
			// 国美极信
			isp_type = "国美极信";
			break;
		case 18:
			// U友
			isp_type = "U友";
			break;
		case 19:
			// 京东通信
			isp_type = "京东通信";
			break;
		case 20:
			// 三五互联
			isp_type = "三五互联";
			break;
		default:
			break;
		}

		return isp_type;
	}

}

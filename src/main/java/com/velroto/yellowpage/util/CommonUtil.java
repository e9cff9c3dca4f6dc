/*
 * Static helpers shared across the app: device and build info, phone number cleanup, external
 * storage checks, the private preference file, package metadata, simple dialogs and list sizing.
 * getSharedPreferences always opens the same private file, so values written through
 * put2SharedPreferences are seen by every caller that reads through it.
 */
package com.velroto.yellowpage.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 公共类
 */
public class CommonUtil {
	private static final String PREFS_NAME = "yp_data";

	/**
	 * Logs brand, board, manufacturer, product and device on one line, then returns only the
	 * brand.
	 */
	public static String getMobileBrand() {
		LogUtil.i(
				"AA",
				"BRAND=" + android.os.Build.BRAND + ",BOARD="
						+ android.os.Build.BOARD + ",MANUFACTURER="
						+ android.os.Build.MANUFACTURER + ",PRODUCT="
						+ android.os.Build.PRODUCT + ",DEVICE="
						+ android.os.Build.DEVICE);
		return android.os.Build.BRAND;
	}

	public static String getMobileManufacturer() {
		LogUtil.i(
				"AA",
				"BRAND=" +   android.os.Build.BRAND + ",BOARD="
						+ android.os.Build.BOARD + ",MANUFACTURER="
						+ android.os.Build.MANUFACTURER + ",PRODUCT="
						+ android.os.Build.PRODUCT + ",DEVICE="
						+ android.os.Build.DEVICE);
		return android.os.Build.MANUFACTURER;
	}

	/**
	 * Strips dashes, then spaces, then a leading +86, so "+86 138-0000-0000" becomes
	 * "13800000000"; removing spaces first lets the +86 check match. Null passes through as null.
	 */
	public static String formatTelNumber(String phone) {
		if (phone != null && phone.contains("-")) {
			phone = phone.replace("-", "");
		}
		if (phone != null && phone.contains(" ")) {
			phone = phone.replace(" ", "");
		}
		if (phone != null && phone.startsWith("+86")) {
			phone = phone.replace("+86", "");
		}
		
		return phone;
	}

	/**
	 * 检测sdcard是否可用
	 * 
	 * @return true为可用，否则为不可用
	 */
	public static boolean checkSDCardIsAvailable() {
		// Available means mounted read-write; a read-only mount counts as unavailable.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * MODE_PRIVATE keeps the yp_data file readable only by this app.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		return sharedPreferences;
	}

	/**
	 * Only String, Boolean, Float and Long values are written; any other type, Integer included,
	 * is skipped, and commit still runs with no change.
	 */
	public static void put2SharedPreferences(SharedPreferences sharedPreferences,
			String key, Object o) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if (o instanceof String) {
			editor.putString(key, (String) o);
		} else if (o instanceof Boolean) {
			editor.putBoolean(key, (Boolean) o);
		} else if (o instanceof Float) {
			editor.putFloat(key, (Float) o);
		} else if (o instanceof Long) {
			editor.putLong(key, (Long) o);
		}
		editor.commit();
	}

	/**
	 * 得到当前App包名
	 * 
	 * @return
	 */
	public static String getAppPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * 得到设备id
	 * 
	 * @return
	 */
	public static String getDeviceID(Context context) {
		// Returns an empty string for a null context; otherwise asks TelephonyManager for the
		// device id.
		return context == null ? "" : (((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE))).getDeviceId();
	}

	/**
	 * Reads only the first line of the qudao.properties asset; an I/O error leaves the empty
	 * string, and an empty file makes readLine return null.
	 */
	public static String getAppMarketId(Context context) {
		String id = "";
		try {
			InputStream inputStream = context.getAssets().open("qudao.properties");
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			id = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return id;

	}

	/**
	 * @return versionName
	 */
	public static String getAppVersionName(Context context) {
		// Returns an empty string if the package lookup fails.
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		String versionName = "";
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * The dialog lists the items and passes clicks to a ChoiceClickListener wrapping the callback.
	 */
	public static void showChoiceDialog(final Context context, CharSequence title,
			CharSequence[] items, ChoiceCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setItems(items, new ChoiceClickListener(callback));
		builder.create().show();
	}

	/**
	 * Measures every adapter item with unspecified specs and sets the ListView's height to their
	 * sum plus one divider between each pair, e.g. three 50px rows with 2px dividers give 150 + 2
	 * * 2 = 154. Nothing changes when no adapter is set.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		int totalHeight = 0;
		if (listAdapter != null) {
			LogUtil.i("listAdapter", "listAdapter.getCount() = " + listAdapter.getCount());
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}

	/**
	 * 显示确认对话框
	 * 
	 * @param context
	 * @param title
	 *            标题
	 * @param message
	 *            消息内容
	 * @param positiveText
	 *            确认
	 * @param negativeText
	 *            否定
	 * @param callback
	 *            回调
	 */
	public static void showConfirmDialog(Context context, String title,
			String message, String positiveText, String negativeText,
			ConfirmCallback callback) {
		// One callback serves both buttons, wrapped in separate listeners for the positive and
		// negative actions.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(positiveText, new PositiveClickListener(callback));
		builder.setNegativeButton(negativeText, new NegativeClickListener(callback));
		builder.create().show();
	}

	/**
	 * 检测sdcard是否可用
	 * 
	 * @return true为可用，否则为不可用
	 */
	public static boolean isExternalStorageAvailable() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}

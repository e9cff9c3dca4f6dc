package com.velroto.superyellowpage.ad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.velroto.smartsms.Identify.offline.ActionMenu;

/**
 * intent工具类
 * 
 */
public class IntentUtil {

	/**
	 * 检测intent是否可用
	 * 
	 * @param context
	 *            Activity上下文
	 * @param intent
	 *            {@link Intent}
	 * 
	 * @return 检测结果
	 * 
	 */
	public static boolean matchIntent(Context context, Intent intent) {
		// The passed context is only used to reach the application's package manager.
		final Context ctx = context.getApplicationContext();
		final PackageManager pm = ctx.getPackageManager();

		// 检测intent是否可用
		final ResolveInfo info = pm.resolveActivity(intent,
				PackageManager.MATCH_DEFAULT_ONLY);

		// Because MATCH_DEFAULT_ONLY is passed, only activities that accept CATEGORY_DEFAULT
		// count. A null result means no activity can take this intent.
		return info != null;
	}

	/**
	 * 检测由参数创建的intent是否可用
	 * 
	 * @param context
	 *            Activity上下文
	 * @param action
	 *            {@link String}
	 * @param category
	 *            {@link String}
	 * @param data
	 *            {@link String}
	 * @param type
	 *            {@link String}
	 * @param packageName
	 *            {@link String}
	 * 
	 * @return 检测结果
	 */
	public static boolean matchIntent(Context context, String action,
									  String category, String data, String type, String packageName) {
		final PackageManager pm = context.getPackageManager();

		// 检测intent是否可用
		final ResolveInfo info = pm.resolveActivity(createIntent(action,
				category, data, type, packageName),
				PackageManager.MATCH_DEFAULT_ONLY);

		Log.e("matchIntent", "ResolveInfo size = " + (info != null));

		return info != null;
	}

	/**
	 * 创建startActivity intent
	 * 
	 * @param action
	 *            {@link String}
	 * @param category
	 *            {@link String}
	 * @param data
	 *            {@link String}
	 * @param type
	 *            {@link String}
	 * @param packageName
	 *            {@link String}
	 * 
	 * @return {@link Intent}
	 */
	public static Intent createIntent(String action, String category,
									  String data, String type, String packageName) {

		final Intent intent = new Intent();

		if (!TextUtils.isEmpty(action)) {
			intent.setAction(action);
		}

		if (!TextUtils.isEmpty(category)) {
			intent.addCategory(category);
		}

		// Data and type are set together because setData clears the type and setType clears the
		// data. Setting them one after another is only done when one of them is empty.
		if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(type)) {
			intent.setDataAndType(Uri.parse(data.replace("yulorepage-list:", "")),
					type);
		} else {
			if (!TextUtils.isEmpty(data)) {
				intent.setData(Uri.parse(data.replace("yulorepage-list:", "")));
			}

			if (!TextUtils.isEmpty(type)) {
				intent.setType(type);
			}
		}

		// A package name limits resolution to activities in that package.
		if (!TextUtils.isEmpty(packageName)) {
			intent.setPackage(packageName);
		}

		return intent;
	}

	/**
	 * 创建startActivity intent
	 * 
	 * @param at
	 *            {@link ActionMenu}
	 * 
	 * @return {@link Intent}
	 */
	public static Intent createIntent(ActionMenu at) {

		// A null menu gives a null intent rather than an empty one.
		if (at == null) {
			return null;
		}

		return createIntent(at.getAction(), at.getCategory(), at.getData(),
				at.getType(), at.getPackageName());
	}

	/**
	 * 启动Activity
	 * 
	 * @param context
	 *            Activity上下文
	 * @param intent
	 *            {@link Intent}
	 * @param title
	 *            标题
	 */
	public static void startActivity(final Context context, Intent intent,
									 String title) {

		// Any failure here, including a null intent or no matching activity, is only printed. The
		// caller gets no signal.
		try {
			if(!TextUtils.isEmpty(title)){
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				intent.putExtras(bundle);
			}
			// NEW_TASK lets a non-Activity context start the activity. CLEAR_TOP drops activities
			// above an existing instance.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 跳转到外部Activity
	 * 
	 * @param context
	 *            上下文
	 * @param intent
	 *            Intent
	 * 
	 */
	public static void startExternalActivity(Context context, Intent intent) {

		// A null context returns silently. Unlike startActivity, no CLEAR_TOP flag is added.
		if (context == null) {
			return;
		}

		try {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

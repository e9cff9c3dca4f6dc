/*
 * Sets up the short-message engine: `register` initialises the base engine, records a storage path
 * and a device ID, then runs the rest on a background task. That task makes sure seven data files
 * exist under the path, extracting them from the bundled "sms.zip" asset if not. After an
 * extraction it loads a plugin jar through `AlgorithmProxy`, then registers a connectivity-change
 * receiver. `getPath` and `getIMEI` return null until `register` has run.
 */
package com.velroto.smartsms;

import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;

import com.velroto.BaseEngine;
import com.velroto.log.Logger;
import com.velroto.smartsms.bridge.AlgorithmProxy;
import com.velroto.smartsms.upgrade.NetworkReceiver;
import com.velroto.smartsms.util.CacheUtil;
import com.velroto.sdk.smartsms.util.FileUtils;
import com.velroto.smartsms.util.SharedPreferencesUtil;
import com.velroto.smartsms.util.SystemUtils;
import com.velroto.smartsms.util.ZipUtils;

import java.io.File;

public final class SmartSmsEngine extends BaseEngine {

	private static final String TAG = "SmartSmsEngine";

	/**
	 * Always ends with "/smartsms/", which the plain string join with "sms.zip" relies on.
	 */
	private static String sPath;
	private static String sIMEI;

	/**
	 * 注册
	 *
	 * @param context
	 */
	public synchronized static void register(final Context context) {

		registerBase(context);

		sPath = CacheUtil.getExternalFilesDir(context).getPath()+"/smartsms/";

		sIMEI = SystemUtils.getIMEI(context);

		// Extraction and plugin loading run off the calling thread, so `register` returns before
		// the data files are ready.
		AsyncTask<Void, Object, Boolean> aTask = new AsyncTask<Void, Object, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... aDummy) {
				boolean first = initializeData(context);
				// The receiver is registered only after `initializeData` returns, whether or not
				// extraction succeeded.
				registerReceiver(context);
				return first;
			}

			@Override
			protected void onPostExecute(Boolean aObj) {
			}
		};

		aTask.execute();
	}

	private static void registerReceiver(Context aContext){
		NetworkReceiver aReceiver = new NetworkReceiver();

		IntentFilter aFilter = new IntentFilter();
		aFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		aContext.registerReceiver(aReceiver, aFilter);
	}

	/**
	 * 获取存储路径
	 *
	 * @return
	 */
	public static String getPath() {
		return sPath;
	}

	public static String getIMEI() {
		return sIMEI;
	}

	private static boolean initializeData(Context context) {
		SharedPreferencesUtil aPreferencesUtil = SharedPreferencesUtil
				.newInstance(context);
		// Extraction runs if the flag is unset or any one of the seven files is missing.
		if (!aPreferencesUtil.getBoolean("smsinitOffline", false)
				|| !new File(sPath, "standar_menu_id.dat").exists()
				|| !new File(sPath, "standar_menu.dat").exists()
				|| !new File(sPath, "sms_tpl_id.dat").exists()
				|| !new File(sPath, "sms_tpl.dat").exists()
				|| !new File(sPath, "d0_it.dat").exists()
				|| !new File(sPath, "d0.dat").exists()
				|| !new File(sPath, "version").exists()) {

			// The flag is set before the copy, so a failed copy or unzip still leaves it set;
			// extraction then reruns only while a file is missing.
			aPreferencesUtil.putBoolean("smsinitOffline", true);

			boolean copy = FileUtils
					.copyAssetsFile(context, "sms.zip", new File(sPath));
			Logger.d(TAG, "copy success:" + copy);

			if (copy) {
				// Any existing plugin jar is deleted first, so the copy from the archive replaces
				// it.
				File aFile = new File(sPath, "sms_plugin.jar");
				if (aFile.exists())
					aFile.delete();
				aFile = new File(sPath, "sms.zip");
				try {
					ZipUtils.unZipFile(sPath + "sms.zip", sPath);
					// The archive is deleted only after a successful unzip.
					aFile.delete();
					Logger.i(TAG, "解压缩文件成功...");

					AlgorithmProxy aAlgorithm = new AlgorithmProxy(new File(sPath),
							"sms_tpl_id.dat",
							"sms_tpl_sign.dat",
							"sms_tpl.dat");
					aAlgorithm.load(context, new File(sPath, "sms_plugin.jar"), false);

					return true;

				} catch (Exception ex) {
					// A failed unzip or load falls through to return false.
					ex.printStackTrace();
				}
			}

			ClassLoader.getSystemClassLoader();
		}

		return false;
	}


}

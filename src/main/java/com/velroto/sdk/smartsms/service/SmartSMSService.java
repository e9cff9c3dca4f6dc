/*
 * Checks a server for newer versions of locally stored SMS data sets (standard menu, content
 * templates, a plugin jar and a sign/hotline file) and applies what gets downloaded.
 * onStartCommand goes on only when a network is present and Wi-Fi data is enabled; it then
 * registers a receiver for download-success broadcasts and queues four checks on a shared
 * short-task pool. Each check reads the local version, asks getUpdateInfo for the server's, keeps
 * the server version in a field and calls downLoadFile with a file name that matches one of the
 * receiver's "download.success." actions. The receiver merges deltas, reloads the plugin or
 * rebuilds the hotline table using those fields, so a check has to run before its broadcast is
 * handled. Status codes go to a Handler that only logs.
 */
package com.velroto.sdk.smartsms.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.velroto.sdk.smartsms.api.WriteApi;
import com.velroto.sdk.smartsms.api.impl.ReadApiImpl;
import com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.sdk.smartsms.api.impl.WriteApiImpl;
import com.velroto.sdk.smartsms.bean.PackageInfo;
import com.velroto.sdk.smartsms.biz.LogicBizFactory;
import com.velroto.sdk.smartsms.bridge.AlgorithmProxy;
import com.velroto.android.common.http.NetUtils;
import com.velroto.sdk.smartsms.pool.ThreadManager;
import com.velroto.sdk.smartsms.util.Constants;
import com.velroto.sdk.smartsms.util.DatabaseUtil;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.utils.AppConfig;

import java.io.File;
import java.io.IOException;

import tmsdk.common.creator.ManagerCreatorC;
import tmsdk.common.module.update.CheckResult;
import tmsdk.common.module.update.ICheckListener;
import tmsdk.common.module.update.IUpdateListener;
import tmsdk.common.module.update.UpdateInfo;
import tmsdk.common.module.update.UpdateManager;

public class SmartSMSService extends Service
{

	private static final String TAG = SmartSMSService.class.getSimpleName();
	private SharedPreferencesUtility sp;
	/**
	 * Every data, delta and plugin file below is looked up in this one directory.
	 */
	private String dirPath = AppConfig.BASE_PATH + Constants.DIR_PATH;
	/**
	 * The three version fields hold server versions: the checks write them on pool threads and the
	 * receiver reads them on the main thread. Each stays null until its check gets a reply.
	 */
	private String version_content;
	private String version_plugin;
	private String version_service;
	private WriteApi writeApi = new WriteApiImpl();
	private SmartSMSApiImpl velrotoSmsApiImpl;
	private UpdateManager mUpdateManager;
	private static final int MSG_HIDE_CHECK_PROGRESS = 0;
	private static final int MSG_HIDE_UPDATE_PROGRESS = 1;
	private static final int MSG_UPDATE_PROGRESS = 2;
	private CheckResult mCheckResults;
	/**
	 * Built without a Looper argument, so it runs on the looper of the thread that creates the
	 * service. Codes 100 to 700 are local status codes that only pick a log line, and 300 is sent
	 * for both full content and plugin downloads.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			case MSG_HIDE_UPDATE_PROGRESS:
				Logger.w(TAG, "tms库更新成功");
				break;
			case MSG_UPDATE_PROGRESS:
				Logger.w(TAG, "tms库正在更新");
				break;
			case 200:
				Logger.d(TAG, "内容识别更新到版本" + version_content);
				break;
			case 100:
				Logger.d(TAG, "标准化菜单增量更新到版本" + version_service);
				break;
			case 300:
				Logger.d(TAG, "内容解析包全量更新到版本" + version_content);
				break;
			case 700:
				Logger.d(TAG, "标准化菜单全量更新到版本" + version_service);
				break;
			case 600:
				Logger.d(TAG, "内容解析包已是最新版本");
				break;
			case 500:
				Logger.d(TAG, "内容识别已是最新版本");
				break;
			case 400:
				Logger.d(TAG, "标准化菜单已是最新版本");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each action is "download.success." followed by a file name passed to downLoadFile, so one
	 * handler branch pairs with each requested download.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.i(TAG, "更新receiver" + dirPath);
			if (intent.getAction().equals("download.success.patch_service.zip"))
			{
				// The service delta is merged only if standar.dat exists and CheckUpdate has
				// already filled version_service; append writes that version into the three
				// standard-menu files.
				if (new File(dirPath, "/standar.dat").exists())
				{
					String content = writeApi.readDeltaData(new File(dirPath + "/standar.dat"));
					Logger.i(TAG, "delta update content=" + content);
					if (!TextUtils.isEmpty(version_service) && !TextUtils.isEmpty(content))
					{
						boolean flag = writeApi.append(Integer.parseInt(version_service), content,
								new File(dirPath), "standar_menu_id.dat", "standar_menu_sign.dat",
								"standar_menu.dat");
						if (flag)
						{
							// The delta file is deleted only after a successful append, so a later
							// broadcast finds no file and does not merge it twice.
							File file = new File(dirPath, "/standar.dat");
							Logger.i(TAG, "update sucess");
							if (file.exists())
							{
								file.delete();
								Logger.i(TAG, "delete sucess");
							}
							handler.sendEmptyMessage(100);
						}
					}
				}
			} else if (intent.getAction().equals("download.success.patch_content.zip"))
			{

				if (new File(dirPath, "/content_patch.dat").exists())
				{
					String content = writeApi.readDeltaData(new File(dirPath + "/content_patch.dat"));
					Logger.i(TAG, "delta update content=" + content);
					if (!TextUtils.isEmpty(version_content) && !TextUtils.isEmpty(content))
					{
						boolean flag = writeApi.append(Integer.parseInt(version_content), content,
								new File(dirPath), "sms_tpl_id.dat", "sms_tpl_sign.dat",
								"sms_tpl.dat");
						if (flag)
						{
							File file = new File(dirPath, "/content_patch.dat");
							Logger.i(TAG, "update sucess");

							handler.sendEmptyMessage(200);
							if (file.exists())
							{
								file.delete();
								Logger.i(TAG, "delete sucess");
							}
						}
					}
				}
			} else if (intent.getAction().equals("download.success.file.zip"))
			{

				handler.sendEmptyMessage(300);
				// If the plugin check never set version_plugin, nothing is saved and the jar is
				// not reloaded, even though code 300 was already logged.
				if (version_plugin != null)
				{
					// Saving the version first means the next CheckPluginUpdate sends it as the
					// current version.
					sp.putString("sms_plugin_version", version_plugin);
					AlgorithmProxy algorithmProxy = new AlgorithmProxy(new File(dirPath), "sms_tpl_id.dat",
							"sms_tpl_sign.dat", "sms_tpl.dat");
					algorithmProxy.reload(context, new File(dirPath, "sms_plugin.jar"));
				}

			} else if (intent.getAction().equals("download.success.signhotline.zip"))
			{
				// The table is emptied before initSignHotline so the rebuild starts from no rows.
				DatabaseUtil util = new DatabaseUtil(context);
				util.DeleteAll();
				velrotoSmsApiImpl.initSignHotline();
			} else if (intent.getAction().equals("download.success.sms.zip"))
			{
				handler.sendEmptyMessage(700);
			} else if (intent.getAction().equals("download.success.content.zip"))
			{
				handler.sendEmptyMessage(300);
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		Logger.i(TAG, "onCreate");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.i(TAG, "onStartCommand");
		velrotoSmsApiImpl = new SmartSMSApiImpl(getApplicationContext());
		// The early returns leave the receiver unregistered and sp null, and onDestroy allows for
		// both.
		if (!NetUtils.hasNetwork(this))
		{
			return START_STICKY;
		}
		if (!NetUtils.isWifiDataEnable(this))
		{
			return START_STICKY;
		} else
		{
			sp = LogicBizFactory.createSharedPreferencesUtility(getApplicationContext());
			IntentFilter filter = new IntentFilter();
			filter.addAction("download.success.patch_service.zip");
			filter.addAction("download.success.sms.zip");
			filter.addAction("download.success.patch_content.zip");
			filter.addAction("download.success.content.zip");
			filter.addAction("download.success.file.zip");
			filter.addAction("download.success.signhotline.zip");
			// Registered before the checks start, so a download that finishes quickly still
			// reaches the receiver. RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps.
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			Logger.i(TAG, "开始更新***************************");
			CheckStandarUpdate();
			CheckContentUpdate();
			CheckPluginUpdate();
			CheckHotLineUpdate();
		}
		return START_STICKY;
	}

	/**
	 * indexName, name and dataName must all exist in dirPath. allName is the full-download file
	 * name and patchName the delta one, and both must match receiver actions.
	 */
	private void CheckUpdate(String type_url, final String indexName, final String name, final String dataName,
			String allName, String patchName) {
		if (!(new File(dirPath, indexName)).exists())
		{
			Logger.e(TAG, "indexFile file not exists:" + new File(dirPath, indexName).getAbsolutePath());
			return;
		}
		if (!(new File(dirPath, name)).exists())
		{
			Logger.e(TAG, "nameIndexFile not exists:" + new File(dirPath, name).getAbsolutePath());

			return;
		}
		if (!(new File(dirPath, dataName)).exists())
		{
			Logger.e(TAG, "dataFile file not exists:" + new File(dirPath, dataName).getAbsolutePath());
			return;
		}
		// If getVersion throws, version stays 0, so the version < 1 check also covers a failed
		// read.
		int version = 0;
		ReadApiImpl readApi = new ReadApiImpl(new File(dirPath), indexName, name, dataName);
		try {
			version = readApi.getVersion(new File(dirPath, dataName));
			Logger.i(TAG, allName + "version=" + version);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (version < 1)
		{
			Logger.w(TAG, "get version fail,version=" + version);
			return;
		}
		PackageInfo updateInfo = velrotoSmsApiImpl.getUpdateInfo(String.valueOf(version), type_url);
		Logger.i(TAG, type_url);

		if (updateInfo != null)
		{
			Logger.i(TAG, updateInfo.toString());
			// Only the standard-menu call (allName "sms.zip") stores into version_service;
			// otherwise the server version goes to version_content. Version strings must parse as
			// decimal integers.
			if (updateInfo.getVersion() != null && allName.equals("sms.zip"))
			{
				version_service = updateInfo.getVersion();

				if (version_service != null && version == Integer.parseInt(version_service))
				{
					handler.sendEmptyMessage(400);
				}
			} else
			{
				version_content = updateInfo.getVersion();
				if (version_content != null && version == Integer.parseInt(version_content))
				{
					handler.sendEmptyMessage(500);
				}
			}
		}
		// Example: local 12, server 15, total 8000, patch URL present gives the patch file. Local
		// 12 and server 20 gives a full download, since 8 is more than 5. So does any total above
		// 10000.
		if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getVersion())
				&& Integer.parseInt(updateInfo.getVersion()) > version)
		{
			// small totals a few versions behind are patched, anything else is downloaded in full
			if ((Integer.parseInt(updateInfo.getTotal()) <= 10000)
					&& (Integer.parseInt(updateInfo.getVersion()) - version <= 5)
					&& !TextUtils.isEmpty(updateInfo.getPatch_url()))
			{
				Logger.w(TAG, "downLoad patch url = " + updateInfo.getPatch_url());
				velrotoSmsApiImpl.downLoadFile(updateInfo.getPatch_url(), Constants.DIR_PATH, patchName);
			} else
			{
				Logger.w(TAG, "downLoad full url = " + updateInfo.getFull_url());
				velrotoSmsApiImpl.downLoadFile(updateInfo.getFull_url(), Constants.DIR_PATH, allName);
			}
		}
	}

	/**
	 * Standard-menu data; its downloads come back as the patch_service.zip or sms.zip actions.
	 */
	private void CheckStandarUpdate() {
		ThreadManager.getInstance().getShortPool().execute(new Runnable() {
			public void run() {
				CheckUpdate("https://api.sms-update.example/smartmessage/v2/update/services/", "standar_menu_id.dat",
						"standar_menu_sign.dat", "standar_menu.dat", "sms.zip", "patch_service.zip");
			}
		});
	}

	private void CheckContentUpdate() {

		ThreadManager.getInstance().getShortPool().execute(new Runnable() {
			public void run() {
				Logger.i(TAG, "checkcontent");
				CheckUpdate("https://api.sms-update.example/smartmessage/v2/update/content/", "sms_tpl_id.dat",
						"sms_tpl_sign.dat", "sms_tpl.dat", "content.zip", "patch_content.zip");
			}
		});

	}

	private void CheckPluginUpdate() {
		ThreadManager.getInstance().getShortPool().execute(new Runnable() {
			public void run() {
				// The stored plugin version is compared as a string, not a number, and a fixed
				// default stands in before any version is saved.
				final String plugin_version = sp.getString("sms_plugin_version", "ed8adcac8d8aab1fa57f3c99f4de47b7");
				Logger.i(TAG, "plugin_version=" + plugin_version);
				PackageInfo updateInfo = velrotoSmsApiImpl.getUpdateInfo(plugin_version,
						"https://api.sms-update.example/smartmessage/v2/update/file/");

				if (updateInfo != null && updateInfo.getVersion() != null
						&& updateInfo.getVersion().equals(plugin_version))
				{
					// version_plugin is set even when nothing needs downloading.
					version_plugin = updateInfo.getVersion();

					handler.sendEmptyMessage(600);
				}
				// Any differing non-empty version triggers a full download, because the plugin has
				// no patch path.
				if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getVersion())
						&& !updateInfo.getVersion().equals(plugin_version))
				{
					Logger.w(TAG, "downLoad plugin url = " + updateInfo.getFull_url());
					version_plugin = (updateInfo.getVersion() == null ? "" : updateInfo.getVersion());
					velrotoSmsApiImpl.downLoadFile(updateInfo.getFull_url(), Constants.DIR_PATH, "file.zip");
				}
			}
		});
	}

	/**
	 * Runs the check on a new thread. When it finishes, the listener stores the result in
	 * mCheckResults and calls TmsUpdate, so TmsUpdate sees the newest result.
	 */
	public void CheckTmsUpdate() {
		mUpdateManager = ManagerCreatorC.getManager(UpdateManager.class);
		new Thread(new Runnable() {

			@Override
			public void run() {
				mUpdateManager.check(4L,
						new ICheckListener() {

							@Override
							public void onCheckEvent(int what) {
							}

							@Override
							public void onCheckStarted() {
							}

							@Override
							public void onCheckFinished(CheckResult result) {
								mCheckResults = result;
								Logger.w(TAG, "tms库检测版本");
								TmsUpdate();
							}

							@Override
							public void onCheckCanceled() {
							}
						});
			}
		}).start();
	}

	/**
	 * Does nothing unless the last check returned at least one update entry.
	 */
	public void TmsUpdate() {
		if (mCheckResults != null && mCheckResults.mUpdateInfoList != null && mCheckResults.mUpdateInfoList.size() > 0)
		{
			Logger.w(TAG, "短信拦截" + mCheckResults.mUpdateInfoList.size() + "---Message---" + mCheckResults.mMessage
					+ "---title---" + mCheckResults.mTitle + "---describeContents---"
					+ mCheckResults.describeContents() + "---hashCode---" + mCheckResults.hashCode());
			if (mCheckResults == null)
			{
				return;
			}
			mUpdateManager.update(mCheckResults.mUpdateInfoList, new IUpdateListener() {

				@Override
				public void onUpdateFinished() {

				}

				@Override
				public void onUpdateEvent(UpdateInfo updateInfo, int event) {
				}

				@Override
				public void onUpdateCanceled() {
				}

				@Override
				public void onProgressChanged(UpdateInfo updateInfo, int progress) {
					// Progress goes to the handler with the UpdateInfo in obj and the progress
					// value in arg1.
					Message msg = Message.obtain(handler, MSG_UPDATE_PROGRESS);
					msg.obj = updateInfo;
					msg.arg1 = progress;
					msg.sendToTarget();
				}

				@Override
				public void onUpdateStarted() {
				}
			});

			// Sent as soon as update() returns, not from onUpdateFinished.
			handler.sendEmptyMessage(MSG_HIDE_UPDATE_PROGRESS);
		}
	}

	@Override
	public void onDestroy() {
		if (sp != null)
		{
			sp.putBoolean("isSmsUpdate", false);
		}
		Logger.w(TAG, "isSmsUpdate seting false");
		if (receiver != null)
		{
			// The receiver may never have been registered when onStartCommand returned early, and
			// unregisterReceiver throws IllegalArgumentException for an unregistered receiver.
			try {
				unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * The existence check runs on the calling thread, and only then is the network work queued on
	 * the pool.
	 */
	private void CheckHotLineUpdate() {
		if (!(new File(dirPath, "sign_hotline.dat")).exists())
		{
			Logger.e(TAG, "Sign_Hotline file not exists:" + new File(dirPath, "sign_hotline.dat").getAbsolutePath());
			return;
		}
		ThreadManager.getInstance().getShortPool().execute(new Runnable() {

			@Override
			public void run() {
				String indexName = "standar_menu_id.dat";
				String name = "standar_menu_sign.dat";
				String dataName = "standar_menu.dat";
				String fullName = "signhotline.zip";
				int version = 0;
				// The reader is built over the standard-menu file names, but the version comes
				// from sign_hotline.dat itself.
				ReadApiImpl readapi = new ReadApiImpl(new File(dirPath), indexName, name, dataName);
				try {
					version = readapi.getVersion(new File(dirPath, "sign_hotline.dat"));
					Logger.i(TAG, "HotLineVersion=" + version);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (version < 1)
				{
					Logger.w(TAG, "get version fail,version=" + version);
					return;
				}
				PackageInfo updateInfo = velrotoSmsApiImpl.getUpdateInfo(String.valueOf(version),
						"https://api.sms-update.example/smartmessage/v2/update/signhotline/");
				// Hotline data is only ever downloaded in full; the signhotline.zip broadcast then
				// clears and rebuilds the table.
				if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getVersion())
						&& Integer.parseInt(updateInfo.getVersion()) > version)
				{
					velrotoSmsApiImpl.downLoadFile(updateInfo.getFull_url(), Constants.DIR_PATH, fullName);
					Logger.w(TAG, "HotLine version=" + version + "*********HotLine  New Version="
							+ updateInfo.getVersion());
				}
			}
		});
	}
}

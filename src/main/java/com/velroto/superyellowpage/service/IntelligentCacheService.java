/*
 * A background service that, each time it is started, queues three independent jobs on a shared
 * long-running thread pool. The jobs upload crash log files from external storage, send each
 * phone-number tag the DAO lists as not uploaded, and check for and download offline data
 * packages. onCreate must run first, because it builds the decoder API, preference store, tag DAO
 * and upload URL that these jobs read. Successful crash uploads and package downloads record
 * timestamps in the shared preferences, and the jobs may finish in any order.
 */
package com.velroto.superyellowpage.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.LocationApi;
import com.velroto.superyellowpage.PkgDecoderApi;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.TagDaoBiz;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.OfflinePkgInfos;
import com.velroto.superyellowpage.modelbean.TagTelephone;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.CrashHandler;
import com.velroto.superyellowpage.utils.MultipartUtility;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentCacheService extends Service {

	private SharedPreferences sp;
	protected static final String TAG = IntelligentCacheService.class
			.getSimpleName();
	private TagDaoBiz mMarkDaoBiz = null;
	private Handler mHandler = new Handler();
	private LocationApi locationApi;
	private static final String SHAREPREFERENCE_NAME = "super_yellowpage";
	/**
	 * Two days in milliseconds: 86,400,000 per day × 2 = 172,800,000.
	 */
	private static final long WAIT_TIME_MILLIS = 86400000L * 2;
	private static final String TIME_TAG = "statistic_time";
	private static final String CHARSET = "utf-8";
	private static final String CRASH_TIME = "crash_log_time";
	private String mDestUrl = null;
	private PkgDecoderApi pkgDecoderApi;

	
	@Override
	public void onCreate() {
		super.onCreate();
		pkgDecoderApi = VelrotoApiFactory.createFileDecoderApi(IntelligentCacheService.this);
		Logger.i(TAG, "onCreate");
		sp = getSharedPreferences(SHAREPREFERENCE_NAME, Service.MODE_PRIVATE);
		mMarkDaoBiz = DAOBizFactory.createMarkDaoBiz(IntelligentCacheService.this);
		// Endpoint that processCrashLog passes to every crash upload.
		mDestUrl = "https://apis.service.example/errorlog/index.php";
		Logger.i(TAG, "url="+mDestUrl);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Every start queues all three jobs again without waiting for them, then returns the default
	 * start mode.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		processCrashLog();
		uploadMarkData();
		updateOfflineData();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns the .log entries of the crash report directory. It returns null if external storage
	 * is not mounted, or if the directory is missing or empty. The array is sized to all entries,
	 * so non-.log entries leave null slots at the end. For example, three entries with one .log
	 * file give [log, null, null], so callers must skip nulls.
	 */
	private File[] hasNonUploadedCrashLog(){
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (!sdCardExist)
			return null;
		File file = new File(Environment.getExternalStorageDirectory() + "/.VelrotoPageCrashReport");
		if ((file.listFiles() != null) && (file.listFiles().length != 0)){
			File [] fs;
			fs = new File[file.listFiles().length];
			int index = 0;
			for (File f : file.listFiles()) {
				if (f.getName().endsWith(".log")) {
					fs[index++] = f;
				}
			}
			return (fs.length != 0)?fs:null;
		}
		return null;
	}
	
	/**
	 * Sends one log file as a multipart form together with the API key, stored auth_id (empty if
	 * unset), device id, version and device name. It returns true only when the reply reports
	 * status "0". It returns false if storage is unmounted, the status differs, or an I/O or JSON
	 * error occurs.
	 */
	private boolean uploadCrashInfo(File file, String destUrl) {
		SharedPreferencesUtility mPrefs = LogicBizFactory.init()
				.createSharedPreferencesUtility(getApplicationContext());

		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (!sdCardExist)
			return false;
		try {
			MultipartUtility multipart = new MultipartUtility(destUrl, CHARSET);

			multipart.addHeaderField("User-Agent", "Mozilla/5.0");
			multipart.addHeaderField("Test-Header", "Header-Value");

			multipart.addFormField("APIKey", Constant.API_KEY);
			multipart.addFormField("auth_id",
					(mPrefs.getString("auth_id", "")));
			multipart.addFormField("uid", (Constant.GLOBLE_DEVICE_ID));
			multipart.addFormField("android_version",
					(CrashHandler.mVersionName));
			multipart.addFormField("device_name",
					(CrashHandler.mDeviceName));
			multipart.addFormField("sdk_version",
					("1.1"));

			multipart.addFilePart("file", file);

			List<String> li = multipart.finish();
			// Only the first response line is parsed. A line that is not a JSON object with a
			// "status" key raises JSONException, and the method returns false.
			JSONObject jsonstatus = new JSONObject(li.get(0));
			String status = jsonstatus.getString("status");

			Logger.i(TAG, li.toString());
			if ("0".equals(status)) {
				// The file is deleted only after a successful reply, so logs that failed stay on
				// disk and are retried on the next start.
				file.delete();
				sp.edit().putLong(CRASH_TIME, System.currentTimeMillis())
				.commit();
				return true;
			} else {
				Logger.i(TAG, li.toString());
				return false;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private void processCrashLog() {
		ThreadManager.getInstance().getLongPool().execute(new Runnable() {

			@Override
			public void run() {
				File[] fs = hasNonUploadedCrashLog();
				if(fs != null){
					for(File f:fs){
						// Skips the null slots left by hasNonUploadedCrashLog and files that were
						// removed since the directory was listed.
						if(f != null && f.exists()){
							uploadCrashInfo(f, mDestUrl);
						}
					}
				}
			}
		});
	}

	private void uploadMarkData() {
		ThreadManager.getInstance().getLongPool().execute(new Runnable() {
			@Override
			public void run() {
				List<TagTelephone> tagTelephones = null;
				tagTelephones = mMarkDaoBiz.getNonUploadedTels();
				// Each entry's number and tag go through a freshly created recognition-tag API,
				// and its result is not checked here.
				for (TagTelephone tagTelephone : tagTelephones) {
					VelrotoApiFactory.createRecognitionTagApi(getApplicationContext())
							.tagTelNumber(tagTelephone.getNumber(),
									tagTelephone.getMarkTag());
				}
			}
		});
	}
	
	private void updateOfflineData() {
		ThreadManager.getInstance().getLongPool().execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					OfflinePkgInfos grepPkgs = pkgDecoderApi.newCheckPkgUpdate(IntelligentCacheService.this);
					// A download starts only when update info exists and Wi-Fi data is enabled.
					// The timestamp is written before the download begins, so it records the
					// attempt even if the download later fails.
					if(grepPkgs != null && NetUtils.isWifiDataEnable(IntelligentCacheService.this)){
						sp.edit().putLong(TIME_TAG, System.currentTimeMillis()).commit();
						VelrotoApiFactory.createFileDecoderApi(IntelligentCacheService.this)
								.newDownloadPkg(IntelligentCacheService.this, grepPkgs);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


}

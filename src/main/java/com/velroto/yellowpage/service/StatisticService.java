/*
 * Background service that uploads stored usage events on a schedule. Each start runs
 * onStartCommand, which checks the network and the last upload time kept in preferences. It then
 * either hands all records to an UploadTask on the shared thread pool or sets an AlarmManager
 * alarm that starts this same service again. encodeActions turns the records into a JSON array,
 * then gzips and Base64-encodes it for the "act" parameter.
 */
package com.velroto.yellowpage.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.entity.UsageData;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CipherUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.PhoneUtils;

import java.util.HashMap;
import java.util.List;


public class StatisticService extends Service{
	
	protected static final String TAG = StatisticService.class.getSimpleName();
	/**
	 * Twelve hours in milliseconds: 12*60*60*1000 = 43,200,000.
	 */
	static final long UPLOAD_INTERVAL = 12 * 60 * 60 * 1000;
	/**
	 * Two hours in milliseconds: 7,200,000.
	 */
	static final long RETRY_INTERVAL = 2 * 60 * 60 * 1000;
	static final String STATISTIC_TIME_KEY = "statistic_time";
	
	private PendingIntent pendingIntent;
	private AlarmManager alarmManager;
	ApplicationContext appContext ;

 
	Handler handler = new StatisticHandler(this);
	
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	public void onCreate(){
		super.onCreate();
		
		appContext = ApplicationContext.getInstance();
		
		// The alarm's PendingIntent targets this service, so when it fires, onStartCommand runs
		// again.
		this.pendingIntent = PendingIntent.getService(this, 0,
                new Intent(this, StatisticService.class), PendingIntent.FLAG_IMMUTABLE);
		this.alarmManager = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
	}
	
	// restarts itself when destroyed
	public void onDestroy(){
		Intent intent = new Intent();
        intent.setClass(this, StatisticService.class);
        this.startService(intent); 
		super.onDestroy();
	}
	
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.e(TAG, "onStartCommand");
        
		// Without a network, no upload is tried, and the next check is set two hours out.
		if(!NetUtil.hasNetwork(getApplicationContext())){
			this.setAlarm(RETRY_INTERVAL);
		} else {
			long statisticTime = appContext.preferences.getLong(STATISTIC_TIME_KEY, 0L);
			long currentTime = System.currentTimeMillis();
			// With the default of 0, the first check always proceeds. A stored time under twelve
			// hours old skips the upload and sets no new alarm here.
			if(currentTime - statisticTime < UPLOAD_INTERVAL){
				LogUtil.i(TAG, "repeat upload");
			} else {
				List dataList = appContext.usageDataDao.getAll();
				// With nothing to send, the service only sets the next check twelve hours out.
				if(null != dataList && dataList.size() > 0){
					this.upload(dataList);
				} else{
					this.setAlarm(UPLOAD_INTERVAL);
				}
			}
		}
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
	}
	
    void setAlarm(long time){
    	LogUtil.e(TAG, "setAlarm time=" + time);
    	// RTC_WAKEUP uses wall-clock time and can wake the device. Reusing the same PendingIntent
    	// replaces any earlier pending alarm.
    	this.alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
    			+ time, pendingIntent);
    }
	
	private void upload(List dataList){
		UploadTask uploadTask = new UploadTask(this, dataList);
		ThreadPoolManager.getInstance().execute(uploadTask);
    }
	
	/**
	 * "act" holds the encoded events and is null when the list is empty.
	 */
	HashMap buildParams(List dataList){
		HashMap params = new HashMap();
		params.put("app", AppConfig.appName);
		params.put("ver", PhoneUtils.getAppVersionName(getApplicationContext()));
		params.put("uid", AppConfig.uid);
		params.put("sys", "a");
		params.put("act", encodeActions(dataList));
		return params;
	}
	
	static String encodeActions(List dataList) {
		if ((dataList == null) || (dataList.size() == 0)) {
			return null;
		}

		StringBuffer json = new StringBuffer();
		json.append("[");
		for (int i = 0; (dataList != null) && (i < dataList.size()); i++) {
			UsageData data = (UsageData)dataList.get(i);

			// Each record becomes {"t":..,"e":..,"d":..} with the values inserted as is. Two
			// records give [{...},{...}], because the comma goes only between items.
			json.append("{\"t\":\"").append(data.getDateTime()).append("\",\"e\":\"").append(data.getEventId()).append("\",\"d\":\"").append(data.getData()).append("\"}");

			if (i != dataList.size() - 1) {
				json.append(",");
			}
		}
		json.append("]");
		LogUtil.i(TAG, "op=" + json.toString());

		// The JSON text is compressed and Base64-encoded before it goes into the request.
		return CipherUtil.gzipBase64(json.toString());
	}

	private void uploadAll() {
		UploadAllTask uploadAllTask = new UploadAllTask(this);
		ThreadPoolManager.getInstance().execute(uploadAllTask);
	}
}

/*
 * Supplies home-page data through three routes: a job-based fetch on the short pool, an online
 * fetch on the long pool, and a synchronous read of the cached c0.json in offlineDataDir. Each
 * local read first starts a city-list refresh and an online home request in the background. It
 * then parses the cached file and returns null when the file is absent or cannot be read or
 * parsed.
 */
package com.velroto.superyellowpage.biz.offlinefile;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.job.HomeDataJob;
import com.velroto.superyellowpage.job.OnlineHomeDataTask;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.parser.HomeParser;
import com.velroto.superyellowpage.utils.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;

public class HomeDataBizImpl implements HomeDataBiz {
	
	private static final String TAG = "HomeDataBizImpl";
	private Context context;
	
	
	
	public HomeDataBizImpl(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void getHomeData(RequestCallback<HomeEntity> callback,AsyncJobListener listener) {
		HomeDataJob job = new HomeDataJob(context,callback);
		job.addListener(listener);
		ThreadManager.getInstance().getShortPool().execute(job);
		
	}

	@Override
	public HomeEntity getLocalHomeData() {
		Logger.i(TAG, "requestLocalData");
		File file = new File(AppConfig.offlineDataDir + "c0.json");
		Logger.i(TAG, "file url = " + file);
		// The background refreshes start before the file check, so they run even when no cache
		// exists and null is returned.
		loadAsyncData();
		if(file.isFile() && file.exists()){
			return initOfflineData(file);
		}else{
			return null;
		}
	}
	
	/**
	 * 异步请求城市列表和在线的首页信息
	 */
	private void loadAsyncData() {
		LogicBizFactory.init().createCityDataBiz().requestCityList();
		requestOnlineHomeData(null);
	}
	private void loadAsyncData(RequestCallback<HomeEntity> callback) {
		LogicBizFactory.init().createCityDataBiz().requestCityList(); 
		requestOnlineHomeData(callback);
	}
	/**
	 * 解析离线首页信息文件内容封装到类中
	 * @param file
	 */
	private HomeEntity initOfflineData(File file) {
        try {  
			InputStreamReader isr = new InputStreamReader(new FileInputStream(file));  
			BufferedReader br = new BufferedReader(isr);  
			String homeEntityStr = br.readLine();
			HomeEntity homeEntity = null;
			if (homeEntityStr != null) {  
				Logger.i(TAG, "read cache file==" + homeEntityStr);
				if(!TextUtils.isEmpty(homeEntityStr)){
					HomeParser homeParser = new HomeParser();
					homeEntity = homeParser.parseHome(homeEntityStr);
				}
			}
			br.close();  
			return homeEntity;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}  
		return null;
	}
	
	/**
	 * 请求在线首页信息
	 */
	@Override
	public void requestOnlineHomeData(RequestCallback<HomeEntity> callback) {
		OnlineHomeDataTask task = new OnlineHomeDataTask(context,callback);
		// Runs on the long pool, separately from the short pool used by getHomeData.
		ThreadManager.getInstance().getLongPool().execute(task);
	}

	@Override
	public HomeEntity getLocalHomeData(RequestCallback<HomeEntity> callback) {
		Logger.i(TAG, "requestLocalData ");
		File file = new File(AppConfig.offlineDataDir + "c0.json");
		Logger.i(TAG, "file url = " + file);
		loadAsyncData(callback);
		if(file.isFile() && file.exists()){
			return initOfflineData(file);
		}else{
			return null;
		}
	}

}

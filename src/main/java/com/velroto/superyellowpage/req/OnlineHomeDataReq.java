/*
 * Fetches home-page category data from the server, caches large responses to disk, parses them
 * into a HomeEntity and reports the outcome through an AsyncDataCallback. run builds the request
 * URL from the saved auth id, device id, API key and app version. It attaches a cookie header,
 * performs a GET through NetUtils, and then parses the body. Results go only to the callback and
 * getHomeEntity, and observers are not notified.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.parser.HomeParser;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.FileUtil;
import com.velroto.superyellowpage.utils.Utils;

import java.util.HashMap;

/**
 * 在线首页数据加载
 * 
 */
public class OnlineHomeDataReq extends AsyncHttpRequest {

	private HomeEntity homeEntity;
	private AsyncDataCallback<HomeEntity> callback;

	public OnlineHomeDataReq(Context context,AsyncDataCallback<HomeEntity> callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		
		String authId = getAuthId();
		
		StringBuilder builder;

		// The debug flag selects the development host instead of the production one.
		if( !Constant.DEBUG_ENVIRONMENT_FOR_DATA_DEPART)
			builder = new StringBuilder("https://apis-android.yellowpage.example/"
					+ "category/");
		else
			builder = new StringBuilder("https://apis-dev.yellowpage.example/"
					+ "category/");
		
		// city_id is fixed at 0. When no auth id is stored, auth_id is sent with an empty value.
		String reqUrl =  builder.append("?city_id=").append( String.valueOf(0))
				.append("&uid=").append(Constant.GLOBLE_DEVICE_ID)
				.append("&apikey=").append(Constant.API_KEY)
				.append("&auth_id="+ authId)
				.append("&ver=").append(Utils.getAppVersionCode(context))
				.append("&v=2").toString();

		// The URL and headers must be set on this request before NetUtils.get, which takes the
		// request object itself.
		this.setReqUrl(reqUrl);
		HashMap<String, String> headers = new HashMap<String,String>();
		headers.put("Cookie", Utils.setCookie(context));
		this.setHeaders(headers);
		
		Log.i("OnlineHomeDataReq", "首页数据请求url：" + (reqUrl == null ? "无" : reqUrl));
		try {
			String responseStr = NetUtils.get(this);
			// A null or empty response is reported through requestFailed and leaves the entity unset.
			if (!TextUtils.isEmpty(responseStr)) {
				this.setResponseContent(responseStr);
				// Only responses longer than 100 characters are written to c0.json, so shorter
				// bodies are parsed but not cached.
				if(responseStr.length()>100)
					FileUtil.writeJsonStrToDisk(responseStr, Constant.APP_DB_PATH, "c0.json");
				HomeParser parser = new HomeParser();
				HomeEntity entity = (HomeEntity) parser.parseJSON(responseStr);
				this.setHomeEntity(entity);
				if (callback != null)
					callback.requestSuccess(entity);
				
			} else if (callback != null) {
				callback.requestFailed(new Exception("empty response"));
			}
		} catch (Exception e) {
			// Network and parse errors both reach requestFailed here. The stored entity keeps its
			// previous value, because parsing happens before setHomeEntity.
			if (callback != null)
				callback.requestFailed(e);
		}
	}

	public HomeEntity getHomeEntity() {
		return homeEntity;
	}

	public void setHomeEntity(HomeEntity homeEntity) {
		this.homeEntity = homeEntity;
	}
	
	/**
	 * 获取auth_id
	 */
	protected String getAuthId() {
		SharedPreferencesUtility mSpMgr = LogicBizFactory.init().createSharedPreferencesUtility(context);
		
		// Supplies an empty default for when no auth_id has been saved.
		String defaultValue = "";
		
		return mSpMgr.getString("auth_id", defaultValue);
	}
}

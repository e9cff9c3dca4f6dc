/*
 * Runs the first page of a merchant search for the city saved under the currentCityId preference,
 * using the offline data directory. It reports REQUEST_LOCAL_SUCCESS, or REQUEST_LOCAL_FAIL on a
 * caught network or JSON exception. The constructor's listener is passed through to
 * queryMerchants, and the returned entity is kept for getEntity.
 */
package com.velroto.superyellowpage.job;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class MerchantSearchRequest extends AsyncHttpRequest {

	private int cityId;

	private SharedPreferencesUtility prefs;
	/**
	 * Paging is fixed: the search starts at 0 and asks for 20 items.
	 */
	private int pageStart = 0;
	private int pageSize = 20;
	private SearchEntity entity = null;
	private AsyncJobListener listener;

	public MerchantSearchRequest(Context context, String reqUrl,
			AsyncJobListener listener) {
		super(context, reqUrl);
		this.listener = listener;
	}

	public SearchEntity getEntity() {
		return entity;
	}

	public void setEntity(SearchEntity entity) {
		this.entity = entity;
	}

	@Override
	public void run() {
		prefs = LogicBizFactory.init().createSharedPreferencesUtility(context);
		// A missing preference gives city 0, which is passed on as is.
		cityId = prefs.getInt("currentCityId", 0);
		try {
			entity = LogicBizFactory.init().createSearchBiz(context)
					.queryMerchants(listener, reqUrl, cityId, pageStart,pageSize, 0, 0,true, AppConfig.offlineDataDir);
			setEntity(entity);
			// Success is sent even when queryMerchants returns null, so observers must check
			// getEntity.
			this.notifyObserver(Constant.REQUEST_LOCAL_SUCCESS, this);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			this.notifyObserver(Constant.REQUEST_LOCAL_FAIL, this);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			this.notifyObserver(Constant.REQUEST_LOCAL_FAIL, this);
		} catch (JSONException e) {
			e.printStackTrace();
			this.notifyObserver(Constant.REQUEST_LOCAL_FAIL, this);
		} catch (IOException e) {
			e.printStackTrace();
			this.notifyObserver(Constant.REQUEST_LOCAL_FAIL, this);
		}
	}

}

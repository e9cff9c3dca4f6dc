/*
 * Loads a page of merchants for a category URL and the city saved in shared preferences, then
 * reports success or failure to observers. run reads currentCityId and hands the query to the
 * search biz with fixed paging and zero coordinates. It stores the returned SearchEntity and
 * notifies REQUEST_LOCAL_SUCCESS, after which getEntity returns it.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.utils.Constant;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class CategoryListReq extends AsyncHttpRequest {
	private  SharedPreferencesUtility spUtil ;
	private  int currentCityId; // 当前城市ID
	/**
	 * These are the paging offset and page size. Nothing shown changes them, so each run asks for
	 * the first 20 results.
	 */
	private  int step_index = 0;
	private  int step_size =  20;
	private  SearchEntity entity = null;
	private  AsyncJobListener listener;


	public CategoryListReq (Context mContext, String url, AsyncJobListener listener) {
		super(mContext, url); 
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
		spUtil = LogicBizFactory.init().createSharedPreferencesUtility(context);
		// Falls back to city id 0 when no city has been saved.
		currentCityId  = spUtil.getInt("currentCityId", 0);
		try {
			// This local variable hides the field of the same name. setEntity copies it into the
			// field so that getEntity sees it.
			SearchEntity entity = LogicBizFactory.init().createSearchBiz(context)
					.queryMerchants(listener, reqUrl, currentCityId, step_index, step_size, 0.0, 0.0, true,
							Constant.APP_DB_PATH);
			setEntity(entity);
			notifyObserver(Constant.REQUEST_LOCAL_SUCCESS, this);
		} catch (SocketTimeoutException e) {
			// All four caught exception types send the same REQUEST_LOCAL_FAIL code, so observers
			// cannot tell them apart. Other runtime exceptions are not caught here.
			e.printStackTrace();
			notifyObserver(Constant.REQUEST_LOCAL_FAIL, this);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			notifyObserver(Constant.REQUEST_LOCAL_FAIL, this);
		} catch (JSONException e) {
			e.printStackTrace();
			notifyObserver(Constant.REQUEST_LOCAL_FAIL, this);
		} catch (IOException e) {
			e.printStackTrace();
			notifyObserver(Constant.REQUEST_LOCAL_FAIL, this);
		}
	}

}

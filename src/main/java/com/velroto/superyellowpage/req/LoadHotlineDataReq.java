/*
 * Loads the merchant list for one category from the server through the search business object,
 * passing the request parameters, cache flag, category id and cache path unchanged. A result is
 * kept, and observers are told REQUEST_SERVER_SUCCESS, only when it holds at least one merchant.
 * No other outcome notifies anyone.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.utils.Constant;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * <p>向线上请求商家列表</p>
 */
public class LoadHotlineDataReq extends AsyncHttpRequest{

	public SearchEntity getSearchEntity() {
		return searchEntity;
	}


	public void setSearchEntity(SearchEntity searchEntity) {
		this.searchEntity = searchEntity;
	}

	private SearchEntity searchEntity;
	
	private Context context;
	
	private Map<String, String> requestParamMap;

	private boolean isCache = false;
	private String catId;
	private String cachePath;

	/**
	 * The context given here fills this class's own context field, which is the one run passes to
	 * createSearchBiz.
	 */
	public LoadHotlineDataReq(Context context, Map<String, String> requestParamMap, boolean isCache, String catId, String cachePath) {
		this.context = context;
		this.requestParamMap = requestParamMap;
		this.isCache = isCache;
		this.catId = catId;
		this.cachePath = cachePath;
	}

	@Override
	public void run() {
		
		try {
			SearchEntity entity  = LogicBizFactory.init().createSearchBiz(context).loadOnlineFile(requestParamMap,isCache,catId,cachePath);
			// A null entity, a null list or an empty list falls through silently, and searchEntity
			// keeps its earlier value.
			if(entity != null && entity.merchantList!=null && entity.merchantList.size()!=0){
				// The entity is stored before notifying, so an observer reading getSearchEntity in
				// its callback sees the new result.
				setSearchEntity(entity);
				notifyObserver(Constant.REQUEST_SERVER_SUCCESS, this);
			}
		} catch (SocketTimeoutException e){
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}

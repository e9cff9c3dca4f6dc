/*
 * Runs a merchant search through the search biz with the given city, paging, coordinates, nearby
 * flag and directory. It stores the SearchEntity and notifies observers with a success, error or
 * timeout code. run wraps searchMerchants so that any exception it does not catch is recorded
 * through setExceptionMsg instead of being thrown.
 */
package com.velroto.superyellowpage.job;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.utils.Constant;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class SearchTask extends AsyncHttpRequest {

	private String url;
	private int cityId;
	private int start;
	private int size;
	private double lat;
	private double lng;
	private boolean nearby;
	private String dirPath;
	private SearchEntity searchEntity;
	/**
	 * This field hides any context inherited from AsyncHttpRequest. createSearchBiz uses only this
	 * one, which the constructor sets.
	 */
	private Context context;

	public SearchTask(String url, int cityId, int start, int size, double lat,
			double lng, boolean nearby, String dirPath, Context context) {
		super();
		this.url = url;
		this.cityId = cityId;
		this.start = start;
		this.size = size;
		this.lat = lat;
		this.lng = lng;
		this.nearby = nearby;
		this.dirPath = dirPath;
		this.context = context;
	}

	public SearchEntity getSearchEntity() {
		return searchEntity;
	}
	public void setSearchEntity(SearchEntity searchEntity) {
		this.searchEntity = searchEntity;
	}

	@Override
	public void run() {
		try {
			searchMerchants();
		} catch (Exception e) {
			e.printStackTrace();
			setExceptionMsg(e.toString());
		}
	}

	private void searchMerchants() {
		try {
			// queryMerchants gets null as its first argument; start and size are passed unchanged
			// as paging values.
			searchEntity = LogicBizFactory.init().createSearchBiz(context)
					.queryMerchants(null, url, cityId, start, size, lat, lng,
							nearby, dirPath);

			// A null result is reported as REQUEST_SERVER_ERROR, the same code used for protocol,
			// JSON and I/O failures.
			if (searchEntity != null) {
				this.setSearchEntity(searchEntity);
				notifyObserver(Constant.REQUEST_SERVER_SUCCESS, this);
			} else {
				notifyObserver(Constant.REQUEST_SERVER_ERROR, this);
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			notifyObserver(Constant.REQUEST_SERVER_TIMEOUT, this);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			notifyObserver(Constant.REQUEST_SERVER_ERROR, this);
		} catch (JSONException e) {
			e.printStackTrace();
			notifyObserver(Constant.REQUEST_SERVER_ERROR, this);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			notifyObserver(Constant.REQUEST_SERVER_TIMEOUT, this);
		} catch (IOException e) {
			e.printStackTrace();
			notifyObserver(Constant.REQUEST_SERVER_ERROR, this);
		}
	}

}

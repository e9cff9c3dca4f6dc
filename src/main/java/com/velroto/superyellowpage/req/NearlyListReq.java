/*
 * Fetches one page of merchants near a latitude and longitude in the current city, using the URL
 * given to the superclass constructor. A non-null result is stored and reported as
 * REQUEST_SERVER_SUCCESS. A null result, a JSON error and an IO error are each reported as
 * REQUEST_SERVER_TIMEOUT, so observers always get exactly one signal.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.utils.Constant;

import java.io.IOException;

import org.json.JSONException;

public class NearlyListReq extends AsyncHttpRequest {

	private SearchEntity mSearchEntity;

	// 当前城市id
	private int currentCityId;

	/**
	 * Offset of the first merchant to fetch, passed unchanged to queryMerchants alongside size.
	 */
	private int start;

	private int size;

	private double lat;

	private double lng;

	public SearchEntity getmSearchEntity() {
		return mSearchEntity;
	}

	public void setmSearchEntity(SearchEntity mSearchEntity) {
		this.mSearchEntity = mSearchEntity;
	}

	public NearlyListReq(Context context, String url, int currentCityId,
			int start, int size, double lat, double lng) {
		super(context, url);
		this.currentCityId = currentCityId;
		this.start = start;
		this.size = size;
		this.lat = lat;
		this.lng = lng;
	}

	@Override
	public void run() {
		try {
			SearchEntity entity = LogicBizFactory.init()
					.createSearchBiz(context)
					.queryMerchants(null,reqUrl, currentCityId, start, size, lat, lng,false,null);
			// A null entity is treated like a timeout.
			if (entity == null) {
				notifyObserver(Constant.REQUEST_SERVER_TIMEOUT,
						NearlyListReq.this);
			} else {
				setmSearchEntity(entity);
				notifyObserver(Constant.REQUEST_SERVER_SUCCESS, NearlyListReq.this);
			}

		} catch (JSONException e) {
			// Parse errors share the timeout code, so observers cannot tell them apart from
			// network failures.
			notifyObserver(Constant.REQUEST_SERVER_TIMEOUT,
					NearlyListReq.this);
		} catch (IOException e) {
			notifyObserver(Constant.REQUEST_SERVER_TIMEOUT,
					NearlyListReq.this);
		}
	}
}

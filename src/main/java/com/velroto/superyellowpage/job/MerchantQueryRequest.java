/*
 * Asks the search biz for one page of merchants in a city near a point. A non-null entity is
 * stored for getEntity and REQUEST_SERVER_SUCCESS is sent. A null result and each caught network
 * or JSON exception all send REQUEST_SERVER_TIMEOUT. reqUrl comes from the base request.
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
import org.json.JSONException;

public class MerchantQueryRequest extends AsyncHttpRequest {

	private double lng, lat;
	private int cityId;
	private int start, size;
	private SearchEntity entity;

	public SearchEntity getEntity() {
		return entity;
	}

	public void setEntity(SearchEntity entity) {
		this.entity = entity;
	}

	/**
	 * Coordinates arrive in lat, lng order. start and size pick the page window passed unchanged
	 * to queryMerchants.
	 */
	public MerchantQueryRequest(Context context, String reqUrl, int cityId,
			int start, int size, double lat, double lng) {
		super(context, reqUrl);
		this.cityId = cityId;
		this.start = start;
		this.size = size;

		this.lat = lat;
		this.lng = lng;
	}

	@Override
	public void run() {
		try {
			// Passes a null listener, false and a null directory, where MerchantSearchRequest
			// passes its listener, true and AppConfig.offlineDataDir.
			SearchEntity entity = LogicBizFactory.init().createSearchBiz(context)
					.queryMerchants(null, reqUrl, cityId,
					start, size, lat, lng, false,null);

			if (entity == null) {
				this.notifyObserver(Constant.REQUEST_SERVER_TIMEOUT, this);
			} else {
				this.setEntity(entity);
				this.notifyObserver(Constant.REQUEST_SERVER_SUCCESS, this);
			}
		}catch (SocketTimeoutException e) {
			this.notifyObserver(Constant.REQUEST_SERVER_TIMEOUT, this);
		} catch (ClientProtocolException e) {
			this.notifyObserver(Constant.REQUEST_SERVER_TIMEOUT, this);
		} catch (JSONException e) {
			this.notifyObserver(Constant.REQUEST_SERVER_TIMEOUT, this);
		} catch (IOException e) {
			this.notifyObserver(Constant.REQUEST_SERVER_TIMEOUT, this);
		}
	}

}

/*
 * Fetches every favorite saved on the server for the current device and auth id, and hands the
 * result to a callback as a map from FavoritesShop to RecognitionTelephone. run builds a signed
 * getAll query, attaches a Cookie header, runs a GET through NetUtils, keeps the raw body with
 * setResponseContent and parses it with PullAllFavoritiesParser. Failures in the network or
 * parsing step reach the callback through requestFailed.
 */
package com.velroto.superyellowpage.req.favoritiesNetwork;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.parser.PullAllFavoritiesParser;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class PullAllFavoritiesReq extends AbsFavoritiesBaseReq {

	private Context context;
	private String TAG = PullAllFavoritiesReq.class.getSimpleName();
	/**
	 * Receives the parsed map or the failure. It may be null, so every use below is guarded.
	 */
	private AsyncDataCallback<Map<FavoritesShop, RecognitionTelephone>> mAsyncJobListener;

	public PullAllFavoritiesReq(Context context,
			AsyncDataCallback<Map<FavoritesShop, RecognitionTelephone>> mAsyncJobListener) {
		super(context);
		this.context = context;
		this.mAsyncJobListener = mAsyncJobListener;
	}

	@Override
	public void run() {
		// The signed map holds the same apikey, device_id and auth_id values that are appended to
		// the URL below, so a field added to one belongs in the other as well.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apikey", Constant.API_KEY);
		params.put("device_id", getDeviceId());
		params.put("auth_id", getAuthId());
		String sig = Utils.getUrlSign(params, Constant.API_KEY,
				Constant.API_SECRET);

		String pushRequrl = getRequestHost().concat("getAll")
				.concat("&apikey=" + Constant.API_KEY)
				.concat("&auth_id=" + getAuthId())
				.concat("&device_id=" + getDeviceId()).concat("&sig=" + sig);
		setReqUrl(pushRequrl);
		Logger.i(TAG, "requestUrl:" + pushRequrl);

		// The Cookie header and the URL are set on this request before NetUtils.get(this), which
		// receives this request object.
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("Cookie", Utils.setCookie(context));
		setHeaders(header);

		String result;
		try {
			result = NetUtils.get(this);
			// A null or empty body ends run without any callback.
			if (!TextUtils.isEmpty(result)) {
				Logger.i("client", ("result:" + result));

				setResponseContent(result);

				// The parser turns the JSON body into the favorites map. A parse error is caught
				// below and reported as a failure.
				BaseParser<Map<FavoritesShop, RecognitionTelephone>> jsonParser = new PullAllFavoritiesParser();
				Map<FavoritesShop, RecognitionTelephone> markIds = jsonParser
						.parseJSON(result);
				Logger.i("client", "markIds.toString():" + markIds.toString());
				if (Utils.isMapEmpty(markIds) && mAsyncJobListener != null) {
					mAsyncJobListener
							.requestFailed(new Exception("markId is empty!"));
				}
				if (mAsyncJobListener != null) {
					mAsyncJobListener.requestSuccess(markIds);
				}
			}
		} catch (Exception e) {
			Logger.i(TAG, "e.getMessage():" + e.getMessage());
			if (mAsyncJobListener != null) {
				mAsyncJobListener.requestFailed(e);
			}
		}
	}

}

/*
 * Deletes one favorite on the server by its mark id through a signed delOne GET request and
 * reports the outcome through an Integer callback. run signs apikey, device_id, auth_id and
 * mark_id, sends the request with the Cookie header, and reads the JSON status field directly
 * rather than through a parser. A status of 0, or the 453 case handled below, is success with
 * value 0. Every other status becomes a failure carrying the server msg.
 */
package com.velroto.superyellowpage.req.favoritiesNetwork;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class RemoveSingleFavoritiesReq extends AbsFavoritiesBaseReq {
	private Context context;
	/**
	 * The favorite to delete. Only its mark id is read.
	 */
	private FavoritesShop mFavoritesShop;
	private AsyncDataCallback<Integer> mAsyncJobListener;

	public RemoveSingleFavoritiesReq(Context context, FavoritesShop favoritesShop,
			AsyncDataCallback<Integer> fm) {
		super(context);
		this.context = context;
		this.mFavoritesShop = favoritesShop;
		this.mAsyncJobListener = fm;
	}

	@Override
	public void run() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apikey", Constant.API_KEY);
		params.put("device_id", getDeviceId());
		params.put("auth_id", getAuthId());
		// The mark id is turned into text by string concatenation, so the signed value matches the
		// one appended to the URL.
		params.put("mark_id", "" + mFavoritesShop.getMarkId());
		String sig = Utils.getUrlSign(params, Constant.API_KEY,
				Constant.API_SECRET);

		String pushRequrl = getRequestHost()
				.concat("delOne")
				.concat("&apikey=" + Constant.API_KEY)
				.concat("&auth_id=" + getAuthId())
				.concat("&device_id=" + getDeviceId())
				.concat("&mark_id=" + mFavoritesShop.getMarkId())
				.concat("&sig=" + sig);
		setReqUrl(pushRequrl);
		Logger.i("client", "requestUrl:" + pushRequrl);

		HashMap<String, String> header = new HashMap<String, String>();
		header.put("Cookie", Utils.setCookie(context));
		setHeaders(header);

		String result;
		try {
			result = NetUtils.get(this);

			if (!TextUtils.isEmpty(result)) {
				setResponseContent(result);
				Logger.i("client", "RemoveSingleFavoritiesReq:" + result);
				JSONObject resultObject = new JSONObject(result);
				// A body with no status key produces no callback at all.
				if(resultObject.has("status")){

					// optInt yields -1 when status is missing or not a number, which falls into a
					// failure branch.
					int statusCode = resultObject.optInt("status", -1);
					// 453 with the "not exist" message means it was already removed on the server
					if (statusCode == 0 ||(statusCode == 453 && resultObject.optString("msg", "").equals(context.getString(VelrotoResourceMap.getStringId(context, "superyellowpage_favorites_info_notexit"))))){
						if(mAsyncJobListener != null){
							mAsyncJobListener.requestSuccess(0);
						}
					}else if (statusCode == -1){
						if (mAsyncJobListener != null) {
							// The failure message is the server msg, or "not result message" when
							// msg is absent.
							mAsyncJobListener.requestFailed(new Exception(resultObject.optString("msg", "not result message")));
						}
					}else {
						if (mAsyncJobListener != null) {
							mAsyncJobListener.requestFailed(new Exception(resultObject.optString("msg", "not result message")));
						}
					}
				}


			}
		} catch (Exception e) {
			Logger.i("client", "e.getMessage():" + e.getMessage());
			if (mAsyncJobListener != null) {
                mAsyncJobListener.requestFailed(e);
            }
		}
	}

}

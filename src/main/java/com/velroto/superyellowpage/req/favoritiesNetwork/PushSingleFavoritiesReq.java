/*
 * Adds one shop to the server-side favorites through a signed addOne GET request and returns the
 * mark id the server assigns. run signs apikey, device_id, auth_id, shop_id and order_num, and
 * appends the same values to the query string. It attaches a Cookie header and parses the body
 * with PushSingleFavoritiesParser into a single string.
 */
package com.velroto.superyellowpage.req.favoritiesNetwork;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.parser.PushSingleFavoritiesParser;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.Utils;

import java.util.HashMap;

public class PushSingleFavoritiesReq extends AbsFavoritiesBaseReq {
	private Context context;
	/**
	 * The shop being added. Its shop id and date are read in run without checks, so both must be
	 * set.
	 */
	private FavoritesShop mFavoritesShop;
	private AsyncDataCallback<String> mAsyncJobListener;

	public PushSingleFavoritiesReq(Context context,
								   FavoritesShop favoritesShop, AsyncDataCallback<String> fm) {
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
		params.put("shop_id", mFavoritesShop.getShopId());
		// order_num is the shop date in seconds, computed the same way for the signature and for
		// the URL so both carry the same number.
		params.put("order_num", "" + (mFavoritesShop.getDate().getTime()/1000));
		String sig = Utils.getUrlSign(params, Constant.API_KEY,
				Constant.API_SECRET);

		String pushRequrl = getRequestHost()
				.concat("addOne")
				.concat("&apikey=" + Constant.API_KEY)
				.concat("&auth_id=" + getAuthId())
				.concat("&device_id=" + getDeviceId())
				.concat("&shop_id=" + mFavoritesShop.getShopId())
				.concat("&order_num=" + (mFavoritesShop.getDate().getTime()/1000))
				.concat("&sig=" + sig);
		setReqUrl(pushRequrl);
		Logger.i("client", "requestUrl:" + pushRequrl);

		HashMap<String, String> header = new HashMap<String, String>();
		header.put("Cookie", Utils.setCookie(context));
		setHeaders(header);

		String result;
		try {
			result = NetUtils.get(this);

			// Nothing is reported when the body is null or empty.
			if (!TextUtils.isEmpty(result)) {
				setResponseContent(result);
				BaseParser<String> jsonParser = new PushSingleFavoritiesParser();
				Logger.i("client", "PushSingleFavoritiesReq:" + result);
				String markId = jsonParser.parseJSON(result);
				// An empty mark id is a failure, and the early return keeps requestSuccess from
				// also being called.
				if (TextUtils.isEmpty(markId) && mAsyncJobListener != null) {
					mAsyncJobListener.requestFailed(new Exception(
							"markId is empty!"));
					return;
				}
				if (mAsyncJobListener != null) {
					mAsyncJobListener.requestSuccess(markId);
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

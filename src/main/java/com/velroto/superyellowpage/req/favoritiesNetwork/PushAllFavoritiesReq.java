/*
 * Uploads the whole local favorites list to the server in one setAll request and reports the ids
 * the server returns as a list of strings. run first turns each FavoritesShop with a non-empty
 * shop id into a JSON object of shop_id and order_num. It then signs the request fields, including
 * the JSON array as mark, builds the query string, attaches a Cookie header and issues a GET
 * through NetUtils. The response is kept with setResponseContent and parsed by
 * PushAllFavoritiesParser, and an empty id list counts as a failure.
 */
package com.velroto.superyellowpage.req.favoritiesNetwork;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.parser.PushAllFavoritiesParser;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.Utils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushAllFavoritiesReq extends AbsFavoritiesBaseReq {

	private String TAG = PushAllFavoritiesReq.class.getSimpleName();
	private Context context;
	/**
	 * Shops to upload, given at construction and read only inside run.
	 */
	private List<FavoritesShop> mFavoritesShops;
	private AsyncDataCallback<List<String>> mAsyncJobListener;

	public PushAllFavoritiesReq(Context context,
			List<FavoritesShop> favoritesShops,
			AsyncDataCallback<List<String>> fm) {
		super(context);
		this.context = context;
		this.mFavoritesShops = favoritesShops;
		this.mAsyncJobListener = fm;
	}

	@Override
	public void run() {
		try {
			JSONArray jsonArray = new JSONArray();
			// For a null or empty list no request is sent and the callback is not called.
			if (Utils.isCollectionEmpty(mFavoritesShops)) {
				return;
			}
			for (FavoritesShop favoritesShop : mFavoritesShops) {
				// Shops without an id are left out of the array rather than sent with an empty
				// shop_id.
				if(TextUtils.isEmpty(favoritesShop.getShopId())){
					continue;
				}

				JSONObject jsonObject = new JSONObject();
				jsonObject.put("shop_id", favoritesShop.getShopId());
				// order_num is the saved date in whole seconds: 1,400,000,000,999 ms becomes
				// 1,400,000,000 after the long integer division.
				jsonObject.put("order_num",
						favoritesShop.getDate().getTime() / 1000);
				jsonArray.put(jsonObject);
			}

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("apikey", Constant.API_KEY);
			params.put("device_id", getDeviceId());
			params.put("auth_id", getAuthId());
			// The signature is computed over the raw JSON text, while the URL below carries the
			// same text URL-encoded.
			params.put("mark", jsonArray.toString());
			String sig = Utils.getUrlSign(params, Constant.API_KEY,
					Constant.API_SECRET);

			String pushRequrl = getRequestHost()
					.concat("setAll")
					.concat("&apikey=" + Constant.API_KEY)
					.concat("&auth_id=" + getAuthId())
					.concat("&device_id=" + getDeviceId())
					.concat("&mark=" + URLEncoder.encode(jsonArray.toString()))
					.concat("&sig=" + sig);
			setReqUrl(pushRequrl);
			Logger.i(TAG, "requestUrl:" + pushRequrl);

			HashMap<String, String> header = new HashMap<String, String>();
			header.put("Cookie", Utils.setCookie(context));
			setHeaders(header);

			String result = "";
			try {
				Logger.i("client", "String result = NetUtils.get(this);");
				result = NetUtils.get(this);
				Logger.i(TAG, "PushAllFavoritiesReq 推送所有收藏返回结果："
						+ (TextUtils.isEmpty(result) ? " result is null"
								: result));

				// An empty body ends run without a callback. Exceptions from the network call or
				// the parser go to requestFailed through the inner catch.
				if (!TextUtils.isEmpty(result)) {
					Logger.i(TAG, "if (!TextUtils.isEmpty(result)) {");
					setResponseContent(result);

					BaseParser<List<String>> jsonParser = new PushAllFavoritiesParser();
					List<String> markIds = jsonParser.parseJSON(result);
					Logger.i(TAG, "markIds.toString()：" + markIds.toString());
					if (Utils.isCollectionEmpty(markIds) && mAsyncJobListener != null) {
						mAsyncJobListener.requestFailed(new Exception(
								"markId is empty!"));
					} else if (mAsyncJobListener != null) {
						this.mAsyncJobListener.requestSuccess(markIds);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Logger.i("client", "(Exception e) {" + e.getMessage());
				if (mAsyncJobListener != null) {
					mAsyncJobListener.requestFailed(e);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (mAsyncJobListener != null) {
				mAsyncJobListener.requestFailed(e);
			}
		}

	}
}

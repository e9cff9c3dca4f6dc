/*
 * Turns the server's reply for pulling every saved favorite into a map from FavoritesShop to the
 * RecognitionTelephone built from its shop data. The reply must have status "0" and a data array.
 * Each array element yields one FavoritesShop with its mark id, shop id and time, marked as not
 * deleted, uploaded and not recommended. An element is kept only when its shop_data holds a
 * non-empty itms array, whose first element JSONMappingUtil maps to the RecognitionTelephone.
 * Empty input, another status or no data gives null; otherwise the map is returned, possibly
 * empty.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.JSONMappingUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @description 拉取收藏夹所有标记点解析器。（从服务器获取）
 */
public class PullAllFavoritiesParser extends BaseParser<Map<FavoritesShop, RecognitionTelephone>> {
	private String TAG = "PullAllFavoritiesParser";

	@Override
	public Map<FavoritesShop, RecognitionTelephone> parseJSON(String arg0) throws JSONException {
		if (TextUtils.isEmpty(arg0)) {
			return null;
		}
		JSONObject json = new JSONObject(arg0);
		// getString throws JSONException when status is absent, so such a reply never reaches the
		// null return below.
		String response = json.getString("status");
		Logger.i("client", "response:" + response);
		Map<FavoritesShop, RecognitionTelephone> returnFavoritesShop = new HashMap<FavoritesShop, RecognitionTelephone>();
		if ("0".equals(response)) {
			Logger.i("client", "\"0\".equals(response)之后");
			if (json.has("data")) {
				Logger.i("client", "if(json.has(\"data\"))");
				JSONArray jsonArray = json.getJSONArray("data");
				if (jsonArray != null) {
					Logger.i("client", "jsonArray.toString():" + jsonArray.toString());
					for (int i = 0; i < jsonArray.length(); i++) {
						Logger.i("client", "for (int i = 0 ; i < jsonArray.length() ; i++){");
						FavoritesShop mFavoritesShop = new FavoritesShop();
						// The cast throws ClassCastException if an element of data is not a JSON
						// object.
						JSONObject item = (JSONObject) jsonArray.get(i);
						Logger.i("client", "item.toString():" + item.toString());
						if (item.has("mark_id")) {
							// mark_id is read as text and parsed, so a non-numeric id such as "a1"
							// throws NumberFormatException and aborts the whole parse.
							mFavoritesShop.setMarkId(Integer.parseInt(item.optString("mark_id")));
						}
						if (item.has("shop_id")) {
							mFavoritesShop.setShopId(item.optString("shop_id"));
						}
						if (item.has("order_num")) {
							// order_num is taken as seconds and scaled to milliseconds: "60"
							// becomes new Date(60000).
							mFavoritesShop.setDate(new Date(Long.parseLong(item.optString("order_num")) * 1000));
						}
						RecognitionTelephone mRecognitionTelephone = null;
						Logger.i("client", "RecognitionTelephone mRecognitionTelephone = null;");
						mFavoritesShop.setIsDelete(Constant.FAVORITES_SHOP_UN_DELETE);
						mFavoritesShop.setIsUpload(Constant.FAVORITES_SHOP_IS_UPLOAD);
						mFavoritesShop.setRecommend(Constant.FAVORITES_SHOP_UN_RECOMMEND);
						if (item.has("shop_data")) {
							Logger.i("client", "if (item.has(\"shop_data\")){");
							JSONObject shopItem = null;
							// A JSON null, which optString renders as the text "null", leaves
							// shopItem null, so the element gets no RecognitionTelephone and is
							// dropped below.
							if (item.optString("shop_data", null) != null && !item.optString("shop_data", null).equals("null")) {
								Logger.i(TAG, "item.optString(\"shop_data\",null):" + item.optString("shop_data", null));
								shopItem = item.optJSONObject("shop_data");
							}
							if (shopItem != null && shopItem.has("itms")) {
								JSONArray jsonArray1 = shopItem.getJSONArray("itms");
								// 是否为空
								if (jsonArray1 == null) {
									mRecognitionTelephone = null;
								} else {
									Logger.i("client", "jsonArray1.toString():" + jsonArray1.toString());
									if (jsonArray1.length() == 0) {
										// An empty itms array skips the element entirely, before
										// it can be put in the map.
										continue;
									}
									mRecognitionTelephone = JSONMappingUtil.avoritiesJson2RecognitionTelephone(jsonArray1.get(0).toString());
								}
							}
						}
						// Elements whose shop data gave no RecognitionTelephone are left out of
						// the result.
						if (mRecognitionTelephone != null) {
							returnFavoritesShop.put(mFavoritesShop, mRecognitionTelephone);
						}
					}
					Logger.i(TAG, "returnFavoritesShop.toString():" + returnFavoritesShop.toString());
					return returnFavoritesShop;
				}
			}
		}
		return null;
	}
}

/*
 * Turns a favorites-list response into a map from each favorited shop to the RecognitionTelephone
 * built from that entry's shop data, with parseJSON simply delegating to parseFavorites. Each
 * entry of the "data" array yields a FavoritesShop, marked as not deleted, uploaded and not
 * recommended. The first element of its shop_data "itms" array is mapped to the telephone record.
 * Entries that end with no telephone record are left out of the map. Empty input, a status other
 * than "0" or a missing "data" array give null.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * favorites解析类
 */
public class FavoritesParser extends BaseParser {
	
	/**
	 * Some log lines use this tag and the others use "client".
	 */
	private String TAG="PullAllFavoritiesParser";
	@Override
	public Object parseJSON(String jsonString) throws JSONException {
		return parseFavorites(jsonString);

	}

	public Map<FavoritesShop, RecognitionTelephone> parseFavorites(String jsonString) throws JSONException {
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		Map<FavoritesShop, RecognitionTelephone> returnFavoritesShop=null;
			JSONObject json = new JSONObject(jsonString);
			String response = json.getString("status");
			Logger.i("client", "response:"+response);
			// The map exists before the status check but is only returned once a "data" array has
			// been read; every other path falls through to null.
			returnFavoritesShop = new HashMap<FavoritesShop, RecognitionTelephone>();
			if ("0".equals(response)) {
				Logger.i("client", "\"0\".equals(response)之后");
				if(json.has("data")){
					Logger.i("client", "if(json.has(\"data\"))");
					
					JSONArray jsonArray=json.getJSONArray("data");
					if(jsonArray!=null){
						Logger.i("client", "jsonArray.toString():"+jsonArray.toString());
						for(int index=0;index<jsonArray.length();index++){
							Logger.i("client", "for (int i = 0 ; i < jsonArray.length() ; i++){");
							//每次遍历生成一个新的favoritesShop对象
							FavoritesShop favoritesShop=new FavoritesShop();
							JSONObject item=(JSONObject)jsonArray.get(index);
							Logger.i("client", "item.toString():"+item.toString());
							if(item.has("mark_id")){
								// mark_id is read in its string form and parsed to an int, so a
								// non-numeric value throws NumberFormatException rather than
								// JSONException.
								favoritesShop.setMarkId(Integer.parseInt(item.optString("mark_id")));
							}
							if(item.has("shop_id")){
								favoritesShop.setShopId(item.optString("shop_id"));
							}
							if(item.has("order_num")){
								
								//获取时间戳
								favoritesShop.setDate(new Date(Long.parseLong(item.optString("order_num"))*1000));
							}
							// Stays null unless shop_data holds a non-empty "itms" array, and a
							// null here keeps the favorite out of the result.
							RecognitionTelephone mRecognitionTelephone=null;
							Logger.i("client", "RecognitionTelephone mRecognitionTelephone = null;");
							// Flags for a favorite pulled from the server
							favoritesShop.setIsDelete(Constant.FAVORITES_SHOP_UN_DELETE);
							favoritesShop.setIsUpload(Constant.FAVORITES_SHOP_IS_UPLOAD);
							favoritesShop.setRecommend(Constant.FAVORITES_SHOP_UN_RECOMMEND);
							
							if(item.has("shop_data")){
								Logger.i("client", "if (item.has(\"shop_data\")){");
								
									JSONObject shopDataJsonObject=null;
									// A JSON null shop_data comes back from optString as the text
									// "null", so this check keeps such entries from reaching
									// optJSONObject.
									if(item.optString("shop_data",null)!=null&&!item.optString("shop_data",null).equals("null")){
										Logger.i(TAG, "item.optString(\"shop_data\",null):"+item.optString("shop_data",null));
										// optJSONObject yields null when shop_data is not an
										// object, e.g. a plain string, which skips the itms lookup
										// below.
										shopDataJsonObject=item.optJSONObject("shop_data");
									}
									if(shopDataJsonObject!=null){
										if(shopDataJsonObject.has("itms")){
										
											JSONArray jsonArray1=shopDataJsonObject.getJSONArray("itms");
											Logger.i("client", "jsonArray1.toString():"+jsonArray1.toString());
											if(jsonArray1.length()==0){
												// An empty itms array jumps to the next entry, so
												// this favorite is not added.
												continue;
											}
											
											if(jsonArray1!=null){
												// Only the first itms element is used; any further
												// elements are ignored.
												mRecognitionTelephone =JsonMappingUtils.parseRecognizedTelephone(jsonArray1.get(0).toString());
											}
										}
										
										
									}
								
								
							}
							if(mRecognitionTelephone!=null){
								returnFavoritesShop.put(favoritesShop, mRecognitionTelephone);
							}
							
							
						}
						
						Logger.i(TAG, "returnFavoritesShop.toString():"+returnFavoritesShop.toString());
						
						return returnFavoritesShop;
					}
				}
			}
			
			// Reached for a status other than "0" or when "data" is absent.
			return null;
		
	}

}

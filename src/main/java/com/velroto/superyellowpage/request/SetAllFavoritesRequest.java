/*
 * Uploads the whole favorites list through the server's setAll call and reports the mark ids the
 * server returns. run first turns the shops into a JSON array of shop_id and order_num objects,
 * with the date in whole seconds and shops lacking an id left out. It then signs apikey, device
 * id, auth id and the array text. The URL sends the array URL-encoded, while the signature covers
 * the raw text. Failures in the network and parse stage reach requestFailed through the inner
 * catch, and JSON building errors through the outer one.
 */
package com.velroto.superyellowpage.request;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.parser.MarkIdListParser;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：推送所有收藏
 */

public class SetAllFavoritesRequest extends BaseRequest {
    private String TAG = SetAllFavoritesRequest.class.getSimpleName();
    private RequestCallback<List<String>> callback;
    private Context context;
    private List<FavoritesShop> shops;


    public SetAllFavoritesRequest(Context context, List<FavoritesShop> list,
                                  RequestCallback<List<String>> callback) {
        super(context);
        this.context = context;
        this.shops = list;
        this.callback = callback;
    }


    @Override
    public void run() {
        try {
            JSONArray jsonArray = new JSONArray();
            // A null or empty list returns before any request is made and without any callback.
            if (VelrotoUtils.isCollectionEmpty(shops)) return;
            for (FavoritesShop shop:shops) {
                // Shops without an id are skipped; if every shop lacks one, an empty array is
                // still sent.
                if (TextUtils.isEmpty(shop.getShopId())) continue;
                JSONObject shopJsonObject = new JSONObject();
                shopJsonObject.put("shop_id",shop.getShopId());
                // Milliseconds become seconds, e.g. 1500000000999 becomes 1500000000, and put
                // stores the value as a JSON number.
                shopJsonObject.put("order_num",shop.getDate().getTime()/1000);
                jsonArray.put(shopJsonObject);

            }
            HashMap<String, String> sigMap = new HashMap<>();
            sigMap.put("apikey", AppConfig.apiKey);
            sigMap.put("device_id", getDeviceId());
            sigMap.put("auth_id", getAuthId());
            // The signature covers the unencoded array text, the same string that is encoded for
            // the URL below.
            sigMap.put("mark",jsonArray.toString());
            // This holds the signature that is sent as sig.
            String mark = VelrotoUtils.buildSignature(sigMap,AppConfig.apiKey, AppConfig.apiSecret);

            StringBuilder strBuilder = new StringBuilder(getBaseUrl());
            strBuilder.append("setAll").
                    append("&apikey=" + AppConfig.apiKey).
                    append("&auth_id=" + getAuthId()).
                    append("&device_id=" + getDeviceId()).
                    append("&mark=" + URLEncoder.encode(jsonArray.toString())).
                    append("&sig=" + mark);

            String requestUrl = strBuilder.toString();

            this.setReqUrl(requestUrl);

            Logger.i(TAG, "requestUrl:" + requestUrl);

            Map<String, String> headerMap = new HashMap<String, String>();
            String cookie = VelrotoUtils.setCookie(context);
            headerMap.put("Cookie", cookie);
            this.setHeaders(headerMap);

            try {
                String result = null;
                Logger.i("client", "String result = NetUtils.get(this);");
                result = NetUtils.get(this);

                Logger.i(TAG, "PushAllFavoritiesReq 推送所有收藏返回结果：" + (TextUtils.isEmpty(result)
                        ? " result is null" : result));
                if (!TextUtils.isEmpty(result)) {
                    Logger.i(TAG, "if (!TextUtils.isEmpty(result)) {");
                    this.setResponseContent(result);
                    MarkIdListParser parser = new MarkIdListParser();
                    // The parser result is cast without a check; a result of the wrong type raises
                    // ClassCastException, which the inner catch reports.
                    List<String> markIds = (List<String>) parser.parseJSON(result);
                    Logger.i(TAG, "markIds.toString()：" + markIds.toString());
                    // A null or empty id list counts as a failure, and run returns so
                    // requestSuccess is not also called.
                    if (VelrotoUtils.isCollectionEmpty(markIds)) {
                        if (callback != null) {
                            callback.requestFailed(new Exception("markId is empty!"));
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.requestSuccess(markIds);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.i("client", "(Exception e) {" + e.getMessage());
                if (callback != null) {
                    callback.requestFailed(e);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.requestFailed(e);
            }
        }

    }

}

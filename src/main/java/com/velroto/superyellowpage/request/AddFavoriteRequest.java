/*
 * Sends one favorite shop to the server's addOne call and reports the mark id the server returns.
 * run signs the apikey, device id, auth id, shop id and the shop date in whole seconds. It then
 * builds a GET URL carrying the same values plus the signature, attaches a cookie header and hands
 * itself to NetUtils.get. A non-empty reply is parsed for a mark id: a found id goes to
 * requestSuccess, while an empty id or a thrown exception goes to requestFailed.
 */
package com.velroto.superyellowpage.request;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.parser.MarkIdParser;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：添加单个收藏
 */

public class AddFavoriteRequest extends BaseRequest {

    /**
     * May be null; every call on it is guarded.
     */
    private RequestCallback<String> callback;
    private FavoritesShop shop;
    private Context context;
    public AddFavoriteRequest(Context context, FavoritesShop s, RequestCallback<String> callback) {
        super(context);
        this.context = context;
        this.shop = s;
        this.callback = callback;
    }

    @Override
    public void run() {

        HashMap<String, String> sigMap = new HashMap<>();
        sigMap.put("apikey", AppConfig.apiKey);
        sigMap.put("device_id", getDeviceId());
        sigMap.put("auth_id", getAuthId());
        sigMap.put("shop_id", shop.getShopId());
        // Milliseconds divided by 1000 give whole seconds, e.g. 1500000000123 becomes 1500000000;
        // the URL below appends the same value, so the signed value and the sent value agree.
        sigMap.put("order_num", shop.getDate().getTime()/1000 + "");


        // Signs the same pairs that the URL carries, so a parameter added to one must be added to
        // the other.
        String sig = VelrotoUtils.buildSignature(sigMap, AppConfig.apiKey, AppConfig.apiSecret);

        StringBuilder strBuilder = new StringBuilder(getBaseUrl());
        strBuilder.append("addOne").
                append("&apikey=" + AppConfig.apiKey).
                append("&auth_id=" + getAuthId()).
                append("&device_id=" + getDeviceId()).
                append("&shop_id=" + shop.getShopId()).
                append("&order_num=" + shop.getDate().getTime() / 1000).
                append("&sig=" + sig);

        String requestUrl = strBuilder.toString();


        this.setReqUrl(requestUrl);
        Logger.i("client", "requestUrl:" + requestUrl);

        Map<String, String> headerMap = new HashMap<>();
        String cookie = VelrotoUtils.setCookie(context);
        headerMap.put("Cookie", cookie);
        this.setHeaders(headerMap);

        try {
            String result = null;
            result = NetUtils.get(this);
            // An empty or null reply ends run with no callback.
            if (!TextUtils.isEmpty(result)) {
                this.setResponseContent(result);
                BaseParser<String> parser = new MarkIdParser();
                Logger.i("client", "PushSingleFavoritiesReq:" + result);
                String markId = parser.parseJSON(result);
                if (TextUtils.isEmpty(markId)) {
                    if (callback != null) {
                        callback.requestFailed(new Exception("markId is empty!"));
                    }
                    return;
                }

                if (callback != null) {
                    callback.requestSuccess(markId);
                }
            }
        } catch (Exception e) {
                // Network and parse errors thrown in the try are passed on as failures.
                Logger.i("client", "e.getMessage():" + e.getMessage());
            if (callback != null) {
                callback.requestFailed(e);
            }
        }
    }
}

/*
 * Fetches every favorite from the server's getAll call and hands the parsed shop-to-telephone map
 * to the callback. Only the apikey, device id and auth id are signed; the URL sends those same
 * three values with the signature, and a cookie header is attached before NetUtils.get makes the
 * call. A non-empty reply is parsed by FavoritesParser. Thrown exceptions are reported through
 * requestFailed, and an empty or null reply ends run with no callback.
 */
package com.velroto.superyellowpage.request;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.parser.FavoritesParser;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：获取所有收藏
 */

public class GetAllFavoritesRequest extends BaseRequest {
    private String TAG = GetAllFavoritesRequest.class.getSimpleName();
    /**
     * May be null; it is checked before each use.
     */
    private RequestCallback<Map<FavoritesShop, RecognitionTelephone>> callback;
    private Context context;

    public GetAllFavoritesRequest(Context context, RequestCallback<Map<FavoritesShop,
            RecognitionTelephone>> callback) {

        super(context);
        this.context = context;
        this.callback = callback;
    }


    @Override
    public void run() {

        HashMap<String, String> sigMap = new HashMap<>();
        sigMap.put("apikey", AppConfig.apiKey);
        sigMap.put("device_id", getDeviceId());
        sigMap.put("auth_id", getAuthId());
        // The three signed values are the same three that the URL below sends next to the method
        // name and sig.
        String sig = VelrotoUtils.buildSignature(sigMap, AppConfig.apiKey, AppConfig.apiSecret);

        StringBuilder strBuilder = new StringBuilder(getBaseUrl());
        strBuilder.append("getAll").
                append("&apikey=" + AppConfig.apiKey).
                append("&auth_id=" + getAuthId()).
                append("&device_id=" + getDeviceId()).
                append("&sig=" + sig);

        String requestUrl = strBuilder.toString();

        this.setReqUrl(requestUrl);

        Logger.i(TAG, "requestUrl:" + requestUrl);

        Map<String, String> headerMap = new HashMap<String, String>();
        String cookie = VelrotoUtils.setCookie(context);
        headerMap.put("Cookie", cookie);
        this.setHeaders(headerMap);

        try {
            String result = NetUtils.get(this);
            if (!TextUtils.isEmpty(result)) {
                Logger.i("client", "result:" + result);
                this.setResponseContent(result);
                FavoritesParser parser = new FavoritesParser();
                // The parser result is cast without a check; a result that is not a Map raises
                // ClassCastException, which the catch below reports.
                Map<FavoritesShop, RecognitionTelephone> markIds =
                        (Map<FavoritesShop, RecognitionTelephone>) parser.parseJSON(result);
                Logger.i("client", "markIds.toString():" + markIds.toString());
                if (VelrotoUtils.isMapEmpty(markIds)) {
                    if (callback != null) {
                        callback.requestFailed(new Exception("markId is empty!"));
                    }
                }

                if (callback != null) {
                    callback.requestSuccess(markIds);
                }
            }
        } catch (Exception e) {
            // Covers network, JSON and cast errors raised in the try block.
            Logger.i(TAG, "e.getMessage():" + e.getMessage());
            if (callback != null) {
                callback.requestFailed(e);
            }
        }
    }

}

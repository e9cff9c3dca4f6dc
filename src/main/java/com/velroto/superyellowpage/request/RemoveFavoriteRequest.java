/*
 * Deletes one favorite through the server's delOne call, identified by the shop's mark id, and
 * reports an integer status. Signing, URL building and the cookie header follow the pattern of the
 * other favorite requests, with mark_id added to both the signature map and the URL. The status in
 * the reply decides the outcome: 0 succeeds, 453 with a matching message also succeeds and passes
 * 0, and any other status fails with the server's msg text.
 */
package com.velroto.superyellowpage.request;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述：删除单个收藏
 */

public class RemoveFavoriteRequest extends BaseRequest {


    private RequestCallback<Integer> callback;
    private FavoritesShop shop;
    private Context context;
    public RemoveFavoriteRequest(Context context, FavoritesShop s, RequestCallback<Integer> callback) {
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
        // Concatenating with an empty string turns the mark id into text; the URL appends the same
        // value, so the signed value and the sent value agree.
        sigMap.put("mark_id", shop.getMarkId() + "");


        String sig = VelrotoUtils.buildSignature(sigMap, AppConfig.apiKey, AppConfig.apiSecret);

        StringBuilder strBuilder = new StringBuilder(getBaseUrl());
        strBuilder.append("delOne").
                append("&apikey=" + AppConfig.apiKey).
                append("&auth_id=" + getAuthId()).
                append("&device_id=" + getDeviceId()).
                append("&mark_id=" + shop.getMarkId()).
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
            if (!TextUtils.isEmpty(result)) {
                this.setResponseContent(result);
                Logger.i("client", "RemoveSingleFavoritiesReq:" + result);

                int status = -1;
                JSONObject jb = new JSONObject(result);
                // A reply without a status key ends run with no callback, and so does an empty
                // reply.
                if (jb.has("status")) {
                    status = jb.optInt("status", -1);
                    if (status == 0) {
                        if (callback != null) {
                            // The status passed here is the 0 just tested.
                            callback.requestSuccess(status);
                        }
                    }else if(status == 453 && jb.optString("msg","").equals(
                            context.getString(VelrotoResourceMap.getStringId(context,
                            "superyellowpage_favorites_info_notexit")))){
                        // 收藏在服务端已不存在，视为删除成功
                        if (callback != null) {
                            callback.requestSuccess(0);
                        }
                    } else if (status == -1) {
                        if (callback != null) {
                            callback.requestFailed(new Exception(jb.optString("msg",
                                    "not result message")));
                        }
                        // 处理错误
                    } else {
                        if (callback != null) {
                            callback.requestFailed(new Exception(jb.optString("msg",
                                    "not result message")));
                        }
                    }
                }


            }
        } catch (Exception e) {
                // Network and JSON errors from the try are reported as failures.
                Logger.i("client", "e.getMessage():" + e.getMessage());
            if (callback != null) {
                callback.requestFailed(e);
            }
        }

    }
}

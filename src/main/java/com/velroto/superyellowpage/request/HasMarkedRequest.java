/*
 * Asks the server's hasMarked call whether the current user has any favorites, and reports a
 * boolean. The request is signed and sent like the other favorite requests: apikey, device id and
 * auth id go into both the signature and the URL, and a cookie header is attached. The reply is
 * checked one step at a time: status, then data, then has_marked inside the data text. A missing
 * or wrong value at any step ends in requestFailed with its own message.
 */
package com.velroto.superyellowpage.request;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述：查询是否有收藏
 */

public class HasMarkedRequest extends BaseRequest {
    private RequestCallback<Boolean> callback;
    private Context context;
    public HasMarkedRequest(Context context, RequestCallback<Boolean> callback) {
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

        String sig = VelrotoUtils.buildSignature(sigMap, AppConfig.apiKey, AppConfig.apiSecret);

        StringBuilder strBuilder = new StringBuilder(getBaseUrl());
        strBuilder.append("hasMarked").
                append("&apikey=" + AppConfig.apiKey).
                append("&auth_id=" + getAuthId()).
                append("&device_id=" + getDeviceId()).
                append("&sig=" + sig);

        String requestUrl = strBuilder.toString();


        this.setReqUrl(requestUrl);
        Logger.i("client", "requestUrl:" + requestUrl);

        Map<String, String> headerMap = new HashMap<String, String>();
        String cookie = VelrotoUtils.setCookie(context);
        headerMap.put("Cookie", cookie);
        this.setHeaders(headerMap);

        try {
            String result = NetUtils.get(this);
            if (!TextUtils.isEmpty(result)) {
                this.setResponseContent(result);

                JSONObject jb = new JSONObject(result);
                // The expected reply is an object with status 0 and a data field whose text is
                // itself a JSON object holding has_marked.
                if (jb.has("status")) {
                    int status = jb.optInt("status", -1);
                    // Any status other than 0 falls through to the failure below; that includes
                    // the -1 default used when status is not a number.
                    if (status == 0 && jb.has("data")) {
                        String data = jb.optString("data","");
                        if(!TextUtils.isEmpty(data)){
                            // data is read as text and parsed again, so it works whether the
                            // server sent a nested object or a JSON string.
                            JSONObject jb2 = new JSONObject(data);
                            if(jb2.has("has_marked")){
                                int hasMarked = jb2.optInt("has_marked",-1);
                                // Only 1 counts as marked; 0, any other number, and the -1 default
                                // for a non-numeric value all report false.
                                if(hasMarked==1){
                                    callback.requestSuccess(true);
                                }else{
                                    callback.requestSuccess(false);
                                }
                                // This return keeps the failure calls below from also being made.
                                return;
                            }
                            callback.requestFailed(new IllegalArgumentException("the data subpoint" +
                                    " not contain has_marked"));
                            return;
                        }
                        callback.requestFailed(new IllegalArgumentException("the response" +
                                " value not contain data subpoit value"));
                        return;
                    }
                    callback.requestFailed(new IllegalArgumentException("status value " +
                            "not equal 0"));
                    return;
                }
                // Reached when the reply lacks a status key; an empty or null reply skips every
                // callback.
                callback.requestFailed(new IllegalArgumentException("reponse string" +
                        " not contain status key"));
            }
        } catch (Exception e) {
                // JSON parse errors and network errors from the try end up here.
                Logger.i("client", "e.getMessage():" + e.getMessage());
            if (callback != null) {
                callback.requestFailed(e);
            }
        }

    }
}

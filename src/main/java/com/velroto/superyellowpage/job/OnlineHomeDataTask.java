/*
 * Fetches the home page category data. run builds the category URL with uid, API key and app
 * version, attaches a cookie header and issues a GET. It caches long replies to c0.json in the
 * offline data directory, parses the reply with HomeParser and hands the HomeEntity to the
 * callback. Network, file and parser exceptions all go to requestFailed.
 */
package com.velroto.superyellowpage.job;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.parser.HomeParser;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求首页数据
 */
public class OnlineHomeDataTask extends AsyncHttpRequest {

    private HomeEntity homeEntity;
    private RequestCallback<HomeEntity> callback;

    public OnlineHomeDataTask(Context context, RequestCallback<HomeEntity> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        String baseUrl = "";
        // useDevApiHost picks the staging host. Otherwise the client host is used.
        if (AppConfig.useDevApiHost) {
            baseUrl = "https://staging.example/".concat("category/");
        } else {
            baseUrl = "https://client.example/".concat("category/");
        }

        // city_id is always sent as 0 and v as 2; only uid, apiKey and the version code vary. None
        // of the values are URL encoded.
        String requestUrl = baseUrl.concat("?city_id=").concat(String.valueOf(0)).concat("&uid=").concat(AppConfig.uid)
                .concat("&apikey=").concat(AppConfig.apiKey).concat("&ver=").concat(VelrotoUtils.getAppVersionCode(context)).concat("&v=2");
        this.setReqUrl(requestUrl);
        Map<String, String> headers = new HashMap<>();
        // The cookie from VelrotoUtils.setCookie is the only header this task sets.
        headers.put("Cookie", VelrotoUtils.setCookie(context));
        this.setHeaders(headers);

        Log.i("OnlineHomeDataReq", "首页数据请求url：" + (requestUrl == null ? "无" : requestUrl));

        try {
            String responseStr = NetUtils.get(this);
            // An empty or null response is reported to the callback through requestFailed.
            if (!TextUtils.isEmpty(responseStr)) {
                this.setResponseContent(responseStr);
                // Replies of 100 characters or fewer are parsed but not cached. A longer reply is
                // written before parsing, so it still ends up in the file even if HomeParser then
                // throws.
                if (responseStr.length() > 100) {
                    FileUtils2.writeFile(responseStr, AppConfig.offlineDataDir, "c0.json");
                }
                HomeParser parser = new HomeParser();
                // parseJSON returns an Object that is cast to HomeEntity. The entity is stored
                // before the callback, and a null result is passed to requestSuccess as is.
                HomeEntity entity = (HomeEntity) parser.parseJSON(responseStr);
                this.setHomeEntity(entity);
                if (callback != null) {
                    callback.requestSuccess(entity);
                }
            } else if (callback != null) {
                callback.requestFailed(new Exception("empty response"));
            }

        } catch (Exception e) {
            if (callback != null) {
                callback.requestFailed(e);
            }
        }
    }

    public void setHomeEntity(HomeEntity homeEntity) {
        this.homeEntity = homeEntity;
    }

}

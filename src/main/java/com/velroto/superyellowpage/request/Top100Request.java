/*
 * Loads one page of the top list from the getTopList call, backed by a local file cache that is
 * reused for less than three days. run signs and builds the request like the other service calls,
 * adding offset and row_count. It then reads the last fetch time from shared preferences. With no
 * stored time it goes straight to the network; otherwise it reads the cached page file and fetches
 * only when that file is empty or the stored time is three or more days away. A reply with status
 * 0 is written back to the page file, the time is refreshed after a network fetch, and the data
 * field is parsed into a list for the callback.
 */
package com.velroto.superyellowpage.request;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.Top100Data;
import com.velroto.superyellowpage.parser.Top100Parser;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述：METHOD: getTopList
 * 说明：获取TopList。
 */

public class Top100Request extends BaseRequest {

    /**
     * Page size and start offset; the constructor replaces both defaults, and both go into the
     * cache file name, so each page has its own file.
     */
    private int rowCount = 20;
    private int offset = 0;
    private BaseParser<ArrayList<Top100Data>> parser = null;
    private SharedPreferencesUtility prefs;
    /**
     * Parses and formats the stored fetch time; a stored value in any other pattern makes parse
     * throw and the request fail.
     */
    private SimpleDateFormat mSimpleDateFormat;
    private String TAG = Top100Request.class.getSimpleName();
    private RequestCallback<ArrayList<Top100Data>> callback;
    private Context context;


    public Top100Request(Context context, int offset, int rowCount,
                         RequestCallback<ArrayList<Top100Data>> callback) {
        super(context);
        this.context = context;
        this.offset = offset;
        this.rowCount = rowCount;
        this.callback = callback;
        prefs = LogicBizFactory.init().createSharedPreferencesUtility(context);
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        parser = new Top100Parser();
    }

    @Override
    public String getShowInfo() {
        return super.getShowInfo();
    }

    /**
     * Here the endpoint is picked by useDevTop100Host, not by useDevServiceHosts as in BaseRequest.
     */
    @Override
    protected String getBaseUrl() {
        return AppConfig.useDevTop100Host ? "https://apis-dev.service.example/pages/?s=Service/Mark/ApiS&f="
                : "https://apis.service.example/pages/?s=Service/Mark/ApiS&f=";
    }

    @Override
    public void run() {

        HashMap<String, String> sigMap = new HashMap<>();
        sigMap.put("apikey", AppConfig.apiKey);
        sigMap.put("device_id", getDeviceId());
        sigMap.put("auth_id", getAuthId());
        // Offset and row count are signed as text, and the URL below sends the same values.
        sigMap.put("offset", offset + "");
        sigMap.put("row_count", rowCount + "");

        String sig = VelrotoUtils.buildSignature(sigMap, AppConfig.apiKey, AppConfig.apiSecret);

        StringBuilder strBuilder = new StringBuilder(getBaseUrl());
        strBuilder.append("getTopList").
                append("&apikey=" + AppConfig.apiKey).
                append("&auth_id=" + getAuthId()).
                append("&device_id=" + getDeviceId()).
                append("&offset=" + offset).
                append("&row_count=" + rowCount).
                append("&sig=" + sig);

        String urlHost = strBuilder.toString();
        this.setReqUrl(urlHost);
        Logger.i(TAG, "urlHost:" + urlHost);

        Map<String, String> headerMap = new HashMap<String, String>();
        String cookie = VelrotoUtils.setCookie(context);
        headerMap.put("Cookie", cookie);
        this.setHeaders(headerMap);

        try {

            String result = null;
            // All pages share one time key, so a network fetch of any page restarts the three-day
            // window for every cached page file.
            String lastRequestTime = prefs.getString("top100_request_time", "");
            boolean loadedFromCache = false;
            if (TextUtils.isEmpty(lastRequestTime)) {
                result = NetUtils.get(this);
            } else {
                // 有上次请求时间时，优先使用本地缓存文件
                Date calltime = mSimpleDateFormat.parse(lastRequestTime);
                Date isThreeDaysBefor = new Date();
                // Whole days between now and the stored time, truncated and made absolute, so a
                // time in the future counts as well; e.g. 71 hours gives 2 and the cache is used,
                // while 72 hours gives 3 and the network is used.
                int dayDistance = (int) Math.abs((isThreeDaysBefor.getTime() - calltime.getTime())
                        / (24L * 60 * 60 * 1000));
                // The file name joins offset and row count; e.g. offset 0 and row count 20 give
                // top1000_20.json.
                result = FileUtils2.readFirstLine(AppConfig.offlineDataDir,
                        "top100" + offset + "_" + rowCount + ".json");
                // The cache is used only when the file has content and is under three days old;
                // otherwise the page is fetched again.
                if (!TextUtils.isEmpty(result) && dayDistance < 3) {
                    loadedFromCache = true;
                } else {
                    result = NetUtils.get(this);
                }
            }

            Logger.i(TAG, "result:" + result);

            if (!TextUtils.isEmpty(result)) {

                this.setResponseContent(result);

                JSONObject jb = new JSONObject(result);
                // A reply without a status key, like an empty result, ends run with no callback.
                if (jb.has("status")) {
                    int status = jb.optInt("status", -1);
                    if (status == 0) {
                        // The file is written on every status-0 reply, including one read from the
                        // cache, where the same text is written back.
                        FileUtils2.writeFile(result, AppConfig.offlineDataDir, "top100" + offset
                                + "_" + rowCount + ".json");
                        // The time is stamped only after a network fetch, so reading from the
                        // cache does not push the expiry forward.
                        if (!loadedFromCache) {
                            prefs.putString("top100_request_time", mSimpleDateFormat.format(new Date()));
                        }
                        String jsonData = jb.optString("data", "");
                        if (!TextUtils.isEmpty(jsonData)) {
                            // The data field is passed to the parser as text.
                            ArrayList<Top100Data> markIds = parser.parseJSON(jb.getString("data"));
                            callback.requestSuccess(markIds);
                        } else {
                            callback.requestFailed(new Exception("not have the data value!"));
                        }
                    } else if (status == -1) {
                        // 处理错误
                        if (callback != null) {
                            callback.requestFailed(new Exception(jb.optString("msg",
                                    "not result message")));
                        }
                    } else {
                        if (callback != null) {
                            callback.requestFailed(new Exception(jb.optString("msg",
                                    "not result message")));
                        }
                    }
                }

            }
        } catch (Exception e) {
                // Covers network, date parse, file and JSON errors raised in the try.
                Logger.i(TAG, "e.getMessage():" + e.getMessage());
            if (callback != null) {
                callback.requestFailed(e);
            }
        }
    }
}

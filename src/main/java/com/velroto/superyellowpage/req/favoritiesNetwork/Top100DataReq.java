/*
 * Loads one page of the top-100 list, chosen by offset and row count, either from a cached JSON
 * file or from the server's getTopList endpoint, and delivers it as a list of Top100Data. The time
 * of the last network fetch is kept in shared preferences under top100_request_time, and a page
 * file is reused while that time is under three days old. Any body with status 0 is written back
 * to the page file, and its data field is parsed by Top100DataParser. This request overrides
 * getRequestHost to pick its own debug or production host.
 */
package com.velroto.superyellowpage.req.favoritiesNetwork;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.Top100Data;
import com.velroto.superyellowpage.parser.Top100DataParser;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.FileUtil;
import com.velroto.superyellowpage.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class Top100DataReq extends AbsFavoritiesBaseReq {

    private String TAG = Top100DataReq.class.getSimpleName();
    private Context context;
    private AsyncDataCallback<ArrayList<Top100Data>> mAsyncJobListener;
    /**
     * Formats and parses top100_request_time with the pattern yyyy-MM-dd HH:mm:ss. The same
     * pattern is used for writing and reading, so the stored text can be parsed back.
     */
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Offset and row count of the page. Both are signed, sent in the URL and used in the cache
     * file name.
     */
    private int offset = 0;
    private int rowCount = 20;
    private SharedPreferencesUtility mSharedPreferencesUtility;
    private BaseParser<ArrayList<Top100Data>> jsonParser = null;

    public Top100DataReq(Context context, int offset, int rowCount, AsyncDataCallback<ArrayList<Top100Data>> fm) {
        super(context);
        this.context = context;
        this.offset = offset;
        this.rowCount = rowCount;
        this.mAsyncJobListener = fm;

        mSharedPreferencesUtility = LogicBizFactory.init().createSharedPreferencesUtility(context);
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        jsonParser = new Top100DataParser();
    }

    @Override
    public String getShowInfo() {
        return super.getShowInfo();
    }

    @Override
    protected String getRequestHost() {
        // The chosen host ends with an open f= parameter, so run appends the endpoint name
        // getTopList right after it.
        String urlHost = "";
        if (Constant.DEBUG_ENVIRONMENT_FOR_PHP_B) {
            urlHost = "https://apis-dev.pages.example/pages/?s=Service/Mark/ApiS&f=";
        } else {
            urlHost = "https://apis.pages.example/pages/?s=Service/Mark/ApiS&f=";
        }
        return urlHost;
    }
    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("apikey", Constant.API_KEY);
        params.put("device_id", getDeviceId());
        params.put("auth_id", getAuthId());
        // Offset and row count are signed as text built by concatenation, matching the values
        // appended to the URL.
        params.put("offset", "" + offset);
        params.put("row_count", "" + rowCount);
        String sig = Utils.getUrlSign(params, Constant.API_KEY,
                Constant.API_SECRET);

        String pushRequrl = getRequestHost().concat("getTopList")
                .concat("&apikey=" + Constant.API_KEY)
                .concat("&auth_id=" + getAuthId())
                .concat("&device_id=" + getDeviceId())
                .concat("&offset=" + offset)
                .concat("&row_count=" + rowCount)
                .concat("&sig=" + sig);
        setReqUrl(pushRequrl);

        Logger.i(TAG, "urlHost:" + pushRequrl);

        HashMap<String, String> header = new HashMap<String, String>();
        header.put("Cookie", Utils.setCookie(context));
        setHeaders(header);

        try {
            String result = "";
            boolean isLoadingLocalCache = false;

            String req_date_str = mSharedPreferencesUtility.getString("top100_request_time", "");
            // With no saved request time the cache is skipped and the server is asked.
            if (TextUtils.isEmpty(req_date_str)) {
                //判断sp
                result = NetUtils.get(this);
            } else {
                Date req_date = mSimpleDateFormat.parse(req_date_str);
                Date now = new Date();
                // The page file name joins offset and row count: offset 0 and row count 20 give
                // top1000_20.json.
                String fileName = "top100" + offset + "_" + rowCount + ".json";
                result = FileUtil.readJsonStrContent(Constant.APP_DB_PATH, fileName);
                // The cache age is the elapsed time since the saved request time. Once it reaches
                // 3 days, the list is fetched again.
                if (TextUtils.isEmpty(result)
                        || Math.abs(now.getTime() - req_date.getTime()) >= 3L * 24 * 60 * 60 * 1000) {
                    result = NetUtils.get(this);
                } else {
                    // This branch is reached when the file has content and the saved time is less
                    // than 259,200,000 ms (three days) away. Because of Math.abs, a time in the
                    // future counts by its distance too. A fetch two days earlier, 172,800,000 ms,
                    // lands here.
                    isLoadingLocalCache = true;
                }
            }
            Logger.i(TAG, "result:" + result);

            if (!TextUtils.isEmpty(result)) {
                setResponseContent(result);

                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("status")) {
                    int statusCode = jsonObject.optInt("status", -1);
                    if (statusCode == 0) {
                        String fileName = "top100" + offset + "_" + rowCount + ".json";
                        FileUtil.writeJsonStrToDisk(result, Constant.APP_DB_PATH, fileName);
                        // The timestamp is refreshed only after a network fetch, so rewriting a
                        // page from the cache does not extend its three-day lifetime.
                        if (isLoadingLocalCache == false) {
                            String current_time_str = mSimpleDateFormat.format(new Date());
                            mSharedPreferencesUtility.putString("top100_request_time", current_time_str);
                        }
                        // Only the data field is passed to the parser. An empty or missing data
                        // field is reported as a failure.
                        if (!TextUtils.isEmpty(jsonObject.optString("data", ""))) {
                            this.mAsyncJobListener.requestSuccess(
                                    jsonParser.parseJSON(jsonObject.getString("data"))
                            );

                        } else {
                            this.mAsyncJobListener.requestFailed(new Exception("not have the data value!"));
                        }
                    } else if (statusCode == -1) {
                        if (mAsyncJobListener != null) {
                            mAsyncJobListener.requestFailed(new Exception(jsonObject.optString("msg", "not result message")));
                        }
                    } else {
                        if (mAsyncJobListener != null) {
                            mAsyncJobListener.requestFailed(new Exception(jsonObject.optString("msg", "not result message")));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.i(TAG, "e.getMessage():" + e.getMessage());
            if (mAsyncJobListener != null) {
                mAsyncJobListener.requestFailed(e);
            }
        }
    }
}

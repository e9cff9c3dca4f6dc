package com.velroto.android.common.http;

import android.content.Context;

import java.util.Map;

/**
 * One request for NetUtils.get/post(RequestVo). Timeouts of 0 or less keep the client's own.
 */
public class RequestVo {
    public Context context;
    public String requestUrl;
    public int connectionTimeout;
    public int soTimeout;
    public Map<String, String> headers;
    public Map<String, String> requestDataMap;
    public NetUtils.AsyncHttpResponseHandler callback;
}

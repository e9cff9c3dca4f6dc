package com.velroto.android.common.job;

import android.content.Context;

import java.util.Map;

/**
 * A job that fetches reqUrl through NetUtils.get/post(this), which store the status and, on 200,
 * the response content here. Timeouts of 0 keep the client's own.
 */
public abstract class AsyncHttpRequest extends AsyncJob {

    protected Context context;

    protected String reqUrl;

    private Map<String, String> headers;

    private Map<String, String> requestDataMap;

    private int connectionTimeout;

    private int soTimeout;

    private int status;

    private String responseContent;

    public AsyncHttpRequest() {
    }

    public AsyncHttpRequest(Context context, String reqUrl) {
        this.context = context;
        this.reqUrl = reqUrl;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getRequestDataMap() {
        return requestDataMap;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getSoTimeout() {
        return soTimeout;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(String responseContent) {
        this.responseContent = responseContent;
    }

    @Override
    public abstract void run();
}

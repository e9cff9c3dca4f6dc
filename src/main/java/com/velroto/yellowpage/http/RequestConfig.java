/*
 * Mutable holder that HttpHelper reads for one request: method type, timeout, URL, form data,
 * parser and optional cache callback.
 */
package com.velroto.yellowpage.http;

import android.content.Context;

import com.velroto.yellowpage.parser.BaseParser;

import java.util.HashMap;

public class RequestConfig {
    public int type;                               //0->get 1->post
    public int timeout;                             //超时时间
    public Context context;
    public String requestUrl;                       //请求的URL
    public HashMap<String, String> requestDataMap;  //请求的参数
    public BaseParser<?> parser;
    public HttpHelper.CacheListener cacheListener;
}

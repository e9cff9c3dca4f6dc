/*
 * Runs blocking HTTP GET and form-encoded POST requests described by a RequestConfig over one
 * lazily built, thread-safe Apache HttpClient that every caller shares. A request may override the
 * client's timeouts and always asks for gzip. On a 200 reply it reads the body as UTF-8 text and
 * passes it to the config's CacheListener when the body's JSON status is "0". It then returns
 * whatever the config's parser makes of that text, while any other status aborts the request and
 * yields null. The client's default timeouts are fixed by the Wi-Fi state seen on the very first
 * request.
 */
package com.velroto.yellowpage.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velroto.yellowpage.util.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * 网络请求类
 */
public class HttpHelper {

    private static final String TAG = "HttpHelper";

    /**
     * Shared by every request. It is volatile so the double-checked creation in getSharedHttpClient
     * hands other threads a fully built client.
     */
    private static volatile HttpClient sharedHttpClient;

    /**
     * Receives the raw response text before parsing, and only when a listener is set and the
     * body's JSON "status" field equals "0".
     */
    public interface CacheListener {
        void onCache(String data);
    }

    /**
     * Sends the config's map as a UTF-8 form body and returns the parser's result, or null for any
     * non-200 status. A null map sends the POST with no body. Network, gzip, JSON and parser
     * failures are thrown to the caller.
     */
    public static Object post(RequestConfig config) throws Exception {
        Object resultData = null;

        HttpClient httpClient = getSharedHttpClient(config.context);
        com.velroto.android.common.util.Logger.e(TAG, "post URL:" + config.requestUrl);
        HttpPost post = new HttpPost(config.requestUrl);
        HttpParams right_httpParameters = new BasicHttpParams();
        // Zero keeps the client-wide timeouts from getSharedHttpClient; any other value overrides
        // both the connect and the read timeout for this request only.
        if (0 != config.timeout) {
            HttpConnectionParams.setConnectionTimeout(right_httpParameters, config.timeout);
            HttpConnectionParams.setSoTimeout(right_httpParameters, config.timeout);
        }
        post.setParams(right_httpParameters);
        // The server may ignore this header, so the Content-Encoding check below decides whether
        // to unzip.
        post.setHeader("Accept-Encoding", "gzip");
        if (config.requestDataMap != null) {
            HashMap<String, String> data = config.requestDataMap;
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                nvps.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            post.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
        }
        // Blocks the calling thread until the response headers arrive or a timeout fires.
        HttpResponse resp = httpClient.execute(post);
        if (resp.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
            InputStream is = null;
            try {
                is = resp.getEntity().getContent();
                // Only a gzip encoding is unwrapped; any other encoding is read as plain text.
                Header contentEncoding = resp.getFirstHeader("Content-Encoding");
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    com.velroto.android.common.util.Logger.e(TAG, "gzip InputStream in post");
                    is = new GZIPInputStream(is);
                }
                String jsonString = getHTMLContent(is);
                DebugLog.d(TAG, jsonString);
                DebugLog.d(TAG + "===>>", jsonString);
                // The JSON is parsed here only for the status check. getString throws when
                // "status" is absent, so with a listener set such a body becomes an exception even
                // if the parser could handle it. The body is cached before the parser runs, so a
                // later parser failure still leaves it cached.
                if (config.cacheListener != null) {
                    JSONObject object = new JSONObject(jsonString);
                    if ("0".equals(object.getString("status"))) {
                        com.velroto.android.common.util.Logger.i(TAG, "缓存Json串");
                        config.cacheListener.onCache(jsonString);
                    }
                }
                resultData = config.parser.parseJSON(jsonString);
            } finally {
                // getHTMLContent already closes the stream through its reader, so this close
                // matters when a failure happens before that call.
                if (null != is) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Releases the connection without reading the unconsumed body; resultData stays null.
            post.abort();
        }
        return resultData;
    }

    /**
     * Same flow as post but with no body: requestDataMap is not read, so any parameters must
     * already be in requestUrl.
     */
    public static Object get(RequestConfig config) throws Exception {
        Object resultData = null;

        HttpClient httpClient = getSharedHttpClient(config.context);
        DebugLog.e(TAG, "get URL:" + config.requestUrl);
        HttpGet get = new HttpGet(config.requestUrl);
        HttpParams right_httpParameters = new BasicHttpParams();
        if (0 != config.timeout) {
            HttpConnectionParams.setConnectionTimeout(right_httpParameters, config.timeout);
            HttpConnectionParams.setSoTimeout(right_httpParameters, config.timeout);
        }
        get.setParams(right_httpParameters);
        get.setHeader("Accept-Encoding", "gzip");
        HttpResponse resp = httpClient.execute(get);
        if (resp.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
            InputStream is = null;
            try {
                is = resp.getEntity().getContent();
                Header contentEncoding = resp.getFirstHeader("Content-Encoding");
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    DebugLog.e(TAG, "gzip InputStream in get");
                    is = new GZIPInputStream(is);
                }
                String jsonString = getHTMLContent(is);
                DebugLog.d(TAG, jsonString);
                DebugLog.d(TAG + "===>>", jsonString);
                if (config.cacheListener != null) {
                    JSONObject object = new JSONObject(jsonString);
                    if ("0".equals(object.getString("status"))) {
                        DebugLog.i(TAG, "缓存Json串");
                        config.cacheListener.onCache(jsonString);
                    }
                }
                resultData = config.parser.parseJSON(jsonString);
            } finally {
                if (null != is) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            get.abort();
        }
        return resultData;
    }

    /**
     * Joins lines without their terminators, so a body "a\nb" comes back as "ab". A read error is
     * printed and the text read so far is returned, so a truncated body reaches the JSON parser.
     */
    private static String getHTMLContent(InputStream in) {
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * 创建HttpClient
     */
    private static HttpClient getSharedHttpClient(Context c) {
        // Double-checked creation: the unlocked read skips the lock once the client exists, and
        // the second check under the lock stops two threads from both building it. The Context is
        // read only during that first build, so later calls never change the timeouts.
        if (sharedHttpClient == null) {
            synchronized (HttpHelper.class) {
                if (sharedHttpClient == null) {
                    final HttpParams params = new BasicHttpParams();
                    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
                    HttpProtocolParams
                            .setUserAgent(
                                    params,
                                    "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");

                    // 设置连接超时和 Socket 超时
                    ConnManagerParams.setTimeout(params, 20 * 1000);
                    // Pool limits are 200 open connections overall and 20 to any one route. The 20
                    // s above is how long a request waits for a free pooled connection before a
                    // ConnectionPoolTimeoutException.
                    ConnManagerParams.setMaxTotalConnections(params, 200);
                    ConnManagerParams.setMaxConnectionsPerRoute(params,
                            new ConnPerRouteBean(20));
                    // Default connect and read timeout is 10000 ms while Wi-Fi is connected or
                    // connecting and 15000 ms otherwise. A request with a non-zero config.timeout
                    // replaces both, for example HttpJob's 3000 ms.
                    int timeoutConnection = 10000;
                    if (!isWifiDataEnable(c)) {
                        timeoutConnection = 15000;
                    }
                    HttpConnectionParams.setConnectionTimeout(params,
                            timeoutConnection);
                    HttpConnectionParams.setSoTimeout(params,
                            timeoutConnection);

                    try {
                        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

                        // Registers port 80 for http and 443 for https. These ports apply only
                        // when a URL names none.
                        SchemeRegistry schemeRegistry = new SchemeRegistry();
                        schemeRegistry.register(new Scheme("http",
                                PlainSocketFactory.getSocketFactory(), 80));
                        schemeRegistry
                                .register(new Scheme("https", sf, 443));

                        // The thread-safe manager lets concurrent jobs from TaskExecutor share
                        // this one client.
                        ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                                params, schemeRegistry);

                        sharedHttpClient = new DefaultHttpClient(ccm,
                                params);
                    } catch (Exception e) {
                        SchemeRegistry schemeRegistry = new SchemeRegistry();
                        schemeRegistry.register(new Scheme("http",
                                PlainSocketFactory.getSocketFactory(), 80));
                        schemeRegistry.register(new Scheme("https",
                                SSLSocketFactory.getSocketFactory(), 443));
                        ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                                params, schemeRegistry);

                        sharedHttpClient = new DefaultHttpClient(ccm,
                                params);
                    }
                }
            }
        }
        return sharedHttpClient;
    }

    /**
     * Returns true while Wi-Fi is connected or still connecting. A device without Wi-Fi gets a
     * null NetworkInfo and therefore false. The Context must be non-null.
     */
    public static boolean isWifiDataEnable(Context c) {
        ConnectivityManager cwjManager = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cwjManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * 判断网络是否可用
     */
    public static boolean hasNetwork(Context context) {
        // A null Context, for example an Activity already cleared from HttpJob's weak reference,
        // counts as no network.
        if (context == null) {
            DebugLog.e(TAG, "context is null");
            return false;
        }

        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Being available is weaker than being connected, so true does not promise a request will
        // succeed.
        return info != null && info.isAvailable();
    }
}

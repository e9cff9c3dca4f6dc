/*
 * Sends HTTP GET and POST requests through one lazily built Apache HttpClient that the whole
 * process shares, and adds helpers for network state and a stored network-access switch. Every
 * request method builds its own timeouts and headers on top of the shared client, asks for gzip,
 * and on status 200 reads the body, unzipping it when the server marks it gzip, into a String or a
 * byte array. Any other status drains the body and yields null. The AsyncHttpRequest variants
 * write the status and content back onto the request, while the RequestVo variants hand results to
 * an optional callback.
 */
package com.velroto.android.common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velroto.android.common.io.IOUtils;
import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.util.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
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

public class NetUtils {
    private static final String TAG = "NetUtils";

    /**
     * Default connect timeout in milliseconds; getHttpClient also uses it as the read timeout, but
     * only when Wi-Fi is up.
     */
    public static final int CONNECTION_TIMEOUT = 20000;
    /**
     * Not used as the read timeout: getHttpClient passes it to ConnManagerParams.setTimeout, which
     * bounds the wait in milliseconds for a free connection from the pool.
     */
    public static final int SO_TIMEOUT = 20000;
    /**
     * Cap on pooled connections across all hosts; getHttpClient also caps each single route at 20.
     */
    public static final int MAX_TOTAL_CONNECTION_NUM = 200;
    /**
     * Built once by getSharedHttpClient and never replaced or shut down in this class.
     */
    private static HttpClient sharedHttpClient;
    private static final String CHARSET_UTF8 = "UTF-8";
    /**
     * The user's switch for network use, kept across processes; callers check it before fetching.
     */
    private static final String NETWORK_ACCESS_PREFS = "NetworkAccess";
    /**
     * Preference key for the switch; getNetworkAccess returns true when the key has never been
     * written.
     */
    private static final String NETWORK_ACCESS_KEY = "access";

    /**
     * Private so that the class is used only through its static methods.
     */
    private NetUtils() {
    }

    /**
     * Used by the RequestVo string methods after a 200: onSuccess first receives the decoded body,
     * then processHeaders receives every response header.
     */
    public interface AsyncHttpResponseHandler {
        public void processHeaders(Header[] allHeaders);

        public void onSuccess(String content);
    }

    /**
     * Returns the body on status 200 and null on any other status. The status is stored on the
     * request in both cases, but the response content only on 200. Protocol and I/O failures are
     * thrown; one that comes before the answer leaves the status unset.
     */
    public static String post(AsyncHttpRequest httpRequest)
            throws ClientProtocolException, IOException {
        // The client is shared, so timeouts go on this request's own params and never on the
        // client.
        HttpClient client = getSharedHttpClient(httpRequest.getContext());

        Logger.i(TAG, "post AsyncHttpRequest url=" + httpRequest.getReqUrl());
        HttpPost post = new HttpPost(httpRequest.getReqUrl());
        // A fresh params object per request; a timeout of zero or less is left unset, and the
        // client-level value from getHttpClient applies instead.
        HttpParams httpParams = new BasicHttpParams();
        if (httpRequest.getConnectionTimeout() > 0)
            HttpConnectionParams.setConnectionTimeout(httpParams,
                    httpRequest.getConnectionTimeout());
        if (httpRequest.getSoTimeout() > 0)
            HttpConnectionParams.setSoTimeout(httpParams,
                    httpRequest.getSoTimeout());

        post.setParams(httpParams);
        // Set before the caller's headers, so a caller header named Accept-Encoding replaces it,
        // because setHeader overwrites rather than adds.
        post.setHeader("Accept-Encoding", "gzip");
        if (httpRequest.getHeaders() != null
                && httpRequest.getHeaders().size() > 0) {
            for (Map.Entry<String, String> entry : httpRequest
                    .getHeaders().entrySet()) {
                post.setHeader(entry.getKey(), entry.getValue());
            }
        }

        // A null data map sends a POST with no body at all, while an empty map sends an empty
        // url-encoded form body.
        if (httpRequest.getRequestDataMap() != null) {
            List<NameValuePair> nvpsPList = new ArrayList<NameValuePair>();
            for (Map.Entry<String, String> entry : httpRequest
                    .getRequestDataMap().entrySet()) {
                nvpsPList.add(new BasicNameValuePair(entry.getKey(), entry
                        .getValue()));
            }
            post.setEntity(new UrlEncodedFormEntity(nvpsPList, CHARSET_UTF8));
        }
        HttpResponse response = client.execute(post);
        int status = response.getStatusLine().getStatusCode();
        Logger.i(TAG, "server response status code=" + status);

        httpRequest.setStatus(status);
        if (status == HttpStatus.SC_OK) {
            InputStream inputStream = null;
            try {
                inputStream = response.getEntity().getContent();
                Header contentEncoding = response
                        .getFirstHeader("Content-Encoding");
                // Only a gzip value, matched ignoring case, is unwrapped; any other encoding is
                // read as plain UTF-8 text.
                if (contentEncoding != null
                        && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    Logger.i(TAG, "gzip InputStream in post");
                    inputStream = new GZIPInputStream(inputStream);
                }

                String content = inputStreamToString(inputStream);
                Logger.i(TAG, content);

                httpRequest.setResponseContent(content);
                return content;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Logger.e(TAG, "request error:" + status);
            // Draining the entity on a non-200 response frees the connection so the shared pool
            // can reuse it; without this step the connection would stay leased.
            if (response.getEntity() != null)
                response.getEntity().consumeContent();
        }
        return null;
    }

    /**
     * Same flow as the AsyncHttpRequest post, with no body: the status is always stored once a
     * response arrives, the content is stored only on 200, and any other status returns null.
     */
    public static String get(AsyncHttpRequest httpRequest)
            throws ClientProtocolException, IOException {
        HttpClient client = getSharedHttpClient(httpRequest.getContext());
        Logger.i(TAG, "get AsyncHttpRequest url=" + httpRequest.getReqUrl());
        HttpGet get = new HttpGet(httpRequest.getReqUrl());
        HttpParams httpParams = new BasicHttpParams();
        if (httpRequest.getConnectionTimeout() > 0)
            HttpConnectionParams.setConnectionTimeout(httpParams,
                    httpRequest.getConnectionTimeout());
        if (httpRequest.getSoTimeout() > 0)
            HttpConnectionParams.setSoTimeout(httpParams,
                    httpRequest.getSoTimeout());
        get.setParams(httpParams);
        // As in post, a caller header of the same name overrides this gzip request.
        get.setHeader("Accept-Encoding", "gzip");
        if (httpRequest.getHeaders() != null
                && httpRequest.getHeaders().size() > 0) {
            for (Map.Entry<String, String> entry : httpRequest
                    .getHeaders().entrySet()) {
                get.setHeader(entry.getKey(), entry.getValue());
            }
        }
        HttpResponse response = client.execute(get);
        int status = response.getStatusLine().getStatusCode();
        Logger.i(TAG, "server response status code=" + status);

        httpRequest.setStatus(status);
        if (status == HttpStatus.SC_OK) {
            InputStream inputStream = null;
            try {
                inputStream = response.getEntity().getContent();
                Header contentEncoding = response
                        .getFirstHeader("Content-Encoding");
                if (contentEncoding != null
                        && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    Logger.i(TAG, "gzip InputStream in get");
                    inputStream = new GZIPInputStream(inputStream);
                }

                String content = inputStreamToString(inputStream);
                Logger.i(TAG, content);

                httpRequest.setResponseContent(content);
                return content;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Logger.e(TAG, "request error:" + status);
            if (response.getEntity() != null)
                response.getEntity().consumeContent();
        }
        return null;
    }

    /**
     * Same steps as the AsyncHttpRequest post, but reads RequestVo fields directly and stores
     * nothing on reqVo; results go only to the return value and to reqVo.callback.
     */
    public static String post(RequestVo reqVo) throws ClientProtocolException,
            IOException {
        HttpClient client = getSharedHttpClient(reqVo.context);

        Logger.i(TAG, "post reqVo url=" + reqVo.requestUrl);
        HttpPost post = new HttpPost(reqVo.requestUrl);
        HttpParams httpParams = new BasicHttpParams();
        if (reqVo.connectionTimeout > 0)
            HttpConnectionParams.setConnectionTimeout(httpParams,
                    reqVo.connectionTimeout);
        if (reqVo.soTimeout > 0)
            HttpConnectionParams.setSoTimeout(httpParams, reqVo.soTimeout);

        post.setParams(httpParams);
        post.setHeader("Accept-Encoding", "gzip");
        if (reqVo.headers != null && reqVo.headers.size() > 0) {
            for (Map.Entry<String, String> entry : reqVo.headers
                    .entrySet()) {
                post.setHeader(entry.getKey(), entry.getValue());
            }
        }

        if (reqVo.requestDataMap != null) {
            List<NameValuePair> nvpsPList = new ArrayList<NameValuePair>();
            for (Map.Entry<String, String> entry : reqVo.requestDataMap
                    .entrySet()) {
                nvpsPList.add(new BasicNameValuePair(entry.getKey(), entry
                        .getValue()));
            }
            post.setEntity(new UrlEncodedFormEntity(nvpsPList, CHARSET_UTF8));
        }

        HttpResponse response = client.execute(post);
        int status = response.getStatusLine().getStatusCode();
        Logger.i(TAG, "server response status code=" + status);

        // No status is recorded in this variant, so a caller can detect a non-200 response only as
        // a null return.
        if (status == HttpStatus.SC_OK) {
            InputStream inputStream = null;
            try {
                inputStream = response.getEntity().getContent();
                Header contentEncoding = response
                        .getFirstHeader("Content-Encoding");
                if (contentEncoding != null
                        && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    Logger.i(TAG, "gzip InputStream in post");
                    inputStream = new GZIPInputStream(inputStream);
                }

                String content = inputStreamToString(inputStream);
                // The callback runs inside the try, before the stream is closed; if onSuccess
                // throws, processHeaders is skipped, nothing is returned, and the exception
                // reaches the caller after the finally block closes the stream.
                if (reqVo.callback != null) {
                    reqVo.callback.onSuccess(content);
                    reqVo.callback.processHeaders(response.getAllHeaders());
                }
                Logger.i(TAG, content);
                return content;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Logger.e(TAG, "request error:" + status);
            if (response.getEntity() != null)
                response.getEntity().consumeContent();
        }
        return null;
    }

    /**
     * GET counterpart of the RequestVo post: no body is sent, and on 200 the callback receives the
     * content and then the headers.
     */
    public static String get(RequestVo reqVo) throws ClientProtocolException,
            IOException {
        HttpClient client = getSharedHttpClient(reqVo.context);
        Logger.i(TAG, "get reqVo url=" + reqVo.requestUrl);
        HttpGet get = new HttpGet(reqVo.requestUrl);
        HttpParams httpParams = new BasicHttpParams();
        if (reqVo.connectionTimeout > 0)
            HttpConnectionParams.setConnectionTimeout(httpParams,
                    reqVo.connectionTimeout);
        if (reqVo.soTimeout > 0)
            HttpConnectionParams.setSoTimeout(httpParams,
                    reqVo.soTimeout);
        get.setParams(httpParams);
        get.setHeader("Accept-Encoding", "gzip");
        if (reqVo.headers != null && reqVo.headers.size() > 0) {
            for (Map.Entry<String, String> entry : reqVo.headers
                    .entrySet()) {
                get.setHeader(entry.getKey(), entry.getValue());
            }
        }
        HttpResponse response = client.execute(get);
        int status = response.getStatusLine().getStatusCode();
        Logger.i(TAG, "server response status code=" + status);

        if (status == HttpStatus.SC_OK) {
            InputStream inputStream = null;
            try {
                inputStream = response.getEntity().getContent();
                Header contentEncoding = response
                        .getFirstHeader("Content-Encoding");
                if (contentEncoding != null
                        && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    Logger.i(TAG, "gzip InputStream in get");
                    inputStream = new GZIPInputStream(inputStream);
                }

                String content = inputStreamToString(inputStream);
                // A null callback is allowed; the content is then only returned.
                if (reqVo.callback != null) {
                    reqVo.callback.onSuccess(content);
                    reqVo.callback.processHeaders(response.getAllHeaders());
                }
                Logger.i(TAG, content);
                return content;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Logger.e(TAG, "request error:" + status);
            if (response.getEntity() != null)
                response.getEntity().consumeContent();
        }
        return null;
    }

    /**
     * Returns the body as raw bytes on 200, unzipped when marked gzip, and null on any other
     * status. Unlike the string methods, a read failure does not throw here:
     * inputStreamToByteArray catches it and returns null, so null can mean either a bad status or
     * a failed read.
     */
    public static byte[] getASByteArray(RequestVo reqVo)
            throws ClientProtocolException, IOException {
        HttpClient client = getSharedHttpClient(reqVo.context);
        Logger.i(TAG, "getASByteArray url=" + reqVo.requestUrl);
        HttpGet get = new HttpGet(reqVo.requestUrl);
        HttpParams httpParams = new BasicHttpParams();
        if (reqVo.connectionTimeout > 0)
            HttpConnectionParams.setConnectionTimeout(httpParams,
                    reqVo.connectionTimeout);
        if (reqVo.soTimeout > 0)
            HttpConnectionParams.setSoTimeout(httpParams,
                    reqVo.soTimeout);
        get.setParams(httpParams);
        get.setHeader("Accept-Encoding", "gzip");
        if (reqVo.headers != null && reqVo.headers.size() > 0) {
            for (Map.Entry<String, String> entry : reqVo.headers
                    .entrySet()) {
                get.setHeader(entry.getKey(), entry.getValue());
            }
        }
        HttpResponse response = client.execute(get);
        int status = response.getStatusLine().getStatusCode();
        Logger.i(TAG, "server response status code=" + status);

        if (status == HttpStatus.SC_OK) {
            InputStream inputStream = null;
            try {
                inputStream = response.getEntity().getContent();
                Header contentEncoding = response
                        .getFirstHeader("Content-Encoding");
                if (contentEncoding != null
                        && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    Logger.i(TAG, "gzip InputStream in get");
                    inputStream = new GZIPInputStream(inputStream);
                }

                // inputStreamToByteArray already closes the stream and the finally below closes it
                // again; Closeable.close has no effect on a stream that is already closed.
                return inputStreamToByteArray(inputStream);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Logger.e(TAG, "request error:" + status);
            if (response.getEntity() != null)
                response.getEntity().consumeContent();
        }
        return null;
    }

    /**
     * Buffers the whole stream in memory; an IOException is printed and turned into a null return,
     * and a non-null input is closed in every case.
     */
    private static byte[] inputStreamToByteArray(InputStream inputStream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            IOUtils.copy(inputStream, out);
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * readLine strips "\n", "\r" and "\r\n", so lines are joined with nothing between them. If
     * reading fails partway, the IOException reaches the caller.
     */
    private static String inputStreamToString(InputStream inputStream) throws IOException {
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream,
                    CHARSET_UTF8));
            String line;
            // Example: a body of "a\r\nb\n" is returned as "ab", and an empty body gives an empty
            // string.
            while ((line = reader.readLine()) != null)
                sb.append(line);
        } finally {
            if (reader != null) {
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
     * Only the first caller's context is used, and it fixes the Wi-Fi-based timeouts for the life
     * of the process; contexts passed on later calls are ignored.
     */
    protected static HttpClient getSharedHttpClient(Context context) {
        // The outer check skips the lock once the client exists; the inner check, made under the
        // class lock, stops two threads that both saw null from each building a client.
        if (sharedHttpClient == null) {
            synchronized (NetUtils.class) {
                if (sharedHttpClient == null)
                    sharedHttpClient = getHttpClient(context);
            }
        }
        return sharedHttpClient;
    }

    /**
     * Builds a new client on every call; only getSharedHttpClient keeps one for reuse.
     */
    public static HttpClient getHttpClient(Context context) {

        // create HttpClient object:
        // set max socket num:200
        // set protocol:HTTP/1.1
        // set char set:UTF-8
        // set TCP time out:20s
        HttpParams params = new BasicHttpParams();
        // These params become client-wide defaults; per-request params set in the request methods
        // take precedence over them.
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        HttpProtocolParams
                .setUserAgent(
                        params,
                        "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");

        ConnManagerParams.setTimeout(params, SO_TIMEOUT);
        ConnManagerParams.setMaxTotalConnections(params,
                MAX_TOTAL_CONNECTION_NUM);
        // At most 20 connections to any one scheme, host and port at a time, even though the pool
        // allows 200 in total.
        ConnManagerParams.setMaxConnectionsPerRoute(params,
                new ConnPerRouteBean(20));

        // Example: with Wi-Fi connected or connecting, both the connect and read timeouts are
        // 20000 ms; on mobile data or with no network, both are 15000 ms.
        int connectionTimeout = CONNECTION_TIMEOUT;
        if (!isWifiDataEnable(context))
            connectionTimeout = 15000;

        // Set the timeout in milliseconds until a connection is established.
        HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
        // Set the default socket timeout (SO_TIMEOUT) in milliseconds which is
        // the timeout for waiting for data.
        HttpConnectionParams.setSoTimeout(params, connectionTimeout);

        // create and initialize scheme registry
        try {
            // getSocketFactory returns the library's shared default factory, so setting the
            // verifier here changes it for every user of that default in the process.
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            // The ports are the defaults used when a URL names no port.
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sf, 443));

            // create an HttpClient with the ThreadSafeClientConnManager.
            // This connection manager must be used if more than one thread will
            // be using the HttpClient.
            ClientConnectionManager cm = new ThreadSafeClientConnManager(
                    params, schemeRegistry);

            return new DefaultHttpClient(cm, params);
        } catch (Exception e) {
            // create and initialize scheme registry
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            // Reached if setup in the try throws; builds the same schemes and ports, with https
            // going through the default SSL factory as it stands.
            schemeRegistry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            schemeRegistry
                    .register(new Scheme("https", SSLSocketFactory
                            .getSocketFactory(), 443));

            // create an HttpClient with the ThreadSafeClientConnManager.
            // This connection manager must be used if more than one thread will
            // be using the HttpClient.
            ClientConnectionManager cm = new ThreadSafeClientConnManager(
                    params, schemeRegistry);

            return new DefaultHttpClient(cm, params);
        }
    }

    /**
     * Multi-process mode rereads the stored file, so a value written by another process is seen;
     * the default is true when nothing has been stored.
     */
    public static boolean getNetworkAccess(Context context) {
        return context.getSharedPreferences(NETWORK_ACCESS_PREFS, Context.MODE_MULTI_PROCESS)
                .getBoolean(NETWORK_ACCESS_KEY, true);
    }

    public static void setNetworkAccess(Context context, boolean access) {
        // commit writes synchronously, so the calling thread blocks until the value is stored.
        context.getSharedPreferences(NETWORK_ACCESS_PREFS, Context.MODE_MULTI_PROCESS).edit()
                .putBoolean(NETWORK_ACCESS_KEY, access).commit();
    }

    /**
     * Reports true while Wi-Fi is connected or still connecting; a missing connectivity service or
     * Wi-Fi info gives false.
     */
    public static boolean isWifiDataEnable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null)
            return false;

        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo != null && wifiInfo.isConnectedOrConnecting();
    }

    /**
     * Checks only the active network's isAvailable flag, which can be true before a connection is
     * fully up; a null context or a missing service gives false.
     */
    public static boolean hasNetwork(Context context) {
        if (context == null) {
            Logger.e(TAG, "context is null");
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;

        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}

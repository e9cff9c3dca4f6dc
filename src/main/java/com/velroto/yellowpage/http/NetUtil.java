/*
 * Sends HTTP GET requests and form-encoded POST requests through one process-wide Apache
 * HttpClient, which is built on first use, and turns 200 responses into text or parsed objects.
 * get and post read the body, unzipping it when the server marks it gzip, and join its lines. When
 * the JSON "status" is "0" they hand the raw text to the request's callback. They then return what
 * the request's parser makes of it, while requestGet returns the text itself. Any other status has
 * its body consumed and gives null. getSharedHttpClient fixes pool limits and a Wi-Fi-dependent
 * timeout once, and every later call reuses that client.
 */
package com.velroto.yellowpage.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velroto.android.common.util.Logger;
import com.velroto.yellowpage.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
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
import org.apache.http.conn.ConnectTimeoutException;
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
import org.json.JSONException;
import org.json.JSONObject;

public class NetUtil {

	private static final String TAG = NetUtil.class.getSimpleName();
	/**
	 * Volatile so the double-checked lock in getSharedHttpClient never hands out a partly built
	 * client.
	 */
	private static volatile HttpClient sharedHttpClient;
	private static final String CHARSET_UTF8 = "UTF-8";

	/**
	 * Returns the parser's result for a 200 response, and null for any other status after
	 * discarding that body.
	 */
	public static Object get(RequestVo requestVo) throws JSONException, ClientProtocolException,
			IOException, SocketTimeoutException {

		// Only the context of the very first call across the process decides the shared client's
		// timeouts. Contexts passed later are used for nothing here.
		HttpClient httpClient = getSharedHttpClient(requestVo.context);

		LogUtil.e(TAG, "get URL:" + requestVo.requestUrl);

		HttpGet httpGet = new HttpGet(requestVo.requestUrl);

		HttpParams params = new BasicHttpParams();
		// A timeout of 0 leaves these per-request params empty, so the client-level 10 or 15
		// second limits apply. For example, a timeout of 5000 caps both connecting and each read
		// at 5 seconds for this request alone.
		if (requestVo.timeout != 0) {
			HttpConnectionParams.setConnectionTimeout(params, requestVo.timeout);
			HttpConnectionParams.setSoTimeout(params, requestVo.timeout);
		}
		httpGet.setParams(params);

		// Because gzip is requested, the stream below is wrapped in a GZIPInputStream whenever the
		// response's Content-Encoding says gzip.
		httpGet.setHeader("Accept-Encoding", "gzip");

		HttpResponse response = httpClient.execute(httpGet);
		int statusCode = response.getStatusLine().getStatusCode();
		if (statusCode == HttpStatus.SC_OK) {
			InputStream inputStream = null;
			try {
				inputStream = response.getEntity().getContent();

				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				// The match ignores case, so "GZIP" also unzips. Any other encoding, or no header,
				// is read as plain bytes.
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					LogUtil.e(TAG, "gzip InputStream in get");
					inputStream = new GZIPInputStream(inputStream);
				}

				String responseStr = getHTMLContent(inputStream);
				LogUtil.d(TAG, responseStr);
				LogUtil.d(TAG + "===>>", responseStr);
				// The callback gets the raw text only when the top-level "status" string equals
				// "0". A body that is not a JSON object, or has no "status", throws JSONException
				// before the parser ever runs.
				if (requestVo.callback != null) {
					final JSONObject json = new JSONObject(responseStr);
					String status = json.getString("status");
					if ("0".equals(status)) {
						LogUtil.i(TAG, "缓存Json串");
						requestVo.callback.process(responseStr);
					}
				}

				// This runs whether or not the callback fired. With no jsonParser set, this line
				// throws NullPointerException.
				return requestVo.jsonParser.parseJSON(responseStr);
			}
			finally {
				// Closing the content stream in finally lets the pooled connection be reused, even
				// when parsing threw.
				if (inputStream != null) {
					try {
						inputStream.close();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Consuming the unread body of a non-200 response frees its pooled connection. Otherwise
		// repeated failures to one host would hold connections from its 20-per-route allowance.
		if (response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
		return null;
	}

	/**
	 * Works the same as get, but sends requestDataMap as a UTF-8 URL-encoded form body. A null map
	 * sends a POST with no body at all.
	 */
	public static Object post(RequestVo requestVo) throws JSONException, ClientProtocolException,
			SocketTimeoutException, ConnectTimeoutException, IOException {
		HttpClient httpClient = getSharedHttpClient(requestVo.context);
		Logger.e(TAG, "post URL:" + requestVo.requestUrl);
		HttpPost httpPost = new HttpPost(requestVo.requestUrl);

		HttpParams params = new BasicHttpParams();
		if (requestVo.timeout != 0) {
			HttpConnectionParams.setConnectionTimeout(params, requestVo.timeout);
			HttpConnectionParams.setSoTimeout(params, requestVo.timeout);
		}
		httpPost.setParams(params);

		httpPost.setHeader("Accept-Encoding", "gzip");

		if (requestVo.requestDataMap != null) {
			HashMap<String, String> map = requestVo.requestDataMap;
			List<NameValuePair> params1 = new ArrayList<NameValuePair>();

			// Each map entry becomes one form pair. Because the source is a HashMap, field order
			// in the body is not fixed.
			Iterator<Entry<String, String>> requestDataMapEntryIter = map.entrySet().iterator();
			while (requestDataMapEntryIter.hasNext()) {
				Entry<String, String> requestDataMapEntry = requestDataMapEntryIter.next();
				params1.add(new BasicNameValuePair(requestDataMapEntry.getKey(), requestDataMapEntry.getValue()));
			}

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params1, CHARSET_UTF8);
			httpPost.setEntity(entity);
		}

		HttpResponse response = httpClient.execute(httpPost);
		int statusCode = response.getStatusLine().getStatusCode();
		if (statusCode == HttpStatus.SC_OK) {
			InputStream inputStream = null;
			try {
				inputStream = response.getEntity().getContent();

				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					Logger.e(TAG, "gzip InputStream in post");
					inputStream = new GZIPInputStream(inputStream);
				}

				String responseStr = getHTMLContent(inputStream);
				LogUtil.d(TAG, responseStr);
				LogUtil.d(TAG + "===>>", responseStr);
				if (requestVo.callback != null) {
					final JSONObject json = new JSONObject(responseStr);
					String status = json.getString("status");
					if ("0".equals(status)) {
						Logger.i(TAG, "缓存Json串");
						requestVo.callback.process(responseStr);
					}
				}

				return requestVo.jsonParser.parseJSON(responseStr);
			}
			finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		if (response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
		return null;
	}

	/**
	 * Decodes the stream as UTF-8 line by line and joins the lines with no separator, so the line
	 * breaks vanish; for example, lines "a" and "b" give "ab". An IOException partway through is
	 * printed, and the text read so far is returned.
	 */
	private static String getHTMLContent(InputStream content) {
		StringBuffer html = new StringBuffer();
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(content, "utf-8"));
			String cacheline;
			while ((cacheline = in.readLine()) != null) {
				html.append(cacheline);
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if (in != null) {
				try {
					in.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return html.toString();
	}

	/**
	 * A plain GET that returns the decoded body for a 200 and null otherwise. It sets no
	 * per-request timeout and uses no parser or callback.
	 */
	public static String requestGet(Context c, String urlValue) throws JSONException,
			ClientProtocolException, IOException, SocketTimeoutException {
		HttpClient httpClient = getSharedHttpClient(c);

		LogUtil.e(TAG, "requestGet URL:" + urlValue);

		HttpGet httpGet = new HttpGet(urlValue);

		HttpParams params = new BasicHttpParams();
		httpGet.setParams(params);

		httpGet.setHeader("Accept-Encoding", "gzip");

		HttpResponse response = httpClient.execute(httpGet);
		int statusCode = response.getStatusLine().getStatusCode();
		if (statusCode == HttpStatus.SC_OK) {
			InputStream inputStream = null;
			try {
				inputStream = response.getEntity().getContent();

				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					LogUtil.e(TAG, "gzip InputStream in requestGet");
					inputStream = new GZIPInputStream(inputStream);
				}

				String responseStr = getHTMLContent(inputStream);
				LogUtil.d(TAG, responseStr);

				return responseStr;
			}
			finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		if (response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
		return null;
	}

	private static HttpClient getSharedHttpClient(Context context) {

		// The unlocked null test keeps later calls cheap. The re-test under the class lock ensures
		// only one thread builds the client.
		if (sharedHttpClient == null) {
			synchronized (NetUtil.class) {

				if (sharedHttpClient == null) {
					HttpParams params = new BasicHttpParams();


					HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
					HttpProtocolParams.setContentCharset(params, CHARSET_UTF8);
					HttpProtocolParams.setUserAgent(
							params,
							"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");

					// Waiting for a free pooled connection gives up after 20 seconds. The pool
					// holds at most 200 connections, 20 per host route.
					ConnManagerParams.setTimeout(params, 20000);
					ConnManagerParams.setMaxTotalConnections(params, 200);
					ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);
					ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);

					int soTimeout;
					// Decided once, at build time: Wi-Fi connected or connecting gives 10 seconds,
					// otherwise 15. That value serves as both the connect timeout and the read
					// timeout for the client's whole life.
					if (isWifiDataEnable(context)) {
						soTimeout = 10000;
					}
					else {
						soTimeout = 15000;
					}

					HttpConnectionParams.setConnectionTimeout(params, soTimeout);
					HttpConnectionParams.setSoTimeout(params, soTimeout);

					try {
						final SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

						final SchemeRegistry registry = new SchemeRegistry();
						registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
						registry.register(new Scheme("https", sf, 443));

						// A thread-safe pooling manager lets the single shared client serve
						// concurrent requests from any thread.
						final ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
								registry);

						sharedHttpClient = new DefaultHttpClient(ccm, params);
					}
					catch (final Exception e) {
						final SchemeRegistry registry = new SchemeRegistry();
						registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
						registry.register(new Scheme("https", org.apache.http.conn.ssl.SSLSocketFactory
								.getSocketFactory(), 443));

						final ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
								registry);

						sharedHttpClient = new DefaultHttpClient(ccm, params);
					}
				}

			}
		}

		return sharedHttpClient;
	}

	/**
	 * Returns true when the Wi-Fi network is connected or still connecting, regardless of which
	 * network is active. Unlike hasNetwork, a null context throws here.
	 */
	public static boolean isWifiDataEnable(Context context) {
		boolean iswifiDataEnable = false;
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		iswifiDataEnable = wifiInfo != null && wifiInfo.isConnectedOrConnecting();

		return iswifiDataEnable;
	}

	/**
	 * Looks at the active network of any type rather than Wi-Fi alone. A null context is logged
	 * and answered with false instead of throwing.
	 */
	public static boolean hasNetwork(Context context) {
		if (context == null) {
			LogUtil.e(TAG, "context is null");
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isAvailable());
	}

	/**
	 * Receives the raw response text from get and post, only when its "status" field is "0".
	 */
	public static interface ResponseStrCallback {
		public void process(String resultJSON);
	}

}

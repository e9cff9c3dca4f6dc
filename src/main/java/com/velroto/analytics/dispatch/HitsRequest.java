/*
 * Volley POST that uploads one batch of stored hits. getParams builds a single form field,
 * "content", holding JSON with the secret, the current time, the flag and a "detail" value. That
 * value is the hits' JSON contents gathered into an array, passed to CipherUtil.encryptWithBase64
 * together with the secret and the time, and then URI-encoded. parseNetworkResponse turns the body
 * into a Boolean that is true only when the JSON status is 0, and deliverResponse hands that
 * Boolean to the listener.
 */
package com.velroto.analytics.dispatch;

import android.net.Uri;
import android.text.TextUtils;

import com.velroto.BaseEngine;
import com.velroto.log.Logger;
import com.velroto.utils.CipherUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HitsRequest extends Request {
	private static final String TAG = "HitsRequest";

	private Response.Listener<Boolean> listener;

	private List<HitRecord> hits;

	@SuppressWarnings("unchecked")
	@Override
	protected void deliverResponse(Object response) {
		// parseNetworkResponse always produces a Boolean, which this cast relies on.
		notifyListener((Boolean) response);
	}

	private String flag;

	public HitsRequest(String flag, List<HitRecord> hits,
			Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
		super(Method.POST, "https://stat.collector.example/stat/collect/post.php",
				errorListener);
		this.listener = listener;
		this.hits = hits;
		this.flag = flag;
		// Each attempt times out after 20 seconds, using Volley's default retry count and backoff
		// multiplier.
		setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

	protected void notifyListener(Boolean response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	@Override
	protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
		boolean accepted = false;
		try {
			// The charset comes from the response's Content-Type header.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// An encoding or JSON error leaves accepted false, but the response still counts as a
			// success, so the listener receives false instead of an error.
			accepted = parseServerResponse(jsonString);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Logger.w(TAG, "Unsupported encoding!");
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.w(TAG, "Json parse error!");
		}
		return Response.success(accepted,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		String secret = BaseEngine.getSecret();
		// The same time value goes into both the JSON and the cipher call.
		long time = System.currentTimeMillis();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("secret", secret);
			jsonObject.put("time", time);
			jsonObject.put("flag", flag);
			Logger.d(TAG, "flag: " + flag);
			// json参数传递
			JSONArray jsonArr = new JSONArray();
			for (HitRecord hit : hits) {
				// Each content string is the JSON that toJson stored. One unparsable row throws
				// JSONException, which is caught below, so the body then carries secret, time and
				// flag but no "detail".
				JSONObject jsonObj = new JSONObject(hit.getContent());
				jsonArr.put(jsonObj);
			}

			String details = Uri.encode(CipherUtil.encryptWithBase64(secret,
					time, jsonArr.toString()));
			jsonObject.put("detail", details);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// params is a field, and each call overwrites its "content" key.
		params.put("content", jsonObject.toString());
		return params;
	}

	@Override
	public String getPostBodyContentType() {
		return this.getBodyContentType();
	}

	@Override
	public String getBodyContentType() {
		// Form-encoded, to match the single key/value pair that getParams returns.
		return "application/x-www-form-urlencoded";
	}

	private boolean parseServerResponse(String jsonString) throws JSONException {
		boolean accepted = false;
		if (TextUtils.isEmpty(jsonString)) {
			Logger.w(TAG, "Server response is null!");
			return accepted;
		}
		Logger.d(TAG, jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
		// getInt throws if "status" is missing or not a number, and parseNetworkResponse turns
		// that into false.
		int status = jsonObject.getInt("status");
		// Any non-zero status counts as rejection, and "msg" is logged only when it is present.
		if (status != 0) {
			String msg = null;
			if (jsonObject.has("msg")) {
				msg = jsonObject.getString("msg");
			}
			Logger.w(TAG, "Server response error : [ " + msg + " ]");
			return accepted;
		}
		Logger.d(TAG, "Server response correct!");
		accepted = true;
		return accepted;
	}
	
	private Map<String, String> params = new HashMap<String, String>();
}

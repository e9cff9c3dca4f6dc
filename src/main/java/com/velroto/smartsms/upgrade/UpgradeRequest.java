/*
 * A Volley POST request that fetches upgrade package information and turns the response body into
 * a PackageInfo with PkgParser. Parameters travel in the URL built by the caller. The result goes
 * to the success listener, and network errors go to the error listener passed to the base class.
 * Used with a RequestFuture as both listeners, so the caller can wait for the result.
 */
package com.velroto.smartsms.upgrade;

import com.velroto.log.Logger;
import com.velroto.smartsms.bean.PackageInfo;
import com.velroto.smartsms.parser.PkgParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 下载地址请求
 */
class UpgradeRequest extends Request<PackageInfo> {
    protected static final String TAG = "HitsRequest";

    /** 上报地址 */
    protected static final String HTTP_URL = "http://stat.example/stat/collect/post.php";

    /** 编码 */
    protected static final String PROTOCOL_CHARSET = "utf-8";

    /** 参数类型：字符串 */
    private static final String PROTOCOL_CONTENT_TYPE = "application/x-www-form-urlencoded";

    private Map<String, String> mParams = new HashMap<String, String>();

    /**
     * Receives the parsed result on delivery; the caller passes a RequestFuture here.
     */
    private Response.Listener<PackageInfo> mListener;

    public UpgradeRequest(String url, Response.Listener<PackageInfo> listener, Response.ErrorListener errorListener) {
        // Sent as POST, but all parameters are already in the URL built by BaseUpgradeTask.
        super(Request.Method.POST, url, errorListener);

        mListener = listener;
    }

    @Override
    protected void deliverResponse(PackageInfo response) {
        // Null-guarded, so a request built without a listener just drops the result.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    protected Response<PackageInfo> parseNetworkResponse(NetworkResponse response) {
        PackageInfo parsed = null;

        try {
            // Decodes the body with the charset from the response headers.
            String jsonString = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers)
            );

            PkgParser offlineInfoResponse = new PkgParser();
            parsed = offlineInfoResponse.parseJSON(jsonString);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.w(TAG, "Unsupported encoding!");
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.w(TAG, "Json parse error!");
        }

        // Reports success even when decoding or JSON parsing failed, in which case the result is
        // null rather than an error.
        return Response.success(parsed,
                HttpHeaderParser.parseCacheHeaders(response)
        );
    }

    @Override
    public String getPostBodyContentType() {
        // Both content-type methods return the form-urlencoded type.
        return getBodyContentType();
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

}

/*
 * Reads up to ten recent order statuses from the order service. run signs the API key, uid, stored
 * auth_id, service id and count, and sends them plus the signature as query parameters. It caches
 * long replies to 1211.json, parses them with OrderStatusParser and passes the list to the
 * callback. Empty replies and thrown exceptions go to requestFailed.
 */
package com.velroto.superyellowpage.job;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.OrderStatus;
import com.velroto.superyellowpage.parser.OrderStatusParser;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单状态读取请求
 */
public class RequestOrderStatusTask extends AsyncHttpRequest {
    private String TAG = "OrderStatusReq";
    private List<OrderStatus> orderStatusList;
    private RequestCallback<List<OrderStatus>> callback;

    public RequestOrderStatusTask(Context context, RequestCallback<List<OrderStatus>> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        String auth_id = LogicBizFactory.init().createSharedPreferencesUtility(context)
                .getString("auth_id", "");

        // The map is used only to compute the signature and is not set as request headers. The
        // same five keys and values appear in the query string, and buildSignature must see
        // exactly what is sent, so both places must change together.
        Map<String, String> headers = new HashMap<>();
        headers.put("apikey", AppConfig.apiKey);
        // device_id is AppConfig.uid here, not VelrotoUtils.getDeviceId as in
        // DeleteOrderStatusTask. The signed map and the URL use the same value.
        headers.put("device_id", AppConfig.uid);
        headers.put("auth_id", auth_id);
        headers.put("service_id", "1");
        // count appears as "10" both here and in the URL. Changing only one leaves the signature
        // computed over a different value than the server receives.
        headers.put("count", "10");

        String sig = VelrotoUtils.buildSignature(headers, AppConfig.apiKey, AppConfig.apiSecret);
        String baseUrl = "";
        if (AppConfig.useDevServiceHosts) {
            baseUrl = "https://staging.example/order/get_new_status.php";
        } else {
            baseUrl = "https://service.example/order/get_new_status.php";
        }

        // These lines log the uid and API key before the request; the later log line shows only
        // the base URL.
        Logger.i(TAG, "IMEI:" + AppConfig.uid);
        Logger.i(TAG, "Constant.API_KEY:" + AppConfig.apiKey);

        String requestUrl = baseUrl.concat("?apikey=").concat(AppConfig.apiKey).concat("&device_id=").concat(AppConfig.uid)
                .concat("&auth_id=").concat(auth_id).concat("&service_id=").concat("1").concat("&count=")
                .concat("10").concat("&sig=").concat(sig);
        this.setReqUrl(requestUrl);
        Logger.i("client", "获取订单状态requestUrl:" + baseUrl);
        try {
            String responseStr = NetUtils.get(this);
            // An empty response is passed to requestFailed.
            if (!TextUtils.isEmpty(responseStr)) {
                this.setResponseContent(responseStr);
                // 响应内容较长时保存为本地文件
                if (responseStr.length() > 100) {
                    // Replies are cached only above 100 characters, and before parsing, so the
                    // file is written even if parsing then throws.
                    FileUtils2.writeFile(responseStr, AppConfig.offlineDataDir, "1211.json");
                }

                OrderStatusParser parser = new OrderStatusParser();
                // The cast checks only that parseJSON returned a List; the element types are not
                // checked here.
                List<OrderStatus> result = (List<OrderStatus>) parser.parseJSON(responseStr);
                this.setOrderStatusList(result);
                if (callback != null) {
                    callback.requestSuccess(result);
                }

            } else if (callback != null) {
                callback.requestFailed(new Exception("Empty order status response"));
            }

        } catch (Exception e) {
            if (callback != null) {
                callback.requestFailed(e);
            }
        }

    }

    public void setOrderStatusList(List<OrderStatus> orderStatusList) {
        this.orderStatusList = orderStatusList;
    }
}

/*
 * Removes one order status on the server. run gathers the device id, the stored auth_id and the
 * status uuid, and signs them with the API key and secret. It puts those values and the signature
 * into the query string, issues a GET and reports the outcome to the callback. Only a JSON reply
 * whose status is "0" counts as success.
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
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单状态删除请求
 */
public class DeleteOrderStatusTask extends AsyncHttpRequest {

    private Context context;
    private OrderStatus orderStatus;
    private RequestCallback<Integer> callback;

    public DeleteOrderStatusTask(Context context, OrderStatus orderStatus, RequestCallback<Integer> callback) {
        this.context = context;
        this.orderStatus = orderStatus;
        this.callback = callback;
    }

    @Override
    public void run() {

        String device_id = VelrotoUtils.getDeviceId(context);
        String auth_id = LogicBizFactory.init().createSharedPreferencesUtility(context)
                .getString("auth_id", "");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("apikey", AppConfig.apiKey);
        headers.put("device_id", device_id);
        headers.put("auth_id", auth_id);
        headers.put("service_id", "1");
        // The map is only passed to buildSignature and is never set as request headers. Every key
        // here is repeated in the query string below, so a value changed in one place must change
        // in the other, or the signature will not match the parameters sent.
        headers.put("uuid", orderStatus.getUuid());

        String sig = VelrotoUtils.buildSignature(headers, AppConfig.apiKey, AppConfig.apiSecret);
        String baseUrl = "";
        // Here useDevServiceHosts, not useDevApiHost, selects the staging host.
        if (AppConfig.useDevServiceHosts) {
            baseUrl = "https://staging.example/order/remove_new_status.php";
        } else {
            baseUrl = "https://service.example/order/remove_new_status.php";
        }

        // Values are concatenated without URL encoding. A null uuid or device id makes concat
        // throw before the try block, so that exception reaches neither callback method.
        String requestUrl = baseUrl.concat("?apikey=").concat(AppConfig.apiKey).concat("&device_id=")
                .concat(device_id).concat("&auth_id=").concat(auth_id)
                .concat("&service_id=").concat("1")
                .concat("&uuid=").concat(orderStatus.getUuid()).concat("&sig=").concat(sig);
        this.setReqUrl(requestUrl);
        // Only the base URL is logged, so auth_id and sig do not appear in this log line.
        Logger.i("client", "删除requestUrl:" + baseUrl);
        try {
            String responseStr = NetUtils.get(this);
            // An empty reply, or a status other than "0", falls through without calling either
            // callback method. A reply that is not JSON or lacks "status" throws and goes to
            // requestFailed.
            if (!TextUtils.isEmpty(responseStr)) {
                //{"status":"0"}
                JSONObject json = new JSONObject(responseStr);
                String status = json.getString("status");
                if (status != null && status.equals("0")) {
                    if (callback != null) {
                        // Success carries the fixed code DELETE_ORDER_STATUS_SUCESS rather than
                        // data from the reply.
                        callback.requestSuccess(Constant.DELETE_ORDER_STATUS_SUCESS);
                    }
                }
            }

        } catch (Exception e) {
            if (callback != null) {
                callback.requestFailed(e);
            }
        }
    }
}

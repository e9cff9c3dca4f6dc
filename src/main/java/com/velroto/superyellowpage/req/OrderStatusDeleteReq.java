/*
 * Asks the order server to remove a new-status message identified by the order status's uuid. run
 * gathers the device id and saved auth id, and signs the same five parameters that it then places
 * on the query string. It sends a GET and reports through the callback. The success callback
 * carries the constant DELETE_ORDER_STATUS_SUCESS, not any server data.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.OrderStatus;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 删除客户端订单状态消息
 * 
 */

public class OrderStatusDeleteReq extends AsyncHttpRequest {

	private OrderStatus mOrderStatus;
	private AsyncDataCallback<Integer> callback;
	/**
	 * This field hides the inherited context field, and run reads this one.
	 */
	private Context context;

	public OrderStatusDeleteReq(Context context, OrderStatus mOrderStatus, AsyncDataCallback<Integer> callback) {
		this.context = context;
		this.mOrderStatus = mOrderStatus;
		this.callback = callback;
	}

	@Override
	public void run() {
		String deviceId = Utils.getDeviceId(context);
		
		String authId = LogicBizFactory.init().createSharedPreferencesUtility(context).getString("auth_id", "");
		
		StringBuilder builder;

		String requestUrl;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apikey", Constant.API_KEY);
		params.put("device_id", deviceId);
		params.put("auth_id", authId);
		params.put("service_id", "1");
		// The uuid is read from mOrderStatus, so the order status passed to the constructor must
		// be non-null before run.
		params.put("uuid", mOrderStatus.getUuid());

		// The signature covers exactly this map: apikey, device_id, auth_id, service_id and uuid.
		// The query string below carries the same keys and values. Changing one side alone makes
		// them differ.
		String sig = Utils.getUrlSign(params, Constant.API_KEY,
				Constant.API_SECRET);

		// The debug flag selects the development host instead of the production one.
		if (Constant.DEBUG_ENVIRONMENT_FOR_PHP)
			builder = new StringBuilder("https://apis-dev.yellowpage.example/order/remove_new_status.php");
		else
			builder = new StringBuilder("https://apis.yellowpage.example/order/remove_new_status.php");

		requestUrl = builder.append("?apikey=").append(Constant.API_KEY)
				.append("&device_id=").append(deviceId)
				.append("&auth_id=").append(authId)
				.append("&service_id=").append("1")
				.append("&uuid=").append(mOrderStatus.getUuid())
				.append("&sig=").append(sig).toString();

		this.setReqUrl(requestUrl);
		Logger.i("client", "删除requestUrl:" + requestUrl);
		try {
			String responseStr = NetUtils.get(this);
			if (!TextUtils.isEmpty(responseStr)) {
				JSONObject jsonObject = new JSONObject(responseStr);
				// A missing "status" key throws and goes to requestFailed. Only status "0" calls
				// requestSuccess(DELETE_ORDER_STATUS_SUCESS). Any other status, or an empty response, calls neither
				// callback.
				String status = jsonObject.getString("status");
				
				if (status != null && status.equals("0")) {
					if(callback != null)
						callback.requestSuccess(Constant.DELETE_ORDER_STATUS_SUCESS);
				}
			}
		} catch (Exception e) {
			// Network errors and malformed JSON also end here.
			if(callback != null)
				callback.requestFailed(e);
		}
	}

}

/*
 * Fetches up to ten new order-status messages for the current device and saved auth id. It caches
 * large responses to disk, parses them into a list of OrderStatus and reports through an
 * AsyncDataCallback. run signs the parameter map, appends the same parameters to the query string,
 * and sends a GET through NetUtils. It stores the parsed list for getmOrderStatus. Observers are
 * not notified, so only the callback and the stored list carry the result.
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
import com.velroto.superyellowpage.parser.OrderStatusParser;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.FileUtil;
import com.velroto.superyellowpage.utils.Utils;

import java.util.HashMap;
import java.util.List;

	/**
	 * 获取客户端订单状态消息 
	 */
	public class OrderStatusReq extends AsyncHttpRequest {

		private List<OrderStatus> mOrderStatus;
		private AsyncDataCallback<List<OrderStatus>> callback;
		private String TAG = OrderStatusReq.class.getSimpleName();
		
		
		public OrderStatusReq(Context context, AsyncDataCallback<List<OrderStatus>> callback) {
			this.context = context;
			this.callback = callback;
		}

		@Override public void run() {

			String authId = LogicBizFactory.init().createSharedPreferencesUtility(context).getString("auth_id", "");

			StringBuilder builder;

			String requestUrl;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("apikey", Constant.API_KEY);
			// The device id comes from the global Constant value. Whatever it holds when run
			// executes is both signed and sent.
			params.put("device_id", Constant.GLOBLE_DEVICE_ID);
			params.put("auth_id", authId);
			params.put("service_id", "1");
			// count is "10" both here in the signed map and in the query string. Changing one
			// without the other makes the signature cover different values from those sent.
			params.put("count", "10"); // 获取消息订单总数

			// The signature covers the five map entries, and the query string built below must
			// carry the same keys and values.
			String sig = Utils.getUrlSign(params, Constant.API_KEY, Constant.API_SECRET);

			// The debug flag selects the development host instead of the production one.
			if (Constant.DEBUG_ENVIRONMENT_FOR_PHP)
				builder = new StringBuilder(
						"https://apis-dev.yellowpage.example/order/get_new_status.php");
			else {
				builder = new StringBuilder("https://apis.yellowpage.example/order/get_new_status.php");
			}

			Logger.i(TAG, "IMEI:" + Constant.GLOBLE_DEVICE_ID);
			Logger.i(TAG, "Constant.API_KEY:" + Constant.API_KEY);
			requestUrl = builder.append("?apikey=").append(Constant.API_KEY).append("&device_id=").append(Constant.GLOBLE_DEVICE_ID)
					.append("&auth_id=").append(authId).append("&service_id=").append("1").append("&count=").append("10") // 获取消息订单总数
					.append("&sig=").append(sig).toString();

			this.setReqUrl(requestUrl);
			Logger.i("client", "获取订单状态requestUrl:" + requestUrl);
			try {
				String responseStr = NetUtils.get(this);
				
				// A null or empty response goes to requestFailed and leaves the stored list
				// unchanged.
				if (!TextUtils.isEmpty(responseStr)) {
					// The raw body is kept on the request before caching and parsing, so it stays
					// available even if parsing throws.
					this.setResponseContent(responseStr);
					
					// 把异步请求返回的json数据写到本地
					if (responseStr.length() > 100)
						FileUtil.writeJsonStrToDisk(responseStr,
								Constant.APP_DB_PATH, "1211.json");
					// Parsing runs whether or not the body was cached. Only bodies over 100
					// characters are written to 1211.json.
					OrderStatusParser mParser = new OrderStatusParser();
					// The parser's result is cast to a list of OrderStatus, and that list is both
					// stored and passed to the callback.
					List<OrderStatus> mOderStatus = (List<OrderStatus>) mParser.parseJSON(responseStr);
					this.setmOrderStatus(mOderStatus);
					
					if (callback != null)
						callback.requestSuccess(mOderStatus);
				} else if (callback != null) {
					callback.requestFailed(new Exception("Empty order status response"));
				}
			} catch (Exception e) {
				// Network and parse failures end here without touching the stored list, because
				// setmOrderStatus runs only after a successful parse.
				if (callback != null){
					callback.requestFailed(e);
				}
			}
			

		}

		public List<OrderStatus> getmOrderStatus() {
			return mOrderStatus;
		}

		public void setmOrderStatus(List<OrderStatus> mOrderStatus) {
			this.mOrderStatus = mOrderStatus;
		}
	}

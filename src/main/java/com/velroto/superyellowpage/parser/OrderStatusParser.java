/*
 * Parses an order-status response into a list of OrderStatus by handing the "data" text to
 * JsonMappingUtils.parseOrderStatusList. The size and every entry are logged. Empty input or a
 * status other than "0" give null.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.OrderStatus;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusParser extends BaseParser {

	@Override
	public Object parseJSON(String jsonStr) throws JSONException {
		return parseOrderStatuses(jsonStr);
	}

	public List<OrderStatus> parseOrderStatuses(String jsonStr) throws JSONException {
		List<OrderStatus> orderstatuses = null;
		if (TextUtils.isEmpty(jsonStr)) {
			return orderstatuses;
		}
		JSONObject json = new JSONObject(jsonStr);
		// getString throws JSONException when "status" is missing; "data" is likewise required
		// once the status is "0".
		String status = json.getString("status");
		if (status != null && status.equals("0")) {
			String data = json.getString("data");
			// An empty "data" string is passed on as "", so how that is handled depends on the
			// mapper.
			orderstatuses = JsonMappingUtils.parseOrderStatusList(TextUtils.isEmpty(data) ? "" : data);
		}
		// A null result is logged as size 0.
		Logger.i("client", "mOrderStatus.size()："+(orderstatuses == null ? 0 : orderstatuses.size()));
		if(orderstatuses!=null&&orderstatuses.size()!=0){
			for (OrderStatus ordertastus : orderstatuses) {
				Logger.i("client", "orderStatus.toString():"+ordertastus.toString());
			}
		}
			
		return orderstatuses;
	}
}

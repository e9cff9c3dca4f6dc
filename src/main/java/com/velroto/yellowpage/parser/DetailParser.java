package com.velroto.yellowpage.parser;

import com.alibaba.fastjson.JSON;
import com.velroto.yellowpage.entity.Shop;
import com.velroto.yellowpage.entity.Telephone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析商户详情 (detail/details.php). Fields are taken by their Shop names; the address and the
 * numbers also under the names "addr" and "tels", price and score from "extend".
 */
public class DetailParser extends BaseParser<Shop> {

	@Override
	public Shop parseJSON(String result) throws JSONException {
		if (checkResponse(result) == null) {
			return null;
		}
		Shop shop = JSON.parseObject(result, Shop.class);
		JSONObject json = new JSONObject(result);
		if (shop.getAddress() == null && json.has("addr")) {
			shop.setAddress(json.getString("addr"));
		}
		if (shop.getTel() == null && json.has("tels")) {
			shop.setTel(JSON.parseArray(json.getJSONArray("tels").toString(), Telephone.class)
					.toArray(new Telephone[0]));
		}
		JSONObject extend = json.optJSONObject("extend");
		if (extend != null) {
			if (shop.getPrice() == null && extend.optString("price").length() > 0) {
				shop.setPrice(extend.optString("price"));
			}
			// scores are kept in tenths: 4.5 is 45
			if (shop.getScores() == 0) {
				shop.setScores((int) Math.round(extend.optDouble("score", 0) * 10));
			}
		}
		return shop;
	}
}

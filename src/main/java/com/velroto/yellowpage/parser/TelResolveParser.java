package com.velroto.yellowpage.parser;

import com.velroto.yellowpage.entity.Incoming;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析号码识别的应答: the shop a number belongs to (no name when none was found), its location and
 * how people tagged it; null unless the status is "0".
 */
public class TelResolveParser extends BaseParser<Incoming> {

	@Override
	public Incoming parseJSON(String result) throws JSONException {
		if (checkResponse(result) == null) {
			return null;
		}
		JSONObject json = new JSONObject(result);
		Incoming incoming = new Incoming();
		incoming.setId(json.optString("id", null));
		incoming.setName(json.optString("name", null));
		incoming.setTelnum(json.optString("telnum", null));
		incoming.setTeldesc(json.optString("teldesc", null));
		incoming.setTeltype(json.optInt("teltype"));
		incoming.setTelrank(json.optInt("telrank"));
		incoming.setLogo(json.optString("logo", null));
		incoming.setTelloc(json.optString("telloc", null));
		JSONArray catids = json.optJSONArray("catids");
		if (catids != null) {
			String[] ids = new String[catids.length()];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = catids.getString(i);
			}
			incoming.setCatids(ids);
		}
		JSONObject flag = json.optJSONObject("flag");
		if (flag != null) {
			incoming.setFlag_type(flag.optString("type"));
			incoming.setFlag_num(flag.optInt("num"));
		}
		return incoming;
	}
}

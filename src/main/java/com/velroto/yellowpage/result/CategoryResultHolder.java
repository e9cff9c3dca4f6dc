package com.velroto.yellowpage.result;

import com.velroto.yellowpage.entity.SearchItem;
import com.velroto.yellowpage.entity.Telephone;
import com.velroto.yellowpage.parser.BaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析商户列表 (list/): the items of one page, and the total the server counts for the query.
 */
public class CategoryResultHolder extends BaseParser<List<SearchItem>> {

	// 结果总数
	public int total;

	/**
	 * Null unless status is "0".
	 */
	@Override
	public List<SearchItem> parseJSON(String result) throws JSONException {
		if (checkResponse(result) == null) {
			return null;
		}
		return parseItems(new JSONObject(result));
	}

	public List<SearchItem> parseItems(JSONObject json) throws JSONException {
		JSONObject nums = json.optJSONObject("nums");
		if (nums != null) {
			total = nums.optInt("shop") + nums.optInt("ent");
		}
		List<SearchItem> items = new ArrayList<SearchItem>();
		JSONArray array = json.optJSONArray("itms");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			SearchItem item = new SearchItem();
			item.setId(obj.getString("id"));
			item.setName(obj.getString("name"));
			item.setAddress(obj.optString("address", null));
			item.setLogo(obj.optString("logo", null));
			item.setLat((float) obj.optDouble("lat", 0));
			item.setLng((float) obj.optDouble("lng", 0));
			item.setDist(obj.optInt("dist", -1));
			item.setDialnum(obj.optString("dialnum", null));
			JSONArray cats = obj.optJSONArray("cat_id");
			if (cats != null) {
				String[] catIds = new String[cats.length()];
				for (int k = 0; k < cats.length(); k++) {
					catIds[k] = cats.getString(k);
				}
				item.setCat_id(catIds);
			}
			JSONArray tels = obj.optJSONArray("tels");
			if (tels != null) {
				Telephone[] telephones = new Telephone[tels.length()];
				for (int k = 0; k < tels.length(); k++) {
					JSONObject t = tels.getJSONObject(k);
					Telephone telephone = new Telephone();
					telephone.setTel_num(t.optString("tel_num"));
					telephone.setTel_des(t.optString("tel_des"));
					telephone.setTel_type(t.optInt("tel_type"));
					telephones[k] = telephone;
				}
				item.setTels(telephones);
			}
			items.add(item);
		}
		return items;
	}
}

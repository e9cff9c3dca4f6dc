/*
 * Parses the top-100 response into Top100Data entries, copying each entry's title and shop id and,
 * when present, its shop items. Entries whose shop_data is absent or null are left out, while
 * entries that have shop_data but no items are kept without shop data. The result is an empty
 * list, not null, when the list is missing or empty; only empty input returns null.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.Top100Data;
import com.velroto.superyellowpage.utils.JsonMappingUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the top 100 list; entries without shop data are skipped.
 */
public class Top100Parser extends BaseParser {
	private String TAG = Top100Parser.class.getSimpleName();
	@Override
	public Object parseJSON(String json) throws JSONException {
		return parseTop100(json); 
	}

	public ArrayList<Top100Data> parseTop100 (String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Logs the whole response at info level before parsing.
        Logger.i(TAG, "parse data:" + json);
        ArrayList<Top100Data> list = new ArrayList<Top100Data>();
        JSONObject jsonObject = new JSONObject(json);
        // optString with an empty default means a missing or empty list value returns an empty
        // list; a list value that is not an array makes getJSONArray throw.
        if(!jsonObject.has("list") || TextUtils.isEmpty(jsonObject.optString("list", ""))) {
        	return list;
        }
        JSONArray jsonarray = jsonObject.getJSONArray("list");
        if(jsonarray == null || jsonarray.length() == 0) {
        	return list;
        }
        JSONObject json2;
        for (int i = 0; i < jsonarray.length(); i++) {
        	json2 = jsonarray.getJSONObject(i);
        	Top100Data data = new Top100Data();
        	if(!TextUtils.isEmpty(json2.optString("visual_title", ""))) {
        		data.setVisualTitle(json2.getString("visual_title"));
        	}
        	if(!TextUtils.isEmpty(json2.optString("shop_id", ""))) {
        		data.setShopId(json2.getString("shop_id"));
        	}
        	// optString yields "null" for a JSON null value, so both an absent key and
        	// "shop_data": null skip the entry without adding it.
        	if(json2.optString("shop_data", null) == null || json2.optString("shop_data", null).equals("null")) {
        		continue;
        	}
			JSONObject jsonshopdata  = json2.optJSONObject("shop_data");
			// With no itms text, the entry is still added, just without shop items.
			if(!TextUtils.isEmpty(jsonshopdata.optString("itms", ""))) {
				data.setShopData((ArrayList<ShopItem>) JsonMappingUtils.parseShopItemList(jsonshopdata.getString("itms")));
				// The entry's visual title is copied to every item as its first letter; for
				// example, title "A" with three items marks all three "A". A missing title leaves
				// the items unmarked.
				String firstLetter = data.getVisualTitle();
				if(!VelrotoUtils.isCollectionEmpty(data.getShopData()) && !TextUtils.isEmpty(firstLetter)) {
					for(ShopItem item: data.getShopData()) {
						item.setFirstLetter(firstLetter);
					}
				}
			}
			list.add(data);
        }
        return list;
	}
}

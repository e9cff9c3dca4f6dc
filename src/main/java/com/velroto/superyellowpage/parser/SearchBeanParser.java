/*
 * Builds a SearchBean from a JSON string. The top-level start, end, customs and itms keys are
 * copied when present, and each array element becomes a Custom or SearchItem with its nested
 * action, phone numbers, flags and extended score and price. Many keys are optional, but some are
 * read without a has check, so their absence throws JSONException and aborts the whole parse.
 * Empty arrays yield empty lists rather than null.
 */
package com.velroto.superyellowpage.parser;

import android.util.Log;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.Custom;
import com.velroto.superyellowpage.modelbean.SearchBean;
import com.velroto.superyellowpage.modelbean.SearchItem;
import com.velroto.superyellowpage.modelbean.SearchItemAct;
import com.velroto.superyellowpage.modelbean.TelsNumber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchBeanParser extends BaseParser {

	@Override
	public Object parseJSON(String jsonString) throws JSONException {
		return parseSearchBean(jsonString);
	}

	public SearchBean parseSearchBean(String json) throws JSONException {
		return buildSearchBean(json);
	}

	/**
	 * Each top-level key is optional; a missing key leaves the bean's default in place.
	 */
	public SearchBean buildSearchBean(String json) throws JSONException {
		SearchBean sb = new SearchBean();
		JSONObject jsonObject = new JSONObject(json);
		if (jsonObject.has("start")) {
			sb.setStart(jsonObject.getInt("start"));
		}
		if (jsonObject.has("end")) {
			sb.setSize(jsonObject.getInt("end"));
		}
		if (jsonObject.has("customs")) {
			List<Custom> customs = parseCustoms(jsonObject
					.getJSONArray("customs"));
			sb.setCustoms(customs);
		}
		if (jsonObject.has("itms")) {
			List<SearchItem> searchItems = parseSearchItems(jsonObject
					.getJSONArray("itms"));
			sb.setItems(searchItems);
		}
		return sb;
	}

	/**
	 * A missing action, data or type key leaves that field unset, and each value present is read
	 * as a string.
	 */
	public SearchItemAct parseSearchItemAct(JSONObject jsonObject)
			throws JSONException {
		SearchItemAct sia = new SearchItemAct();
		if (jsonObject.has("action")) {
			sia.setAction(jsonObject.getString("action"));
		}
		if (jsonObject.has("data")) {
			sia.setData(jsonObject.getString("data"));
		}
		if (jsonObject.has("type")) {
			sia.setType(jsonObject.getString("type"));
		}
		return sia;
	}

	public List<SearchItem> parseSearchItems(JSONArray json)
			throws JSONException {
		Log.d("DEV", "json2SearchItems");
		List<SearchItem> items = new ArrayList<SearchItem>();
		if (json.length() == 0) {
			return items;
		}
		for (int i = 0; i < json.length(); i++) {
			JSONObject item = json.getJSONObject(i);
			SearchItem si = new SearchItem();
			if (item.has("id")) {
				si.setId(item.getString("id"));
			}
			if (item.has("name")) {
				si.setName(item.getString("name"));
			}
			if (item.has("cat_id")) {
				si.setHot(parseHotFlag(item.getJSONArray(("cat_id"))));
			}
			// tels is read only for hot items, and for those it must be present; other items get
			// no phone list.
			if (si.isHot()) {
				si.setTels(parseTels(item.getJSONArray(("tels"))));
			}
			if (item.has("logo")) {
				si.setLogo(item.getString("logo"));
			}
			if (item.has("image")) {
				si.setImage(item.getString("image"));
			}
			if (item.has("address")) {
				si.setAddress(item.getString("address"));
			}
			if (item.has("website")) {
				si.setWebsite(item.getString("website"));
			}
			if (item.has("slogan")) {
				si.setSlogan(item.getString("slogan"));
			}
			if (item.has("slogan_img")) {
				si.setSloganImg(item.getString("slogan_img"));
			}
			// act and svcs are required on every item. getJSONObject and getJSONArray throw
			// JSONException when the key is missing, which fails the whole list.
			si.setAct(parseSearchItemAct(item.getJSONObject("act")));
			si.setTuan(parseTuanFlag(item.getJSONArray(("svcs"))));
			parseExtend(si, item);
			items.add(si);
		}
		return items;

	}

	public List<Custom> parseCustoms(JSONArray json) throws JSONException {
		List<Custom> customs = new ArrayList<Custom>();
		if (json.length() == 0) {
			return customs;
		}
		for (int i = 0; i < json.length(); i++) {
			Log.d("DEV", "json2Custom : I :" + i);
			Custom c = new Custom();
			JSONObject item = json.getJSONObject(i);
			if (item.has("icon")) {
				c.setIcon(item.getString("icon"));
			}
			if (item.has("title")) {
				c.setTitle(item.getString("title"));
			}
			if (item.has("sutitle")) {
				c.setSubtitle(item.getString("sutitle"));
			}
			if (item.has("act")) {
				Log.d("DEV", "json2Custom : has act");
				c.setAct(parseSearchItemAct(item.getJSONObject("act")));
			}
			customs.add(c);
		}
		return customs;
	}

	/**
	 * Every tel object must carry tel_des, tel_num, tel_type and tel_rank; any missing key throws.
	 */
	public List<TelsNumber> parseTels(JSONArray json) throws JSONException {
		List<TelsNumber> tels = new ArrayList<TelsNumber>();
		if (json.length() == 0) {
			return tels;
		}
		for (int j = 0; j < json.length(); j++) {
			JSONObject item = json.getJSONObject(j);
			TelsNumber tn = new TelsNumber();
			tn.setTel_des(item.getString("tel_des"));
			tn.setTel_num(item.getString("tel_num"));
			tn.setTel_type(item.getInt("tel_type"));
			tn.setTel_rank(item.getInt("tel_rank"));
			tels.add(tn);
		}
		return tels;
	}

	/**
	 * Returns 1 when the second element of cat_id is 4, otherwise 0. For example, [2, 4] gives 1,
	 * [4, 2] gives 0, and an empty array gives 0.
	 */
	public int parseHotFlag(JSONArray cat_id) throws JSONException {
		if (cat_id.length() == 0) {
			return 0;
		}
		return cat_id.getInt(1) == 4 ? 1 : 0;
	}

	/**
	 * Only the first service counts: ["tuan", "x"] gives 1, ["x", "tuan"] gives 0, and an empty
	 * array gives 0.
	 */
	public int parseTuanFlag(JSONArray svcs) throws JSONException {
		if (svcs.length() == 0) {
			return 0;
		}
		boolean tuan = svcs.getString(0).equals("tuan") ? true : false;
		return tuan ? 1 : 0;
	}

	/**
	 * Copies score as a double and price as an int from the optional extend object. getInt
	 * truncates, so a price of 12.5 becomes 12.
	 */
	public void parseExtend(SearchItem si, JSONObject jsonObject)
			throws JSONException {
		if (!jsonObject.has("extend")) {
			return;
		}
		JSONObject extend = jsonObject.getJSONObject("extend");
		if (extend.has("score")) {
			double score = extend.getDouble("score");
			si.setScore(score);
		}
		if (extend.has("price")) {
			int price = extend.getInt("price");
			si.setPrice(price);
		}

	}

}

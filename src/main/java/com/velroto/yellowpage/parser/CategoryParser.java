package com.velroto.yellowpage.parser;

import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.Category;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析首页分类 (category/ and the home files): every category, top-level and sub-categories alike;
 * the frequent keywords ("freqsearch") go to the application.
 */
public class CategoryParser extends BaseParser<List<Category>> {

	private MyApplication app;

	public CategoryParser(MyApplication app) {
		this.app = app;
	}

	@Override
	public List<Category> parseJSON(String result) throws JSONException {
		if (checkResponse(result) == null) {
			return null;
		}
		JSONObject json = new JSONObject(result);
		List<Category> categories = new ArrayList<Category>();
		JSONArray array = json.optJSONArray("category");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			Category category = new Category();
			category.setId(obj.getString("id"));
			category.setPid(obj.optString("pid", "0"));
			category.setName(obj.getString("name"));
			category.setIcon(obj.optString("icon", null));
			category.setSubtitle(obj.optString("subtitle", null));
			category.setHot(obj.optInt("hot"));
			categories.add(category);
		}
		JSONArray freq = json.optJSONArray("freqsearch");
		if (freq != null && app != null) {
			String[] keywords = new String[freq.length()];
			for (int i = 0; i < freq.length(); i++) {
				keywords[i] = freq.getString(i);
			}
			app.frequentKeywords = keywords;
		}
		return categories;
	}
}

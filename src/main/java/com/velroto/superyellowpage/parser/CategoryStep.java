/*
 * One step of the home-page parsing chain: it takes the HomeEntity from the inherited parse and,
 * when the response has a category key, fills both the full category list and the subset marked
 * hot.
 */
package com.velroto.superyellowpage.parser;

import com.velroto.superyellowpage.ChainedJsonParser;
import com.velroto.superyellowpage.modelbean.Category;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryStep extends ChainedJsonParser<HomeEntity> {

	public CategoryStep(ChainedJsonParser nextStep) {
		super(nextStep);
	}

	/**
	 * Supplies a new HomeEntity through createEntity, which subclasses may override.
	 */
	@Override
	protected HomeEntity fallback() {
		return createEntity();
	}

	@Override
	public HomeEntity parse(JSONObject jsonObject) throws JSONException {
		return parseCategories(jsonObject);
	}

	public HomeEntity parseCategories(JSONObject jsonObject)
			throws JSONException {
		// The base-class parse supplies the entity that this step fills in.
		HomeEntity homeEntity = super.parse(jsonObject);
		if (jsonObject.has("category")) {
			homeEntity.allCatList = JsonMappingUtils.parseCategoryList(jsonObject.getString("category"));
			homeEntity.hotCatList = filterHotCategories(homeEntity.allCatList);
		}
		return homeEntity;
	}

	/**
	 * Keeps the input order and counts only getHot() == 1. For example, hot values 1, 0, 1 give
	 * the first and third categories. A null or empty input gives an empty list, never null.
	 */
	private List<Category> filterHotCategories(List<Category> categories) {
		List<Category> hotCategories = new ArrayList<Category>();
		if (categories != null && categories.size() > 0) {
			for (Category category : categories) {
				if (category.getHot() == 1) {
					hotCategories.add(category);
				}
			}
		}

		return hotCategories;
	}
	
	protected HomeEntity createEntity(){
		return new HomeEntity();
	}
	

}

/*
 * One link of a HomeEntity parser chain that fills the entity's category lists. It takes the
 * entity returned by the base class's parser and adds this link's fields to it when the "category"
 * key is present.
 */
package com.velroto.superyellowpage.parser;

import com.velroto.superyellowpage.ChainRespOfParser;
import com.velroto.superyellowpage.modelbean.Category;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.JSONMappingUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryParser extends ChainRespOfParser<HomeEntity> {

	public CategoryParser(ChainRespOfParser<HomeEntity> chainRespOfParser) {
		super(chainRespOfParser);
	}

	@Override
	public HomeEntity parser(JSONObject object) throws JSONException {
		HomeEntity entity = super.parser(object);
		if (object.has("category")) {
			entity.allCatList = JSONMappingUtil.json2Category(object
					.getString("category"));
			// The hot list is derived from the full list, so it must be built after allCatList is
			// set.
			entity.hotCatList = getHotCatList(entity.allCatList);
		}
		return entity;
	}

	@Override
	protected HomeEntity getEntity() {
		return new HomeEntity();
	}

	private List<Category> getHotCatList(List<Category> allcatList) {
		List<Category> hotList = new ArrayList<Category>();
		// A null or empty input gives an empty list, never null; for hot values 1, 0, 1 the first
		// and third categories are kept in order.
		if (allcatList != null && allcatList.size() > 0) {
			for (Category category : allcatList) {
				if (category.getHot() == 1) {
					hotList.add(category);
				}
			}
		}
		return hotList;
	}

}

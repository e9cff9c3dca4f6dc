/*
 * A chain step that fills the home entity's frequent-search strings from the freqsearch key;
 * HomeParser builds it as the last link, with null as its next step.
 */
package com.velroto.superyellowpage.parser;

import com.velroto.superyellowpage.ChainedJsonParser;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FreqSearchStep extends ChainedJsonParser<HomeEntity> {

	public FreqSearchStep(ChainedJsonParser nextDecorator) {
		super(nextDecorator);
	}

	/**
	 * Provides this step's new entity; createEntity can be overridden to supply a subclass.
	 */
	@Override
	protected HomeEntity fallback() {
		return createEntity();
	}

	@Override
	public HomeEntity parse(JSONObject jsonObject) throws JSONException {
		return parseFreqSearch(jsonObject);
	}

	public HomeEntity parseFreqSearch(JSONObject jsonObject)
			throws JSONException {
		// The base-class parse provides the entity, and this step only adds to it.
		HomeEntity homeEntity = super.parse(jsonObject);
		// Parsing also saves the searches through the VelrotoDataManager singleton. An absent
		// "freqsearch" leaves the saved searches unchanged.
		if (jsonObject.has("freqsearch")) {
			homeEntity.freqSearch = JsonMappingUtils.parseStringList(jsonObject.getString("freqsearch"));
			VelrotoDataManager.getInstance().saveFrequentSearches(homeEntity.freqSearch);
		}
		return homeEntity;
	}
	
	protected HomeEntity createEntity(){
		return new HomeEntity();
	}
}

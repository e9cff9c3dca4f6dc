/*
 * A chain step that fills the home entity's local service list from the localsvcs key, leaving the
 * list untouched when the key is absent.
 */
package com.velroto.superyellowpage.parser;

import com.velroto.superyellowpage.ChainedJsonParser;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LocalServiceStep extends ChainedJsonParser<HomeEntity> {

	public LocalServiceStep(ChainedJsonParser nextStep) {
		super(nextStep);
	}

	@Override
	protected HomeEntity fallback() {
		return createEntity();
	}

	@Override
	public HomeEntity parse(JSONObject jsonObject) throws JSONException {
		return parseLocalServices(jsonObject);
	}

	public HomeEntity parseLocalServices(JSONObject jsonObject)
			throws JSONException {
		// The base-class parse supplies the entity; the list is parsed by JsonMappingUtils from
		// the key's string form.
		HomeEntity homeEntity = super.parse(jsonObject);
		if (jsonObject.has("localsvcs")) {
			homeEntity.localsvcsList = JsonMappingUtils.parseServiceItemList(jsonObject.getString("localsvcs"));
		}
		return homeEntity;
	}
	
	/**
	 * Protected factory used by fallback; override it to return another HomeEntity type.
	 */
	protected HomeEntity createEntity(){
		return new HomeEntity();
	}

}

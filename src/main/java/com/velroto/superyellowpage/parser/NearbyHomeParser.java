/*
 * Adds the "nearby" list to the HomeEntity produced by the parent step of a ChainedJsonParser
 * chain. parse routes to parseHome, which first lets super.parse build the entity and then fills
 * nearByList when the key is present. fallback returns a fresh HomeEntity through
 * createHomeEntity.
 */
package com.velroto.superyellowpage.parser;

import com.velroto.superyellowpage.ChainedJsonParser;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import org.json.JSONException;
import org.json.JSONObject;

class NearbyHomeParser extends ChainedJsonParser {

	public NearbyHomeParser(ChainedJsonParser parent) {
		super(parent);
	}

	public HomeEntity parseHome(JSONObject json) throws JSONException {
		// The cast requires the chain to produce a HomeEntity; any other type throws
		// ClassCastException.
		HomeEntity home = (HomeEntity)super.parse(json);
		if (json.has("nearby")) {
			// getString hands over the text form of "nearby", so an array value reaches the mapper
			// as its JSON text.
			home.nearByList = JsonMappingUtils.parseNearByList(json.getString("nearby"));
		}

		return home;
	}

	@Override
	public Object parse(JSONObject json) throws JSONException {
		return parseHome(json);
	}

	@Override
	protected Object fallback() {
		return createHomeEntity();
	}

	/**
	 * Factory hook that subclasses can override to supply another HomeEntity instance for
	 * fallback.
	 */
	protected HomeEntity createHomeEntity() {
		return new HomeEntity();
	}
}

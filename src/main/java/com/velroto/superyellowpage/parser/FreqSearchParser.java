/*
 * Chain link that copies the "freqsearch" section into the shared HomeEntity and also stores it
 * app-wide.
 */
package com.velroto.superyellowpage.parser;

import com.velroto.superyellowpage.ChainRespOfParser;
import com.velroto.superyellowpage.app.ApplicationMap;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.JSONMappingUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FreqSearchParser extends ChainRespOfParser<HomeEntity> {

	public FreqSearchParser(ChainRespOfParser<HomeEntity> chainRespOfParser) {
		super(chainRespOfParser);
	}

	@Override
	public HomeEntity parser(JSONObject object) throws JSONException {
		HomeEntity entity = super.parser(object);
		if (object.has("freqsearch")) {
			entity.freqSearch = JSONMappingUtil.json2FreqSearch(object
					.getString("freqsearch"));
			
			// Each parse containing the key overwrites the value held by the ApplicationMap
			// singleton, so code without the HomeEntity can read it.
			ApplicationMap.getInstance().saveFreqSearchValue(entity.freqSearch);
			
		}
		return entity;
	}

	@Override
	protected HomeEntity getEntity() {
		return new HomeEntity();
	}

}

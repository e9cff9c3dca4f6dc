/*
 * Chain link that maps the "localsvcs" section into the HomeEntity's service item list, leaving
 * the list untouched when the key is absent.
 */
package com.velroto.superyellowpage.parser;

import com.velroto.superyellowpage.ChainRespOfParser;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.JSONMappingUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LocalsvcsParser extends ChainRespOfParser<HomeEntity> {

	public LocalsvcsParser(ChainRespOfParser<HomeEntity> chainRespOfParser) {
		super(chainRespOfParser);
	}

	@Override
	public HomeEntity parser(JSONObject object) throws JSONException {
		HomeEntity entity = super.parser(object);
		if (object.has("localsvcs")) {
			entity.localsvcsList = JSONMappingUtil.json2ServiceItem(object
					.getString("localsvcs"));
		}
		return entity;
	}

	@Override
	protected HomeEntity getEntity() {
		return new HomeEntity();
	}

}

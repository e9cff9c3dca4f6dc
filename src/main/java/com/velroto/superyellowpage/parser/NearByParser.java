/*
 * Chain link that maps the "nearby" section into the HomeEntity's nearby list, leaving it
 * untouched when the key is absent.
 */
package com.velroto.superyellowpage.parser;

import com.velroto.superyellowpage.ChainRespOfParser;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.JSONMappingUtil;

import org.json.JSONException;
import org.json.JSONObject;

class NearByParser extends ChainRespOfParser<HomeEntity> {

	public NearByParser(ChainRespOfParser<HomeEntity> chainRespOfParser) {
		super(chainRespOfParser);
	}

	@Override
	public HomeEntity parser(JSONObject object) throws JSONException {
		HomeEntity entity = super.parser(object);
		if (object.has("nearby")) {
			entity.nearByList = JSONMappingUtil.json2NearBy(object
					.getString("nearby"));
		}
		return entity;
	}

	@Override
	protected HomeEntity getEntity() {
		return new HomeEntity();
	}

}

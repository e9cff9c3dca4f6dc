/*
 * One link in a ChainRespOfParser chain that adds the services list to the HomeEntity for a
 * home-page reply.
 */
package com.velroto.superyellowpage.parser;

import com.velroto.superyellowpage.ChainRespOfParser;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.JSONMappingUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ServicesParser extends ChainRespOfParser<HomeEntity> {

	public ServicesParser(ChainRespOfParser<HomeEntity> nextRespnder) {
		super(nextRespnder);
	}

	@Override
	public HomeEntity parser(JSONObject json) throws JSONException {
		// The entity comes from the base class's parser for the same JSON; services is passed on
		// as raw text and, when absent, serviceList is left unchanged.
		HomeEntity homeEntity = super.parser(json);
		if (json.has("services")) {
			String servicesJsonList = json.getString("services");
			homeEntity.serviceList = JSONMappingUtil.json2ServiceItem(servicesJsonList);
		}
		return homeEntity;
	}

	@Override
	protected HomeEntity getEntity() {
		return new HomeEntity();
	}
}

/*
 * Chain link that maps the "promotions" section into the HomeEntity's promotion list, leaving it
 * untouched when the key is absent.
 */
package com.velroto.superyellowpage.parser;

import com.velroto.superyellowpage.ChainRespOfParser;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.JSONMappingUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PromotionsParser extends ChainRespOfParser<HomeEntity> {

	public PromotionsParser(ChainRespOfParser<HomeEntity> chainRespOfParser) {
		super(chainRespOfParser);
	}

	@Override
	public HomeEntity parser(JSONObject object) throws JSONException {
		HomeEntity entity = super.parser(object);
		if (object.has("promotions")) {
			entity.promotionList = JSONMappingUtil.json2Promotion(object
					.getString("promotions"));
		}
		return entity;
	}

	@Override
	protected HomeEntity getEntity() {
		return new HomeEntity();
	}

}

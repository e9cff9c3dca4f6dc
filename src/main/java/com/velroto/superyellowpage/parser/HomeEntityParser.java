/*
 * Parses home-page JSON as one parser in a chain. super.parse yields the HomeEntity, fallback
 * supplies a blank one for the chain, and parseHomeEntity then sets serviceList from the services
 * key when it is present.
 */
package com.velroto.superyellowpage.parser;

import com.velroto.superyellowpage.ChainedJsonParser;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import org.json.JSONException;
import org.json.JSONObject;

class HomeEntityParser extends ChainedJsonParser {
    @Override
    public Object parse(JSONObject jsonObject) throws JSONException {
        return parseHomeEntity(jsonObject);
    }

    @Override
    protected Object fallback() {
        return createHomeEntity();
    }

    public HomeEntityParser(ChainedJsonParser parent) {
        super(parent);
    }
	
	public HomeEntity parseHomeEntity(JSONObject jsonObject) throws JSONException {
        // The cast requires the chain to return a HomeEntity. When services is absent, serviceList
        // is left as it was.
        final HomeEntity entity = (HomeEntity)super.parse(jsonObject);
	
		if(jsonObject.has("services")){
			String services = jsonObject.getString("services");
			entity.serviceList = JsonMappingUtils.parseServiceItemList(services);
		}
	
		return entity; 
	}

    protected HomeEntity createHomeEntity() {
        return new HomeEntity();
    }
}

/*
 * Turns a home-page JSON response into a HomeEntity. The status is always read, and the services,
 * category, district and localsvcs arrays are added only when the status is "0" and the key is
 * present. parse hands off to the static parseJSON, so callers can go through the ResponseParser
 * type or call the static method directly.
 */
package com.velroto.yellowpage.parser;

import com.alibaba.fastjson.JSON;
import com.velroto.yellowpage.entity.Category;
import com.velroto.yellowpage.entity.District;
import com.velroto.yellowpage.entity.HomeEntity;
import com.velroto.yellowpage.entity.ServiceItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 主页信息解析
 * 
 * 
 */
public final class HomeEntityParser extends ResponseParser{
	
	@Override
	public final Object parse(String json) throws JSONException {
		return parseJSON(json);
	}
	
	public static HomeEntity parseJSON(String json) throws JSONException{
		JSONObject jso = new JSONObject(json); 
		
		// A missing status key or a non-numeric value throws here, before any entity is built.
		String status = jso.getString("status");
		
		HomeEntity he=new HomeEntity();
		he.status=Integer.parseInt(status);
		
		// Any status other than "0" returns an entity that carries only the code, with all lists
		// left null.
		if(status == null || !status.equals("0")){
			return he;
		}
		
		// Each section's text is re-parsed by fastjson into typed items, and an absent key leaves
		// that list null.
		if(jso.has("services")){
			String services = jso.getString("services");
			List sList = JSON.parseArray(services, ServiceItem.class);
			he.serviceList=sList;
		}
		
		if(jso.has("category")){
			String category = jso.getString("category");
			List catList = JSON.parseArray(category, Category.class);
			he.catList=catList;
		}
		
		if(jso.has("district")){
			String district = jso.getString("district");
			List dList = JSON.parseArray(district, District.class);
			he.districtList=dList;
		}
		
		// Nearby-service items reuse the ServiceItem type, the same as the main services.
		if(jso.has("localsvcs")){
			String localsvcs = jso.getString("localsvcs");
			List ldList = JSON.parseArray(localsvcs, ServiceItem.class);
			he.localsvcsList=ldList;
		}
	
		
		return he;
	}
	
}

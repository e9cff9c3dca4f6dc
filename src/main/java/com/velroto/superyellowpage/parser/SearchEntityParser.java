/*
 * Turns a search response string into a SearchEntity. A null or empty string gives null. Otherwise
 * status is copied, and only when it is "0" are the totals and the merchant, display-group,
 * custom-menu and promotion lists filled. Each list value is read as a raw string and handed to
 * JsonMappingUtils, and a missing or empty value leaves that list unset.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchEntityParser extends BaseParser {

	@Override
	public Object parseJSON(String jsonString) throws JSONException {
		return parseSearchEntity(jsonString);
	}

	public SearchEntity parseSearchEntity(String json) throws JSONException {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		SearchEntity entity = new SearchEntity();

		JSONObject jsonObject = new JSONObject(json);
		// status must exist and be numeric. getString throws JSONException when it is missing, and
		// parseInt throws NumberFormatException, not JSONException, for text like "ok".
		String status = jsonObject.getString("status");
		entity.status = Integer.parseInt(status);
		JSONObject data;
		if (null != status && status.equals("0")) {
            // Totals come from nums.shop and nums.ent when nums exists, and numitms is read only
            // when nums is absent. For example, {"numitms":7} gives merchantTotalNum 7 and leaves
            // enterpriseTotalNum at its default.
            if (jsonObject.has("nums")) {
                data = jsonObject.getJSONObject("nums");
                entity.merchantTotalNum = data.getInt("shop");
                entity.enterpriseTotalNum = data.getInt("ent");
            } else if (jsonObject.has("numitms") && entity.merchantTotalNum == 0) {
                entity.merchantTotalNum = jsonObject.getInt("numitms");
            }

            if (null != status && status.equals("0")) {
                String value;
                if (jsonObject.has("itms")) {
                    value = jsonObject.getString("itms");

                    if (!TextUtils.isEmpty(value)) {
                        entity.merchantList = JsonMappingUtils.parseShopItemList(value);
                    }
                }

                if (jsonObject.has("dispgrp")) {
                    value = jsonObject.getString("dispgrp");
                    if (!TextUtils.isEmpty(value)) {
                        entity.dispgrpList = JsonMappingUtils.parseSimpleCategoryList(value);
                    }
                }

                if (jsonObject.has("customs")) {
                    value = jsonObject.getString("customs");
                    if (!TextUtils.isEmpty(value)) {
                        entity.customList = JsonMappingUtils.parseCustomMenuList(value);
                    }
                }

                if (jsonObject.has("promotions")) {
                    value = jsonObject.getString("promotions");
                    if (!TextUtils.isEmpty(value)) {
                        entity.promotionList = JsonMappingUtils.parsePromotionList(value);
                    }
                }
            }
        }
	
		return entity;
	}
}

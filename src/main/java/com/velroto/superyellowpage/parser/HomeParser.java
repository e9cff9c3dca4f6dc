/*
 * Parses the home-page response. Empty input gives null, a status other than "0" gives a blank
 * HomeEntity, and otherwise the JSON object runs through a fixed chain of steps that each fill
 * part of one HomeEntity.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.ChainedJsonParser;
import com.velroto.superyellowpage.modelbean.HomeEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页Parser
 * 
 */
public class HomeParser extends BaseParser {
    /**
     * Built once per HomeParser and reused for every call; CategoryStep is the outermost step and
     * FreqSearchStep, given null, is the last link.
     */
    private ChainedJsonParser<HomeEntity> homeChain = new CategoryStep(
            new PromotionHomeParser(new HomeEntityParser(
                    new NearbyHomeParser(new LocalServiceStep(
                            new FreqSearchStep(null))))));

    @Override
    public Object parseJSON(String json) throws JSONException {
        return parseHome(json);
    }

    public HomeEntity parseHome(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(json);
        // A missing status key throws JSONException instead of returning an entity.
        String statusStr = jsonObject
                .getString("status");
        if (statusStr == null
                || !statusStr
                        .equals("0")) {
            return new HomeEntity();
        }

        return homeChain.parse(jsonObject);

    }

}

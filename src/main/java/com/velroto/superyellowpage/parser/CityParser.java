/*
 * Parses a JSON array of cities into City beans, setting each field only when its key is present,
 * so absent fields keep the bean's defaults. Null is returned for empty input, an empty array, or
 * any parsing error, so callers cannot tell those cases apart.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.City;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityParser extends BaseParser {
	@Override
	public Object parseJSON(String json) {
		return parseCities(json); 
	}

	public List<City> parseCities (String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return parseCityList(json);
	}

    /**
     * One bad entry discards the whole result: an id of "abc" makes getInt throw, the catch prints
     * the stack trace, and null is returned instead of a partial list.
     */
    private List<City> parseCityList(String json) {
        try {
            List<City> cityList = null;
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray == null || jsonArray.length() <= 0) {
                return null;
            }
            cityList = new ArrayList<City>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                City city = new City();
                // getInt also accepts numeric strings such as "12", because org.json coerces them.
                if (jsonObject.has("id")) {
                    city.setId(jsonObject.getInt("id"));
                }
                if (jsonObject.has("name")) {
                    city.setName(jsonObject.getString("name"));
                }
                if (jsonObject.has("pid")) {
                    city.setPid(jsonObject.getInt("pid"));
                }
                if (jsonObject.has("areacode")) {
                    city.setAreaCode(jsonObject.getString("areacode"));
                }
                if (jsonObject.has("hot")) {
                    city.setHot(jsonObject.getInt("hot"));
                }
                if (jsonObject.has("pys")) {
                    city.setPys(jsonObject.getString("pys"));
                }
                if (jsonObject.has("pyf")) {
                    city.setPyf(jsonObject.getString("pyf"));
                }
                if (jsonObject.has("pkg")) {
                    // The JSON names and bean names differ here: pkg maps to pkgUrl, and size
                    // below maps to pkgSize.
                    city.setPkgUrl(jsonObject.getString("pkg"));
                }
                if (jsonObject.has("ver")) {
                    city.setVer(jsonObject.getInt("ver"));
                }
                if (jsonObject.has("size")) {
                    city.setPkgSize(jsonObject.getInt("size"));
                }
                cityList.add(city);
            }
            return cityList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

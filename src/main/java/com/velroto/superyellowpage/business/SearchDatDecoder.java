package com.velroto.superyellowpage.business;

import com.velroto.superyellowpage.modelbean.ShopItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds shops by keyword in the offline data. The keyword index (d0_id.dat) maps each keyword to
 * the offsets of its shops in the data file, in the layout CategoryDatDecoder reads; every keyword
 * that contains the searched one counts, and each shop is given once.
 */
public class SearchDatDecoder extends CategoryDatDecoder {

	public List<ShopItem> decodeDataByKeyword(int cityId, String path, String idFileName, String datFileName,
			String keyword) {
		String header = loadIcDataHeader(path, idFileName);
		if (header == null || keyword == null) {
			return null;
		}
		try {
			JSONObject index = new JSONObject(header);
			String lowerKeyword = keyword.toLowerCase();
			// each offset once, in the order first met
			Set<Integer> offsetSet = new LinkedHashSet<Integer>();
			for (Iterator<String> keys = index.keys(); keys.hasNext();) {
				String key = keys.next();
				if (!key.toLowerCase().contains(lowerKeyword)) {
					continue;
				}
				JSONArray offsets = index.getJSONArray(key);
				for (int i = 0; i < offsets.length(); i++) {
					offsetSet.add(offsets.getInt(i));
				}
			}
			return readShops(path, datFileName, new ArrayList<Integer>(offsetSet));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}

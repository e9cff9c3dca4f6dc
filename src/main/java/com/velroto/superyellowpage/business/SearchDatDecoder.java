package com.velroto.superyellowpage.business;

import com.velroto.superyellowpage.modelbean.ShopItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
			List<Integer> list = new ArrayList<Integer>();
			for (Iterator<String> keys = index.keys(); keys.hasNext();) {
				String key = keys.next();
				if (!key.toLowerCase().contains(keyword.toLowerCase())) {
					continue;
				}
				JSONArray offsets = index.getJSONArray(key);
				for (int i = 0; i < offsets.length(); i++) {
					if (!list.contains(offsets.getInt(i))) {
						list.add(offsets.getInt(i));
					}
				}
			}
			return readShops(path, datFileName, list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}

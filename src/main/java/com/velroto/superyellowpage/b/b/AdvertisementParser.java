/*
 * Converts the API's JSON responses into a list of Advertisement objects or a success flag. Both
 * entry points treat a top-level status of "0" as success, and parseAdvertisements builds one
 * Advertisement per entry in the items array through parseAdvertisement.
 */
package com.velroto.superyellowpage.b.b;

import android.text.TextUtils;

import com.velroto.superyellowpage.b.a.Advertisement;
import com.velroto.smartsms.Identify.offline.ActionMenu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementParser {

    /**
     * Returns null for empty input, a status other than "0", or a missing or empty items array. It
     * throws JSONException for a malformed root or for an items entry that is not an object. For
     * example, {"status":"0","items":[{},{}]} gives a list of two advertisements whose fields are
     * all empty.
     */
    public List<Advertisement> parseAdvertisements(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return null;
        JSONObject root = new JSONObject(json);
        // optString converts a numeric status to text, so both "status":0 and "status":"0" count
        // as success.
        String status = root.optString("status");
        if (status != null && status.equals("0")) {
            JSONArray items = root.optJSONArray("items");
            if (items != null && items.length() != 0) {
                List<Advertisement> advertisements = new ArrayList<Advertisement>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Advertisement advertisement = parseAdvertisement(item);
                    advertisements.add(advertisement);
                }
                return advertisements;
            }
        }
        return null;
    }

    /**
     * optString turns any missing key into an empty string, so the text fields are empty rather
     * than null.
     */
    private Advertisement parseAdvertisement(JSONObject item) {
        Advertisement advertisement = new Advertisement();
        String id = item.optString("id");
        advertisement.setId(id);
        String type = item.optString("type");
        advertisement.setType(type);
        String title = item.optString("title");
        advertisement.setTitle(title);
        String subtitle = item.optString("subtitle");
        advertisement.setSubtitle(subtitle);
        String icon = item.optString("icon");
        advertisement.setIcon(icon);
        String subicon = item.optString("subicon");
        advertisement.setSubIcon(subicon);

        if (item.has("act")) { // act
            // When act exists but is not an object, for example a string, optJSONObject returns
            // null and no action menu is set.
            JSONObject act = item.optJSONObject("act");
            ActionMenu actionMenu = new ActionMenu();
            if (act != null) {
                String action = act.optString("action");
                actionMenu.setAction(action);
                String data = act.optString("data");
                actionMenu.setData(data);
                String actType = act.optString("type");
                actionMenu.setType(actType);
                String category = act.optString("category");
                actionMenu.setCategory(category);
                String aPackage = act.optString("package");
                actionMenu.setPackageName(aPackage);
                advertisement.setActionMenu(actionMenu);
            }
        }
        if (item.has("data")) { // data
            // Prices are read only from a nested data object, using the keys origin_price and
            // price.
            JSONObject data = item.optJSONObject("data");
            if (data != null) {
                String oriPrice = data.optString("origin_price");
                advertisement.setOriginalPrice(oriPrice);
                String price = data.optString("price");
                advertisement.setPrice(price);
            }
        }
        return advertisement;
    }

    /**
     * Only the status field is checked; any other content in the reply is ignored. Malformed JSON
     * throws instead of returning false.
     */
    public boolean parseActivated(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return false;
        boolean ret = false;
        JSONObject root = new JSONObject(json);
        String status = root.optString("status");
        if (status != null && status.equals("0")) {
            ret = true;
        }
        return ret;
    }

}

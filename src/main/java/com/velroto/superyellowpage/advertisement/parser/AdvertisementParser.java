package com.velroto.superyellowpage.advertisement.parser;

import android.text.TextUtils;

import com.velroto.superyellowpage.b.a.Advertisement;
import com.velroto.smartsms.Identify.offline.ActionMenu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告Json数据解析
 */
public class AdvertisementParser {

    /**
     * Returns null, not an empty list, for empty input, a status other than "0", or missing or
     * empty items. Malformed JSON, or an item that is not an object, throws JSONException.
     */
    public List<Advertisement> parseJSON4AdList(String result) throws JSONException {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        JSONObject jsonObject;
        jsonObject = new JSONObject(result);
        // 获取返回码
        String status_code = jsonObject.optString("status");
        if (status_code != null && status_code.equals("0")) {

            JSONArray advertisements = jsonObject.optJSONArray("items");
            if (null != advertisements && advertisements.length() != 0) {
                List<Advertisement> advertisementList = new ArrayList<Advertisement>();
                for (int i = 0; i < advertisements.length(); i++) {
                    advertisementList.add(parseAdvertisement(advertisements.getJSONObject(i)));
                }
                return advertisementList;
            }
        }
        return null;
    }

    /**
     * optString turns missing fields into "". An action menu or price is set only when "act" or
     * "data" is a JSON object.
     */
    private Advertisement parseAdvertisement(JSONObject jsonObject) {
        Advertisement advertisement = new Advertisement();
        advertisement.setId(jsonObject.optString("id")); // 广告id
        advertisement.setType(jsonObject.optString("type")); // 广告类型
        advertisement.setTitle(jsonObject.optString("title")); // 标题
        advertisement.setSubtitle(jsonObject.optString("subtitle"));// 子标题
        advertisement.setIcon(jsonObject.optString("icon")); // 大图
        advertisement.setSubIcon(jsonObject.optString("subicon")); // 小图
        // 行为入口
        if (jsonObject.has("act")) {
            JSONObject action = jsonObject.optJSONObject("act");
            ActionMenu actionMenu = new ActionMenu();
            if (null != action) {
                actionMenu.setAction(action.optString("action"));
                actionMenu.setData(action.optString("data"));
                actionMenu.setType(action.optString("type"));
                actionMenu.setCategory(action.optString("category"));
                actionMenu.setPackageName(action.optString("package"));
                advertisement.setActionMenu(actionMenu);
            }
        }
        // 详细数据
        if (jsonObject.has("data")) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (null != data) {
                advertisement.setOriginalPrice(data.optString("origin_price"));// 原价格
                advertisement.setPrice(data.optString("price")); // 现价
            }
        }

        return advertisement;
    }

    /**
     * True only for status "0". Anything else, including empty input, gives false, and malformed
     * JSON throws JSONException.
     */
    public boolean parseJSON4AdActioned(String result) throws JSONException {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        JSONObject jsonObject;
        jsonObject = new JSONObject(result);
        // 获取返回码
        String status_code = jsonObject.optString("status");
        if (status_code != null && status_code.equals("0")) {
            return true;
        }
        return false;
    }

}

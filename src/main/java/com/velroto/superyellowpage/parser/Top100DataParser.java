/*
 * Turns a reply with a list array into Top100Data entries, one per element that has non-null
 * shop_data. Each entry keeps its visual title and shop id, and its itms become ShopItems whose
 * first letter is set to that title. Empty input gives null, while a missing or empty list gives
 * an empty list.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.Top100Data;
import com.velroto.superyellowpage.utils.JSONMappingUtil;
import com.velroto.superyellowpage.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Top100DataParser extends BaseParser<ArrayList<Top100Data>> {
    private String TAG = Top100DataParser.class.getSimpleName();

    @Override
    public ArrayList<Top100Data> parseJSON(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Logger.i(TAG, "parse data:" + json);
        ArrayList<Top100Data> top100Datas = new ArrayList<Top100Data>();
        JSONObject job = new JSONObject(json);
        // optString with a "" default makes a list that is present but empty text count as absent.
        if (job.has("list")
                && !TextUtils.isEmpty(job.optString("list", ""))) {
            JSONArray jsonArray = job.getJSONArray("list");
            if (jsonArray != null && jsonArray.length() != 0) {
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    JSONObject top100DataItem = jsonArray.getJSONObject(i);
                    Top100Data top100Data = new Top100Data();
                    if (!TextUtils.isEmpty(top100DataItem.optString("visual_title", ""))) {
                        top100Data.setVisualTitle(top100DataItem.getString("visual_title"));
                    }
                    if (!TextUtils.isEmpty(top100DataItem.optString("shop_id", ""))) {
                        top100Data.setShopId(top100DataItem.getString("shop_id"));
                    }
                    // Elements with no shop_data, or a JSON null there (rendered by optString as
                    // "null"), are skipped and never added.
                    if (top100DataItem.optString("shop_data", null) == null
                            || top100DataItem.optString("shop_data", null).equals("null")) {
                        continue;
                    }
                    JSONObject shopItem = top100DataItem.optJSONObject("shop_data");
                    // itms is handed to JSONMappingUtil as raw text; when it is missing or empty
                    // the entry is still added, without shop data.
                    if (!TextUtils.isEmpty(shopItem.optString("itms", ""))) {

                        List<ShopItem> itms = JSONMappingUtil.json2ShopItem(shopItem.getString("itms"));
                        top100Data.setShopData((ArrayList<ShopItem>) itms);

                        // 每一个shopItm的firstLetter 应该是visual_title。
                        if (!Utils.isCollectionEmpty(top100Data.getShopData())) {
                            // Every ShopItem's first letter is replaced by the title, e.g. a title
                            // "A" gives each item firstLetter "A"; an empty title leaves them as
                            // parsed.
                            String visual_title = top100Data.getVisualTitle();
                            if (!TextUtils.isEmpty(visual_title)) {
                                for (ShopItem shopItm : top100Data.getShopData()) {
                                    shopItm.setFirstLetter(visual_title);
                                }
                            }
                        }
                    }
                    top100Datas.add(top100Data);
                }
            }
        }
        return top100Datas;
    }

}

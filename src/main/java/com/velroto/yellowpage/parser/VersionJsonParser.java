/*
 * Turns an update-check JSON reply into an AppInfo: a status of "0" leads to buildUpdateInfo, and
 * any other status yields an empty AppInfo.
 */
package com.velroto.yellowpage.parser;

import com.velroto.yellowpage.model.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionJsonParser extends BaseParser {
    @Override
    public Object parseJSON(String jsonData) throws JSONException {
        return parseUpdateInfo(jsonData);
    }

    public AppInfo parseUpdateInfo(String jsonData) throws JSONException {
        final JSONObject JsonObject = new JSONObject(jsonData);
        // org.json getString throws JSONException when "status" is absent, and that exception
        // reaches the caller instead of producing an empty AppInfo.
        final String status = JsonObject.getString("status");
        if (status != null && status.equals("0"))
            return buildUpdateInfo(JsonObject);
        else return new AppInfo();
    }

    // 根据JSON数据构建更新信息对象，解析失败时返回null
    private AppInfo buildUpdateInfo(JSONObject rootObj) {
        AppInfo updateInfo = new AppInfo();
        try {
            // "params.recnum" is required while the "update" block is optional; any missing key
            // inside either one sends control to the catch and the null result.
            JSONObject params = rootObj.getJSONObject("params");
            updateInfo.setRecNum(params.getLong("recnum"));

            if (rootObj.has("update")) {
                JSONObject update = rootObj.getJSONObject("update");
                if (update != null) {
                    updateInfo.setMsg(update.getString("msg"));
                    updateInfo.setPkgUrl(update.getString("pkgurl"));
                    updateInfo.setVer(update.getString("ver"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return updateInfo;
    }
}

/*
 * Parses an update-check JSON response into an AppInfo. A status other than "0" yields an empty
 * AppInfo. Otherwise params.recnum is read, and when an update object exists its msg, pkgurl and
 * ver are read too.
 */
package com.velroto.yellowpage.parser;

import com.velroto.yellowpage.model.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断程序是否有更新的版本
 */
public class AppInfoParser extends BaseParser<AppInfo> {

	@Override
	public AppInfo parseJSON(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		String status = json.getString("status");
		if (null != status && status.equals("0"))
			return parseObject(json);
		else
			return new AppInfo();
	}

	private AppInfo parseObject(JSONObject json) {
		AppInfo appInfo = new AppInfo();
		try {
			appInfo.setRecNum(json.getJSONObject("params").getLong("recnum"));
			if (json.has("update")) {
				JSONObject updateObj = json.getJSONObject("update");
				if (null != updateObj) {
					appInfo.setMsg(updateObj.getString("msg"));
					appInfo.setPkgUrl(updateObj.getString("pkgurl"));
					appInfo.setVer(updateObj.getString("ver"));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// A missing recnum, msg, pkgurl or ver makes the whole result null rather than
			// partial.
			return null;
		}
		return appInfo;
	}

}

/*
 * Parses a response whose package details sit one level deeper, in data.data, into a PackageInfo.
 * url, size and date fill the full_ fields and version comes from that same inner object, with no
 * md5 or patch. Like PkgParser, it returns null unless checkResponse sees a status of "0".
 */
package com.velroto.sdk.smartsms.parser;

import com.velroto.sdk.smartsms.bean.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginPkgParser extends BaseParser<PackageInfo> {

	public PluginPkgParser() {
	}

	@Override
	public PackageInfo parseJSON(String response) throws JSONException {
		// Invalid JSON throws from checkResponse, outside the try below.
		if (checkResponse(response) == null) {
			return null;
		}

		PackageInfo pkgInfo = new PackageInfo();
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("status")){
				if (object.optString("status").equals("0")){
					pkgInfo.setStatus(object.optString("status"));

					if (object.has("info")){
						pkgInfo.setInfo(object.optString("info"));
					}

					if (object.has("data")){
						JSONObject data_object=object.optJSONObject("data");
						if (data_object.has("data")){
							JSONObject data=data_object.optJSONObject("data");
							if (data.has("url")){
								pkgInfo.setFull_url(data.optString("url"));
							}

							if (data.has("version")){
								pkgInfo.setVersion(data.optString("version"));
							}

							if (data.has("size")){
								pkgInfo.setFull_size(data.optString("size"));
							}

							if (data.has("date")){
								pkgInfo.setFull_date(data.optString("date"));
							}
						}
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pkgInfo;
	}

}

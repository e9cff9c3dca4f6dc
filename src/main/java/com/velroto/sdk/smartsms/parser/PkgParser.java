/*
 * Parses a response whose data holds a full entry and a patch entry into one PackageInfo. Each
 * entry's url, md5, size and date go to the matching full_ or patch_ setter, beside info, total
 * and version, all as strings. checkResponse gates the call, so only a status of "0" yields a
 * result.
 */
package com.velroto.sdk.smartsms.parser;

import com.velroto.sdk.smartsms.bean.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PkgParser extends BaseParser<PackageInfo> {

	public PkgParser() {
	}

	@Override
	public PackageInfo parseJSON(String response) throws JSONException {
		// A null response or a status other than "0" returns null; text that is not JSON throws
		// JSONException from here, outside the try below.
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
						// data, full and patch must be JSON objects when present; a missing full
						// or patch leaves those fields unset.
						if (data_object.has("full")){
							JSONObject full=data_object.optJSONObject("full");
							if (full.has("url")){
								pkgInfo.setFull_url(full.optString("url"));
							}
							if (full.has("md5")){
								pkgInfo.setFull_md5(full.optString("md5"));
							}
							if (full.has("size")){
								pkgInfo.setFull_size(full.optString("size"));
							}
							if (full.has("date")){
								pkgInfo.setFull_date(full.optString("date"));
							}
						}

						if (data_object.has("patch")){
							JSONObject patch=data_object.optJSONObject("patch");
							if (patch.has("url")){
								pkgInfo.setPatch_url(patch.optString("url"));
							}
							if (patch.has("md5")){
								pkgInfo.setPatch_md5(patch.optString("md5"));
							}
							if (patch.has("size")){
								pkgInfo.setPatch_size(patch.optString("size"));
							}
							if (patch.has("date")){
								pkgInfo.setPatch_date(patch.optString("date"));
							}
						}

						if (data_object.has("total")){
							pkgInfo.setTotal(data_object.optString("total"));
						}

						if (data_object.has("version")){
							pkgInfo.setVersion(data_object.optString("version"));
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

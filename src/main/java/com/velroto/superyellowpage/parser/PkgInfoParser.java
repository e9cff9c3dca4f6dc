/*
 * Checks whether the server offers a newer version of the package given through setPkg, which must
 * be called first because parseJSON reads it unguarded. For the nationwide package it reads the
 * "offline" object; for a city package it finds the entry with the same id in "cities". A new
 * PkgInfo describing the download is returned only when the server version is higher; otherwise
 * the result is null.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.PkgInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PkgInfoParser extends BaseParser<PkgInfo> {

	private PkgInfo pkg;

	public void setPkg(PkgInfo pkg) {
		this.pkg = pkg;
	}

	@Override
	public PkgInfo parseJSON(String json) throws JSONException {
		if (TextUtils.isEmpty(json))
			return null;

		JSONObject object = new JSONObject(json);

		String status = object.getString("status");

		PkgInfo info = null;

		if (status != null && status.equals("0")) {

			// id 0 is the nationwide package; other ids are city packages
			if (pkg.getId() == 0) {
				if (object.has("offline")) {
					JSONObject json2 = object.getJSONObject("offline");
					if (null != json2) {

						// Strictly greater only: local ver 5 with server pkg_ver 6 yields an info
						// with ver 6, while 6 against 6 yields null.
						if (pkg.getVer() < json2.getInt("pkg_ver")) {
							Logger.i("parser", "有更新 old ver = " + pkg.getVer()
									+ " new ver = " + json2.getInt("pkg_ver"));
							info = new PkgInfo();
							info.setId(0);
							info.setName("全国");
							info.setVer(json2.getInt("pkg_ver"));
							info.setPkgSize(json2.getInt("pkg_size"));
							info.setPkgUrl(json2.getString("pkg_url"));
						} else {
							Logger.i("parser", "无更新 old ver = " + pkg.getVer()
									+ " new ver = " + json2.getInt("pkg_ver"));
						}
					}
				}
			} else {
				if (object.has("cities")) {
					JSONArray array = object.getJSONArray("cities");
					// City entries use the keys "ver", "size" and "pkg" rather than the nationwide
					// pkg_ver, pkg_size and pkg_url.
					for (int i = 0; array != null && i < array.length(); i++) {
						JSONObject json2 = array.getJSONObject(i);
						if (json2 != null) {
							if (pkg.getId() == json2.getInt("id")) {
								if (pkg.getVer() < json2.getInt("ver")) {
									info = new PkgInfo();
									info.setId(json2.getInt("id"));
									info.setName(json2.getString("name"));
									info.setVer(json2.getInt("ver"));
									info.setPkgSize(json2.getInt("size"));
									info.setPkgUrl(json2.getString("pkg"));
								}
								// The search stops at the first entry with the matching id whether
								// or not it was newer, so later duplicates are ignored.
								break;
							}
						}
					}
				}
			}
		}
		return info;
	}
}

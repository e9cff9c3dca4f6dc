/*
 * Checks whether the server offers a newer offline package than the one set through setLocalPkg,
 * which must be called before parsing. A local id of 0 is compared against the "offline" block's
 * pkg_ver. Any other id is matched by id in the "cities" array. A PkgInfo describing the download
 * is returned only when the server version is strictly greater, otherwise null, and also null for
 * empty input or a status other than "0".
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.PkgInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线包增量/全量更新下载的解析类
 */
public class PkgUpdateParser extends BaseParser {

	/** 本机当前离线包信息 */
	private PkgInfo localPkg;

	@Override
	public Object parseJSON(String jsonStr) throws JSONException {
		return parsePkgUpdate(jsonStr);
	}

	public void setLocalPkg(PkgInfo localPkg) {
		this.localPkg = localPkg;
	}

	/**
	 * 解析离线包信息
	 * @param jsonStr Json字符串
	 * @return 离线包信息
	 * @throws JSONException
	 */
	public PkgInfo parsePkgUpdate(String jsonStr) throws JSONException {
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		}

		PkgInfo pkgInfo = null;
		JSONObject json = new JSONObject(jsonStr);
		String status = json.getString("status");
		if (status != null && status.equals("0")) {
			// Requires localPkg to be set; its id chooses between the two response shapes.
			if (localPkg.getId() == 0) {// 全国包更新
				if (json.has("offline")) {
					JSONObject offline = json.getJSONObject("offline");
					if(offline!=null){
						// Example: local ver 5 and pkg_ver 6 build an update; 6 against 6 only
						// logs that there is none.
						if (localPkg.getVer() < offline.getInt("pkg_ver")) {
							Logger.i("parser", "有更新 old ver = "+localPkg.getVer()+" new ver = "+offline.getInt("pkg_ver"));
							pkgInfo = new PkgInfo();
							// The nationwide package always gets id 0 and the fixed name instead
							// of values from the response.
							pkgInfo.setId(0);
							pkgInfo.setName("全国");
							pkgInfo.setVer(offline.getInt("pkg_ver"));
							pkgInfo.setPkgSize(offline.getInt("pkg_size"));
							pkgInfo.setPkgUrl(offline.getString("pkg_url"));
						}else{
							Logger.i("parser", "无更新 old ver = "+localPkg.getVer()+" new ver = "+offline.getInt("pkg_ver"));
						}
					}
				}
			} else {// 城市/当前地区更新
				if (json.has("cities")) {
					JSONArray cities = json.getJSONArray("cities");
					for (int i = 0; cities != null && i < cities.length(); i++) {
						JSONObject city = cities.getJSONObject(i);
						// Each city must carry an int "id", or getInt throws JSONException.
						if (city != null && localPkg.getId() == city.getInt("id")) {
							if (localPkg.getVer() < city.getInt("ver")) {
								pkgInfo = new PkgInfo();
								pkgInfo.setId(city.getInt("id"));
								pkgInfo.setName(city.getString("name"));
								pkgInfo.setVer(city.getInt("ver"));
								// City entries use the keys "size" and "pkg" where the offline
								// block uses "pkg_size" and "pkg_url".
								pkgInfo.setPkgSize(city.getInt("size"));
								pkgInfo.setPkgUrl(city.getString("pkg"));
							}

							// The search stops at the first city with a matching id, whether or
							// not it is newer.
							break;
						}
					}
				}
			}
		}

		return pkgInfo;
	}
}

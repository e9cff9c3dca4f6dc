/*
 * Builds the list of offline data packages from a server response whose status is "0", one entry
 * per present section. Each entry gets delta fields always, and a full-download link only when the
 * locally recorded version differs from the server's, or, for the flag and whitelist files, when
 * the local file fails its hash check. setVersion should be called before parseJSON so the
 * comparison sees the local versions.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.OfflinePkgInfo;
import com.velroto.superyellowpage.modelbean.OfflinePkgInfos;
import com.velroto.smartsms.util.CipherUtil;
import com.velroto.superyellowpage.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflinePkgInfosParser extends BaseParser<OfflinePkgInfos> {
	
	/**
	 * Maps a package file name to its locally installed version; while empty, only the hash check
	 * can trigger a full link.
	 */
	private Map<String, String> versionMap = new HashMap<String, String>();
	
	public void setVersion(Map<String, String> versionMap) {
		this.versionMap = versionMap;
	}

	@Override
	public OfflinePkgInfos parseJSON(String json) throws JSONException {

		if (TextUtils.isEmpty(json))
			return null;
		
		JSONObject object = new JSONObject(json);
		// optString gives "" for a missing status, so such a response yields null rather than
		// throwing.
		String status = object.optString("status");

		OfflinePkgInfos infos = null;
			
		if (status != null && status.equals("0")) {
			infos = new OfflinePkgInfos();
			
			if (object.has("hot")) {
				JSONObject obj = object.optJSONObject("hot");
				infos.getPkgs().add(parsePkgInfo(obj, "hot"));
			}
			
			if (object.has("mobiloc")) {
				JSONObject obj = object.optJSONObject("mobiloc");
				infos.getPkgs().add(parsePkgInfo(obj, "mobiloc"));
			}
			
			if (object.has("bkwd")) {
				JSONObject obj = object.optJSONObject("bkwd");
				// The "bkwd" section is stored under the file name "whitelist", which is also the
				// key used for the version map and local file.
				infos.getPkgs().add(parsePkgInfo(obj, "whitelist"));
			}
			if (object.has("flag")) {
				JSONObject obj = object.optJSONObject("flag");
				infos.getPkgs().add(parsePkgInfo(obj, "flag"));
			}
			
		}

		return infos;
	}
	
	private OfflinePkgInfo parsePkgInfo(JSONObject obj, String fileName) {
		OfflinePkgInfo info = new OfflinePkgInfo();
		
		info.setFileName(fileName);
		
		info.setDelta_ver(obj.optString("delta_ver"));
		
		info.setDelta_link(obj.optString("delta_link"));
		
		info.setDelta_hash(obj.optString("delta_hash"));
		
		info.setDelta_size(obj.optString("delta_size"));
		
		// Full-package fields come from the data_* keys, while the delta fields come from delta_*.
		info.setFull_ver(obj.optString("data_ver"));
		
		info.setFull_hash(obj.optString("data_hash"));
		
		info.setFull_size(obj.optString("data_size"));
		
		// Full package is needed when the local version differs or the local file fails its hash check
		if (versionMap.get(fileName) != null && !versionMap.get(fileName).equals(obj.optString("data_ver"))) {
			info.setFull_link(obj.optString("data_link"));
		} else if ("flag,whitelist".contains(fileName) && !CipherUtil.checkFileMD5(Constant.APP_DB_PATH + fileName, info.getFull_hash())) {
			info.setFull_link(obj.optString("data_link"));
		}
		
		// With neither condition met the full link stays unset and only the delta fields are
		// filled.
		return info;
	}

}

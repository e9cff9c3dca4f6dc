/*
 * Builds an OfflinePkgInfos from an offline-data status response, adding one OfflinePkgInfo for
 * each of the "hot", "mobiloc", "bkwd" and "flag" sections that is present. The "bkwd" section is
 * stored under the name "whitelist". buildPkgInfo copies the delta and full fields. It sets the
 * full download link only when the locally recorded version differs from data_ver or, for flag and
 * whitelist, when the local file fails its hash check. setLocalVersions should be called before
 * parsing so these version checks have data. Empty input or a status other than "0" give null.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.OfflinePkgInfo;
import com.velroto.superyellowpage.modelbean.OfflinePkgInfos;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线包下载的解析类
 */
public class OfflinePkgParser  extends BaseParser{

	/**
	 * Maps a package file name to the data_ver installed locally; with the default empty map no
	 * link is set by the version check.
	 */
	private Map<String, String> localVersions = new HashMap<String, String> ();
	
	@Override
	public Object parseJSON(String jsonStr) throws JSONException {
		return parseOfflinePkgs(jsonStr);
	}

	public void setLocalVersions(Map<String, String> localVersions) {
		this.localVersions = localVersions;
	}

	public OfflinePkgInfos parseOfflinePkgs(String jsonStr) throws JSONException {
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		}

		OfflinePkgInfos db = null;
		JSONObject json = new JSONObject(jsonStr);
		String status = json.optString("status");
		if (status != null && status.equals("0")) {
			db = new OfflinePkgInfos();

			if (json.has("hot")) {
				JSONObject h = json.optJSONObject("hot");
				db.getPkgs().add(buildPkgInfo(h, "hot"));
			}

			if (json.has("mobiloc")) {
				JSONObject m = json.optJSONObject("mobiloc");
				db.getPkgs().add(buildPkgInfo(m, "mobiloc"));
			}

			if (json.has("bkwd")) {
				JSONObject o = json.optJSONObject("bkwd");
				// The "whitelist" name is used both as the key into localVersions and as the local
				// file name for the hash check.
				db.getPkgs().add(buildPkgInfo(o, "whitelist"));
			}

			if (json.has("flag")) {
				JSONObject f = json.optJSONObject("flag");
				db.getPkgs().add(buildPkgInfo(f, "flag"));
			}
		}

		return db;
	}

	private OfflinePkgInfo buildPkgInfo(JSONObject obj, String fileName) {
		OfflinePkgInfo pkg = new OfflinePkgInfo();
		pkg.setFileName(fileName);

		// optString fills absent delta fields with "", so a missing delta section leaves empty
		// strings rather than nulls.
		pkg.setDelta_ver(obj.optString("delta_ver"));
		pkg.setDelta_link(obj.optString("delta_link"));
		pkg.setDelta_hash(obj.optString("delta_hash"));
		pkg.setDelta_size(obj.optString("delta_size"));

		pkg.setFull_ver(obj.optString("data_ver"));
		pkg.setFull_hash(obj.optString("data_hash"));
		pkg.setFull_size(obj.optString("data_size"));

		// Example: localVersions {"hot":"3"} with a server data_ver "4" sets the full link; a
		// missing local entry skips this branch.
		if (localVersions.get(fileName) != null && 
				!localVersions.get(fileName).equals(obj.optString("data_ver"))) {

			pkg.setFull_link(obj.optString("data_link"));
		} else if (("flag,whitelist".contains(fileName) && 
				!SignUtils.isFileHashValid(AppConfig.offlineDataDir + fileName, pkg.getFull_hash()))) {

			// Reached when there is no local version or it equals the server's; the flag and
			// whitelist files under AppConfig.offlineDataDir are hash-checked against data_hash
			// and are re-downloaded on a mismatch.
			pkg.setFull_link(obj.optString("data_link"));
		}

		// Without either condition the full link is left unset.
		return pkg;
	}
}

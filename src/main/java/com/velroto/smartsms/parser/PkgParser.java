/*
 * Parses a package-update response into a PackageInfo, returning null when the input is null or
 * its status is not "0". After checkResponse validates it, the string is parsed again and each
 * optional section copies only the keys present, so absent keys leave fields unset.
 */
package com.velroto.smartsms.parser;

import com.velroto.log.Logger;
import com.velroto.smartsms.bean.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PkgParser extends BaseParser<PackageInfo> {

	@Override
	public PackageInfo parseJSON(String jsonStr)
			throws JSONException {

		Logger.d("pkg", jsonStr);
		// A malformed string throws JSONException here, before any PackageInfo is created.
		String status = checkResponse(jsonStr);
		if (status==null){
		    return null;
		}else{
			PackageInfo packageInfo = new PackageInfo();
           try{
            JSONObject json = new JSONObject(jsonStr);
			// Rechecks the status already confirmed by checkResponse; status is stored as the
			// string "0".
			if(json.has("status")&&json.optString("status").equals("0")){
                packageInfo.setStatus(json.optString("status"));
                if(json.has("info")){
                	packageInfo.setInfo(json.optString("info"));
                }
                // Under data, full fills the full-package fields and patch the patch fields;
                // values are kept as strings, including size and date.
                if(json.has("data")){
                	JSONObject data = json.optJSONObject("data");
                	if(data.has("full")){
                		JSONObject full = data.optJSONObject("full");
                		if(full.has("url")){
                			packageInfo.setFull_url(full.optString("url"));
                		}
                		if(full.has("md5")){
                			packageInfo.setFull_md5(full.optString("md5"));
                		}
                		if(full.has("size")){
                			packageInfo.setFull_size(full.optString("size"));
                		}
                		if(full.has("date")){
                			packageInfo.setFull_date(full.optString("date"));
                		}
                	}
                	if(data.has("patch")){
                		JSONObject patch = data.optJSONObject("patch");
                		if(patch.has("url")){
                			packageInfo.setPatch_url(patch.optString("url"));
                		}
                		if(patch.has("md5")){
                			packageInfo.setPatch_md5(patch.optString("md5"));
                		}
                		if(patch.has("size")){
                			packageInfo.setPatch_size(patch.optString("size"));
                		}
                		if(patch.has("date")){
                			packageInfo.setPatch_date(patch.optString("date"));
                		}
                	}
                	// Example: with both full and data objects present, data.data's url, size and
                	// date replace the ones from full, since this block runs later.
                	if(data.has("data")){
                		JSONObject da = data.optJSONObject("data");
                		if(da.has("url")){
                			packageInfo.setFull_url(da.optString("url"));;
                		}
                		if(da.has("version")){
                			packageInfo.setVersion(da.optString("version"));
                		}
                		if(da.has("size")){
                			packageInfo.setFull_size(da.optString("size"));
                		}
                		if(da.has("date")){
                			packageInfo.setFull_date(da.optString("date"));
                		}
                	}
                	if(data.has("total")){
                		packageInfo.setTotal(data.optString("total"));
                	}
                	// Runs after the nested block, so data.version replaces any version taken from
                	// data.data.
                	if(data.has("version")){
                		packageInfo.setVersion(data.optString("version"));
                	}
                }
			}
           }catch (JSONException e){
           	e.printStackTrace();
           }
           
           // When the status check passes, a PackageInfo is returned even if data is absent,
           // carrying just status and info.
           return packageInfo;
		}
		
	}
}

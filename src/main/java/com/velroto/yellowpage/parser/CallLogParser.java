/*
 * Turns a JSON reply into a list of ResolveItem records. parseJSON reads "status" and hands the
 * "results" text to parseArray only when the status is "0". parseArray copies each key that is
 * present onto a new item and builds nested values for "catids", "flag", "tels" and "customs".
 * json2TelephoneNum parses each "tels" entry as its own JSON object. Read errors are caught inside
 * the parsing, so callers may get a partial list rather than an exception.
 */
package com.velroto.yellowpage.parser;

import com.velroto.superyellowpage.modelbean.CustomMenu;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.yellowpage.entity.ResolveItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallLogParser extends BaseParser<List<ResolveItem>> {

	@Override
	public List<ResolveItem> parseJSON(String json) throws JSONException {
		JSONObject jsonObj = new JSONObject(json);
		// A missing "status" key makes getString throw, and the JSONException propagates out of
		// parseJSON to the caller.
		String status = jsonObj.getString("status");
		// Any status other than "0" yields null rather than an empty list, so callers must handle
		// both null and an empty result.
		if (status != null && status.equals("0")) {
			String jsonArrayStr = jsonObj.getString("results");
			return parseArray(jsonArrayStr);
		} else {
			return null;
		}
	}
	
	/**
	 * A JSONException in any entry ends the loop and returns the items finished so far. For
	 * example, if the third entry's "telrank" is not a number, only the first two items come back.
	 */
	private List<ResolveItem> parseArray(String jsonArrayStr) {
		JSONArray jsonArray = null;
		List<ResolveItem> dataList = new ArrayList<ResolveItem>();
		try {
			jsonArray = new JSONArray(jsonArrayStr);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				ResolveItem data = new ResolveItem();
				if (jsonObj.has("slogan")) {
					data.setSlogan(jsonObj.getString("slogan"));
				}
				if (jsonObj.has("id")) {
					data.setId(jsonObj.getString("id"));
				}
				if (jsonObj.has("name")) {
					data.setName(jsonObj.getString("name"));
				}
				if (jsonObj.has("teldesc")) {
					data.setTeldesc(jsonObj.getString("teldesc"));
				}
				if (jsonObj.has("telnum")) {
					data.setTelnum(jsonObj.getString("telnum"));
				}
				if (jsonObj.has("catids")) {
					// Each category id is read as text; an empty array leaves catids unset rather
					// than set to an empty array.
					JSONArray catidsTemp = jsonObj.getJSONArray("catids");
					if (catidsTemp != null && catidsTemp.length() > 0) {
						String[] tempArray = new String[catidsTemp.length()];
						for (int j = 0; j < catidsTemp.length(); j++) {
							tempArray[j] = catidsTemp.getString(j);
						}
						data.setCatids(tempArray);
					}
				}
				if (jsonObj.has("logo")) {
					data.setLogo(jsonObj.getString("logo"));
				}
				if (jsonObj.has("image")) {
					// The JSON key "image" fills the large-image field.
					data.setLargeImage(jsonObj.getString("image"));
				}
				if (jsonObj.has("telrank")) {
					data.setTelrank(jsonObj.getInt("telrank"));
				}
				if (jsonObj.has("highrisk")) {
					data.setHighrisk(jsonObj.getInt("highrisk"));
				}
				if (jsonObj.has("telloc")) {
					data.setTelloc(jsonObj.getString("telloc"));
				}
				if (jsonObj.has("flag")) {
					// "flag" is a nested object whose "type" is kept as text and whose "num" must
					// be an int.
					JSONObject tempObj = jsonObj.getJSONObject("flag");
					if (tempObj.has("type")) {
						data.setFlag_type(tempObj.getString("type"));
					}
					if (tempObj.has("num")) {
						data.setFlag_num(tempObj.getInt("num"));
					}
				}
				if (jsonObj.has("tels")) {
					JSONArray tempArray = jsonObj.getJSONArray("tels");
					if (tempArray != null && tempArray.length() > 0) {
						TelephoneNum[] nums = new TelephoneNum[tempArray.length()];
						for (int j = 0; j < tempArray.length(); j++) {
							// Each "tels" element is taken as text and parsed again by
							// json2TelephoneNum; an empty element leaves a null slot in nums.
							String telJsonObject = tempArray.getString(j);
							nums[j] = json2TelephoneNum(telJsonObject);
						}
						data.setTels(nums);
					}
				}

				if (jsonObj.has("customs")) {
					JSONArray tempArray;
					// This inner catch takes any exception from the menus, so a bad "customs"
					// value only drops the menus and the item is still added.
					try {
						tempArray = jsonObj.getJSONArray("customs");
						if (tempArray != null && tempArray.length() > 0) {
							CustomMenu[] customs = new CustomMenu[tempArray.length()];
							for (int j = 0; j < tempArray.length(); j++) {
								JSONObject customJsonObject = tempArray
										.getJSONObject(j);
								if (null != customJsonObject) {
									CustomMenu customMenu = new CustomMenu();
									if (customJsonObject.has("title")) {
										customMenu.setTitle(customJsonObject
												.getString("title"));
									}
									if (customJsonObject.has("subtitle")) {
										customMenu
												.setSubTitle(customJsonObject
														.getString("subtitle"));
									}
									if (customJsonObject.has("url")) {
										customMenu.setUrl(customJsonObject
												.getString("url"));
									}
									if (customJsonObject.has("icon")) {
										customMenu.setIcon(customJsonObject
												.getString("icon"));
									}
									customs[j] = customMenu;
								}
							}
							data.setCustoms(customs);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (jsonObj.has("web")) {
					data.setWebsite(jsonObj.getString("web"));
				}
				if (jsonObj.has("addr")) {
					data.setAddress(jsonObj.getString("addr"));
				}
				// The item is added only after all its fields are read, so an entry that fails
				// midway is never in the list.
				dataList.add(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}
	
	/**
	 * 将电话号码信息的json串转为对象
	 */
	private TelephoneNum json2TelephoneNum(String jsonString) {
		// Null or empty text yields null instead of an empty TelephoneNum.
		if (jsonString == null || "".equals(jsonString)) {
			return null;
		}
		TelephoneNum num = new TelephoneNum();
		// A parse error is logged and the partly filled object is still returned, not null.
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			if (jsonObject.has("num")) {
				num.setTelNum(jsonObject.getString("num"));
			}
			
			if (jsonObject.has("desc")) {
				num.setTelDesc(jsonObject.getString("desc"));
			}

			if (jsonObject.has("flag")) {
				num.setTelFlag(jsonObject.getString("flag"));
			}

			// "type" and "rank" must be ints; text that isn't a number throws and stops the
			// remaining fields from being read.
			if (jsonObject.has("type")) {
				num.setTelType(jsonObject.getInt("type"));
			}
			
			if (jsonObject.has("rank")) {
				num.setTelRanking(jsonObject.getInt("rank"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return num;

	}

}

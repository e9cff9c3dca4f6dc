/*
 * Looks up a phone number or sign in one of two index files to get a start and length, then reads
 * that slice of the data file. queryByNumber parses the slice as JSON into a NotificationNumber
 * with a two-level menu tree sorted by priority, while queryBySign returns the slice as a raw
 * string. The constructor fails if any of the three files is missing, so queries only run once all
 * three exist. In both queries type 0 selects the main index and any other value selects the
 * keyword index.
 */
package com.velroto.sdk.smartsms.api.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.velroto.sdk.smartsms.api.ReadApi;
import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.sdk.smartsms.bean.NotificationNumber;
import com.velroto.smartsms.bean.Position;
import com.velroto.android.common.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取逻辑：根据查询类型在索引文件或关键字索引文件中查找位置，
 * 再按位置和长度从数据文件中读取数据。
 */
public class ReadApiImpl extends ReadApi {
	/**
	 * All three files sit in the directory passed to the constructor and stay fixed for the
	 * instance's lifetime.
	 */
	private java.io.File indexFile;
	private java.io.File dataFile;
	private java.io.File keyIndexFile;
	/**
	 * A single stateless instance is shared by every query.
	 */
	private MenuComparator menuComparator;

	/**
	 * Checks run in the order index, data, key index, so the exception names the first missing
	 * file; only the first two are logged before throwing.
	 */
	public ReadApiImpl(java.io.File file, String indexFilename,
			String keyIndexFileName, String dataFileName) {
		this.indexFile = new java.io.File(file, indexFilename);
		this.dataFile = new java.io.File(file, dataFileName);
		this.keyIndexFile = new java.io.File(file, keyIndexFileName);
		if (!indexFile.exists()) {
			Logger.e(TAG, "indexFile file not exists:"+indexFile.getAbsolutePath());
			throw new IllegalArgumentException("indexFile file not exists:"+indexFile.getAbsolutePath());
		}
		if (!dataFile.exists()) {
			Logger.e(TAG, "dataFile file not exists:"+dataFile.getAbsolutePath());
			throw new IllegalArgumentException("dataFile file not exists:"+dataFile.getAbsolutePath());
		}
		if (!keyIndexFile.exists()) {
			throw new IllegalArgumentException("keyIndexFile file not exists"+keyIndexFile.getAbsolutePath());
		}
		menuComparator = new MenuComparator();
	}

	// 按优先级降序，优先级相同时按id降序
	protected static class MenuComparator implements Comparator<Menu> {
		@Override
		public int compare(Menu lhs, Menu rhs) {
			// Example: priority 5 against 3 gives delta 3 - 5 = -2, so lhs comes first; equal
			// priorities with ids 7 and 9 give 9 - 7 = 2, so id 9 comes first.
			int delta = rhs.getPriority() - lhs.getPriority();
			if (0 != delta) {
				return delta;
			}
			return rhs.getId() - lhs.getId();
		}
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public NotificationNumber queryByNumber(String number, int type) {
		// The result stays null for an empty number, an unknown key, an empty slice or any parse
		// failure.
		NotificationNumber result = null;
		if (number == null || number.equals(""))
			return result;
		// 查询索引，并获取索引记录
		Position position = null;
		if(type == 0)
			position = readIndex(number, indexFile);
		else
			position = readIndex(number, keyIndexFile);
		// 如果查询索引不存，返回空
		if (position == null) {
			return null;
		}
		// 根据索引信息，查询具体信息
		try {
			String data = readData(dataFile, position.getStart(),
					position.getLen());
			if(data == null || data.length() < 1) {
				Logger.w(TAG, "read data is empty");
				return null;
			}
			result = new NotificationNumber();
			JSONObject jsonObject = new JSONObject(data);
			// The keys name, type and services are required: get* throws JSONException when one is
			// absent, which the catch below turns into null. The menu fields use opt*, so missing
			// ones become 0 or "".
			result.setName(jsonObject.getString("name"));
			result.setType(jsonObject.getInt("type"));
			JSONArray jsonArray = jsonObject.getJSONArray("services");
			if (jsonArray != null && jsonArray.length() > 0) {
				List<Menu> menuList = new ArrayList<Menu>();
				List<Menu> submenulist = null;
				Map<Integer, List<Menu>> submenumap = new HashMap<Integer, List<Menu>>();
				JSONObject jsonmenu = null;
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonmenu = jsonArray.getJSONObject(i);
					Menu menu = new Menu();
					menu.setId(jsonmenu.getInt("id"));
					int pid = jsonmenu.getInt("pid");
					menu.setPid(pid);
					menu.setPriority(jsonmenu.optInt("priority"));
					menu.setTitle(jsonmenu.optString("title"));
					menu.setAction(jsonmenu.optString("action"));
					menu.setData(jsonmenu.optString("data"));

					menu.setType(jsonmenu.optString("type"));
					menu.setCategory(jsonmenu.optString("category"));
					menu.setPkg(jsonmenu.optString("package"));
					// A pid of 0 marks a top-level menu; any other pid groups the menu under that
					// parent id.
					if (pid == 0) {
						menuList.add(menu);

					} else {
						if (submenumap.containsKey(pid)) {
							submenulist = submenumap.get(pid);
							submenulist.add(menu);
						} else {
							submenulist = new ArrayList<Menu>();
							submenulist.add(menu);
							submenumap.put(pid, submenulist);
						}

					}

				}
				// Only children of top-level menus are attached. For ids 1 (pid 0), 2 (pid 1) and
				// 3 (pid 2), menu 1 gets [2] and menu 3 is attached nowhere.
				for (int i = 0; i < menuList.size(); i++) {
					Menu menu = menuList.get(i);
					List<Menu> sublist = submenumap.get(menu.getId());
					if (sublist != null) {
						Collections.sort(sublist, menuComparator);
						menu.setSubList(sublist);
					}

				}
				// Top-level menus are sorted after their sublists are attached and sorted, so both
				// levels share the same order.
				Collections.sort(menuList, menuComparator);
				result.setServices(menuList);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			result = null;
		} catch (IOException e) {
			e.printStackTrace();
			result = null;
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	@Override
	public String queryBySign(String sign, int type) {
		// TextUtils.isEmpty treats null and "" alike.
		if (TextUtils.isEmpty(sign))
			return null;
		// 查询索引，并获取索引记录
		Position position = null;
		if(type == 0)
			position = readIndex(sign, indexFile);
		else
			position = readIndex(sign, keyIndexFile);
		// 如果查询索引不存，返回空
		if (position == null) {
			return null;
		}
		// 根据索引信息，查询具体信息
		String data = null;
		// An IOException is only printed; data stays null and the check below returns null.
		try {
			data = readData(dataFile, position.getStart(), position.getLen());
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(data == null || data.length() < 1) {
			Logger.w(TAG, "read data is empty");
			return null;
		}
		return data;
	}
}

/*
 * Stores one tag per phone number through TagDao, keyed by the number column. It turns a number's
 * tag into a Tag whose id comes from the tag-name table read through TagCatDao. insert becomes an
 * update when find already sees the number, so callers get an upsert. getNonUploadedTels selects
 * the rows whose uploaded flag is 0.
 */
package com.velroto.superyellowpage.db.biz;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.db.dao.TagCatDao;
import com.velroto.superyellowpage.db.dao.TagDao;
import com.velroto.superyellowpage.db.handler.CursorHandlerFactory;
import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.superyellowpage.modelbean.TagTelephone;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagDaoBizImpl implements TagDaoBiz {
	private static final String TAG = TagDaoBizImpl.class.getSimpleName();
	private TagDao markDao = null;
	private Context context;

	public TagDaoBizImpl(Context c) {
		markDao = new TagDao(c);
		this.context = c;
	}

	@Override
	public List<TagTelephone> getAll() {
		String[] projection = new String[] { "number",
				"tag_name", "timestamp",
				"uploaded", };
		return markDao.query(projection, null, null,
				CursorHandlerFactory.init().createMarkHanderList());
	}

	@Override
	public Map<String, String> getAllMarkNums() {
		List<TagTelephone> lists = getAll();
		Map<String, String> map = new HashMap<String, String>();
		// Each number maps to itself, so the map acts as a set of tagged numbers, and repeated
		// numbers collapse to one entry.
		for (TagTelephone markTel : lists) {
			map.put(markTel.getNumber(), markTel.getNumber());
		}
		return map;
	}

	@Override
	public long insert(TagTelephone markTel) {
		// Returns the updated row count when the number already exists, otherwise the insert's
		// long result.
		if (find(markTel.getNumber())) {
			return update(markTel);
		} else {
			return markDao.insert(markTel);
		}
	}

	@Override
	public int update(TagTelephone markTel) {
		String selection = "number = ? ";
		String[] selectionArgs = new String[] { markTel.getNumber() };
		return markDao.update(markTel, selection, selectionArgs);
	}

	@Override
	public Tag getTagByNumber(String number) {
		if (number == null) {
			return null;
		}
		String[] projection = new String[] { "number",
				"tag_name", "timestamp",
				"uploaded", };
		String selection = "number = ?";
		String[] selectionArgs = new String[] { number };
		TagTelephone markTelephone = markDao.query(projection, selection,
				selectionArgs, CursorHandlerFactory.init().createMarkHandler());
		// A row whose tag name is null or empty gives null, the same as no row.
		if (markTelephone != null
				&& !TextUtils.isEmpty(markTelephone.getMarkTag())) {
			Logger.e(markTelephone.toString());
			Tag tag = new Tag();
			tag.setName(markTelephone.getMarkTag()); // 设置标记的名称
			Logger.e(tag.toString());
			// 查找相应的id给返回
			String[] projection2 = new String[] { "id",
					"tag_name" };
			String selection2 = "tag_name = ?";
			String[] selectionArgs2 = new String[] { markTelephone.getMarkTag() };
			// Looks up the tag's id by name in the tag-name table; if no name matches, the id
			// falls back to "8".
			Tag t2 = new TagCatDao(context).query(projection2, selection2,
					selectionArgs2, CursorHandlerFactory.init()
							.createSignHandler());
			if (t2 != null) {
				tag.setId(t2.getId());
				Logger.e(tag.toString());
			} else {
				tag.setId("8");
			}
			return tag;
		}
		return null;
	}

	@Override
	public boolean find(String number) {
		// A null number counts as not found, and no query runs.
		if (number == null) {
			return false;
		}
		String[] projection = new String[] { "number",
				"tag_name", "timestamp",
				"uploaded", };
		String selection = "number = ?";
		String[] selectionArgs = new String[] { number };
		TagTelephone markTelephone = markDao.query(projection, selection,
				selectionArgs, CursorHandlerFactory.init().createMarkHandler());
		return markTelephone != null;
	}

	@Override
	public boolean delete(String tel) {
		if (tel == null) {
			return false;
		}
		String selection = "number = ? ";
		String[] selectionArgs = new String[] { tel, };
		int ret = markDao.delete(selection, selectionArgs);
		// True only when at least one row with that number was removed.
		return ret > 0;
	}

	@Override
	public List<TagTelephone> getNonUploadedTels() {
		String[] projection = new String[] { "number",
				"tag_name", "timestamp",
				"uploaded", };
		// The condition is a literal, so no selection args are passed.
		String selection = "uploaded = 0 ";
		return markDao.query(projection, selection, null, CursorHandlerFactory
				.init().createMarkHanderList());
	}

}

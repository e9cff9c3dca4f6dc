package com.velroto.yellowpage.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.yellowpage.entity.Sign;
import com.velroto.yellowpage.provider.YPProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 号码标记: the tag the user gave a number, kept in config.db's mark table, and the tags there are
 * to choose from (the app's tag list).
 */
public class SignStore {

	protected Context context;

	public SignStore(Context context) {
		this.context = context;
	}

	public boolean contains(String number) {
		Cursor cursor = queryTag(number);
		if (cursor == null) {
			return false;
		}
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/**
	 * The number's tag, or null when it has none.
	 */
	public Sign getSign(String number) {
		Cursor cursor = queryTag(number);
		if (cursor == null) {
			return null;
		}
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			return signNamed(cursor.getString(0));
		} finally {
			cursor.close();
		}
	}

	/**
	 * The number's row of the mark table, its tag only.
	 */
	private Cursor queryTag(String number) {
		return context.getContentResolver().query(YPProvider.MARK_URI,
				new String[] { DatabaseStruct.MARK.MARK_TAG }, DatabaseStruct.MARK.TELNUMBER + "=?",
				new String[] { number }, null);
	}

	/**
	 * A tag of that name, with the id and icon of the tag list's tag of that name if there is one.
	 */
	protected Sign signNamed(String name) {
		Sign sign = new Sign();
		sign.setName(name);
		for (Sign s : getSigns()) {
			if (s.getName().equals(sign.getName())) {
				sign.setId(s.getId());
				sign.setMarkicon(s.getMarkicon());
			}
		}
		return sign;
	}

	/**
	 * Gives the number a tag in place of any it had.
	 */
	public void sign(String number, String name, String telloc) {
		context.getContentResolver().delete(ContentUris.withAppendedId(YPProvider.MARK_URI, 0),
				DatabaseStruct.MARK.TELNUMBER + "=?", new String[] { number });
		ContentValues values = new ContentValues();
		values.put(DatabaseStruct.MARK.TELNUMBER, number);
		values.put(DatabaseStruct.MARK.MARK_TAG, name);
		values.put(DatabaseStruct.MARK.TELLOC, telloc);
		context.getContentResolver().insert(ContentUris.withAppendedId(YPProvider.MARK_URI, 0), values);
	}

	/**
	 * The tags to choose from; the icon of tag n is micon_n.
	 */
	public List<Sign> getSigns() {
		List<Sign> signs = new ArrayList<Sign>();
		List<Tag> tags = VelrotoApiFactory.createCacheManageApi(context).getAllTags();
		if (tags != null) {
			for (Tag tag : tags) {
				Sign sign = new Sign();
				sign.setId(tag.getId());
				sign.setName(tag.getName());
				sign.setMarkicon("micon_" + tag.getId());
				signs.add(sign);
			}
		}
		return signs;
	}
}

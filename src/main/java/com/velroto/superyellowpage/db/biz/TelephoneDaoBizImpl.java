/*
 * Keeps the phone numbers attached to a pNumber key through TelephoneDao. getAll lists them, the
 * find methods test for a single pair or for any row of a key, and generalInsert replaces a key's
 * whole set inside one database transaction. The shared projection field feeds getAll, while both
 * find methods use a narrower local projection of telnum alone.
 */
package com.velroto.superyellowpage.db.biz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velroto.superyellowpage.db.dao.TelephoneDao;
import com.velroto.superyellowpage.db.handler.CursorHandlerFactory;
import com.velroto.superyellowpage.modelbean.TelephoneNum;

import java.util.ArrayList;
import java.util.List;

public class TelephoneDaoBizImpl implements TelephoneDaoBiz {
	String[] projection = new String[] {
			"telnum", "teldesc",
			"teltype", "telrank",
			"flag", };
	private TelephoneDao telephoneDao;

	public TelephoneDaoBizImpl(Context context) {
		telephoneDao = new TelephoneDao(context);
	}

	@Override
	public List<TelephoneNum> getAll(String pnumber) {
		// A null or empty key yields an empty list without querying.
		if (TextUtils.isEmpty(pnumber)) {
			return new ArrayList<TelephoneNum>();
		}
		String selection = "pNumber = ? ";
		String[] selectionArgs = new String[] { pnumber };
		return telephoneDao.query(projection, selection, selectionArgs,
				CursorHandlerFactory.init().createtelephoneHandlerList());
	}

	@Override
	public long insert(TelephoneNum tel, String pnumber) {
		// An existing pNumber and telnum pair is skipped, and the method reports -1.
		if (!find(pnumber, tel.getTelNum())) {
			return telephoneDao.insert(tel, pnumber);
		}
		return -1;
	}

	@Override
	public int generalInsert(TelephoneNum[] telephones, String pnumber) {
		SQLiteDatabase db = telephoneDao.getWriteableDatabase();
		db.beginTransaction();
		try {
			// Deletes the key's existing rows first, so the loop below writes the new set in place
			// of the old one.
			delete(pnumber);
			// 插入
			if (telephones == null || telephones.length == 0) {
				// Returning here skips setTransactionSuccessful, so endTransaction rolls back the
				// transaction's work on this database.
				return -1;
			}
			for (TelephoneNum tel : telephones) {
				if (find(pnumber, tel.getTelNum())) {
					update(tel, pnumber);
				} else {
					insert(tel, pnumber);
				}
			}
			// The transaction is marked successful only after every row is written; an exception
			// in the loop leaves it to be rolled back in finally.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

		return 1;
	}

	@Override
	public boolean find(String pnumber, String tel) {
		String[] projection = new String[] { "telnum", };
		String selection = "pNumber = ? and telnum = ? ";
		String[] selectionArgs = new String[] { pnumber, tel };
		TelephoneNum cursor = telephoneDao.query(projection, selection,
				selectionArgs,
				CursorHandlerFactory.init().createTelephoneFindHandler());
		return cursor != null;
	}

	@Override
	public boolean find(String pnumber) {
		String[] projection = new String[] { "telnum", };
		String selection = "pNumber = ? ";
		String[] selectionArgs = new String[] { pnumber };
		TelephoneNum cursor = telephoneDao.query(projection, selection,
				selectionArgs,
				CursorHandlerFactory.init().createTelephoneFindHandler());
		return cursor != null;
	}

	@Override
	public int update(TelephoneNum tel, String pnumber) {
		String selection = "pNumber = ? and telnum = ? ";
		String[] selectionArgs = new String[] { pnumber, tel.getTelNum() };
		return telephoneDao.update(tel, selection, selectionArgs);
	}

	@Override
	public int delete(String pnumber) {
		String selection = "pNumber = ?";
		String[] selectionArgs = new String[] { pnumber };
		return telephoneDao.delete(selection, selectionArgs);
	}

	@Override
	public int deleteAll() {
		// A null selection and null args remove every row in the table.
		return this.telephoneDao.delete(null, null);
	}

}

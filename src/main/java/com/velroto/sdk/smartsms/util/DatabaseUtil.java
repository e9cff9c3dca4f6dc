/*
 * Stores Hotline records (id, name and phone) in a SQLite table opened through MyHelper, and
 * offers insert, batch insert, update, delete and three queries. On a normal return, each method
 * except DeleteAll closes the database before returning, so no connection is held between calls.
 * Updates and deletes match rows by the _id column, and queries match by a substring of name or an
 * exact phone. Query results are copied into new Hotline objects.
 */
package com.velroto.sdk.smartsms.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.velroto.android.common.util.Logger;
import com.velroto.sdk.smartsms.bean.Hotline;

import java.util.ArrayList;
import java.util.List;

public class DatabaseUtil {
	/**
	 * Opens the database for every method; each DatabaseUtil instance has its own helper.
	 */
	private MyHelper helper;

	public DatabaseUtil(Context context) {
		if (helper == null) {
			helper = new MyHelper(context);
		}
	}


	public boolean Insert(Hotline hotline) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String insert_sql = "insert into " + MyHelper.TABLE_NAME
		+ "(name,phone) values (?,?)";
		try {

			// Values are bound as parameters, so quotes in a name need no escaping; a failed
			// insert is logged and reported as false.
			db.execSQL(insert_sql, new Object[] { hotline.getName(), hotline.getPhone() });
		} catch (SQLException e) {
			Logger.e("err","insert failed");
			return false;
		} finally {
			db.close();
		}
		return true;
	}

	public boolean BatchInsert(List<Hotline> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// All rows go into one transaction. setTransactionSuccessful is reached only when every
		// insert succeeds, so endTransaction either commits all rows or rolls all of them back.
		db.beginTransaction();
		try {

			// An empty list commits an empty transaction.
			for (int i = 0; i < list.size(); i++) {
				String insert_sql = "insert into " + MyHelper.TABLE_NAME
					+ "(name,phone) values (?,?)";
				db.execSQL(insert_sql, new Object[] { list.get(i).getName(), list.get(i).getPhone() });
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Logger.e("err","insert failed");
		} catch (Throwable e) {
			// any other error is ignored; the transaction is simply not committed
		} finally {
			db.endTransaction();
			db.close();
		}
		return false;
	}

	public void Update(Hotline hotline, int id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", hotline.getName());
		values.put("phone", hotline.getPhone());
		// The id is passed as a string argument; if no row has that _id, nothing changes.
		db.update(MyHelper.TABLE_NAME, values, "_id=?",
				new String[] { id + "" });
		db.close();
	}

	public void Delete(int id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Matches by _id in the same way as Update; a missing id deletes nothing.
		db.delete(MyHelper.TABLE_NAME, "_id=?", new String[] { id + "" });
		db.close();
	}

	public void DeleteAll() {
		// Removes every row of the table named phone in one statement.
		helper.getWritableDatabase().execSQL("delete from phone");
	}

	// 查询所有的内容
	public List<Hotline> queryAll() {
		SQLiteDatabase db = helper.getReadableDatabase();
		List<Hotline> list = new ArrayList<Hotline>();
		// With null columns, selection and order, the query returns every column of every row in
		// the order SQLite yields them.
		Cursor cursor = db.query(MyHelper.TABLE_NAME, null, null, null, null, null,
				null);
		while (cursor.moveToNext()) {
			Hotline hotline = new Hotline();
			// Column positions are looked up by name, so the mapping still holds if the table's
			// column order changes.
			hotline.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			hotline.setName(cursor.getString(cursor.getColumnIndex("name")));
			hotline.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			list.add(hotline);
		}
		db.close();
		return list;
	}

    public List<Hotline> queryByname(String name) {
        Logger.d("DatabaseUtil",name);
        SQLiteDatabase db = helper.getReadableDatabase();
        List<Hotline> list = new ArrayList<Hotline>();
        // Wrapping name in % makes a substring match, so an empty name matches every row; results
        // are sorted by name in ascending order.
        Cursor cursor = db.query(MyHelper.TABLE_NAME, new String[]{"_id",
                "name", "phone"}, "name like ? ",
                new String[]{"%" + name + "%"}, null, null, "name asc");

        while (cursor.moveToNext()) {
            Hotline hotline = new Hotline();
            hotline.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            hotline.setName(cursor.getString(cursor.getColumnIndex("name")));
            hotline.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            list.add(hotline);
        }
        db.close();
        return list;
    }

    public Hotline queryByphone(String phone) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // The Hotline is created before the query, so a phone with no match yields an empty
        // Hotline rather than null.
        Hotline hotline = new Hotline();
        Cursor cursor = db.query(MyHelper.TABLE_NAME, new String[]{"_id",
                "name", "phone"}, "phone=?",
                new String[]{phone}, null, null, null);

        // If several rows share the phone, each one overwrites the fields, so the last row read
        // wins.
        while (cursor.moveToNext()) {
            hotline.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            hotline.setName(cursor.getString(cursor.getColumnIndex("name")));
            hotline.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        }
        db.close();
        return hotline;
    }
}

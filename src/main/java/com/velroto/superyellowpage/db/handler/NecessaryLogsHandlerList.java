package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.NecessaryLogs;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取必须同步的记录. setNum limits how many rows are read; 0 reads them all.
 */
public class NecessaryLogsHandlerList implements CursorHandler<List<NecessaryLogs>> {

	private int num;

	public void setNum(int num) {
		this.num = num;
	}

	@Override
	public List<NecessaryLogs> handle(Cursor cursor) throws SQLException {
		List<NecessaryLogs> list = new ArrayList<NecessaryLogs>();
		while (null != cursor && (num <= 0 || list.size() < num) && cursor.moveToNext()) {
			NecessaryLogs log = new NecessaryLogs();
			log.setType(cursor.getString(cursor.getColumnIndex("type")));
			log.setContent(cursor.getString(cursor.getColumnIndex("content")));
			list.add(log);
		}
		return list;
	}
}

/*
 * Keeps records that must be synced in the necessary_logs table. Inserts and reads go through
 * NecessaryLogsDao, with list handlers from CursorHandlerFactory. Counting and trimming run raw
 * SQL on a writable database that the constructor opens once.
 */
package com.velroto.superyellowpage.db.biz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.velroto.superyellowpage.db.dao.NecessaryLogsDao;
import com.velroto.superyellowpage.db.handler.CursorHandlerFactory;
import com.velroto.superyellowpage.modelbean.NecessaryLogs;

import java.util.List;

/**
 * 必须同步记录的biz实现
 * @see NecessaryLogsDaoBiz
 * @see NecessaryLogsDao
 */
public class NecessaryLogsDaoBizImpl  implements NecessaryLogsDaoBiz {
	
	//上下文
	private Context context;
	
	//dao
	private NecessaryLogsDao dao = null;
	
	/**
	 * Opened at construction and reused by deleteTopN and getDBcount for their raw SQL.
	 */
	SQLiteDatabase database = null;
	/**
	 * 构造
	 */
	public NecessaryLogsDaoBizImpl(Context context) {
		dao = new NecessaryLogsDao(context);
		database = dao.getSQLiteOpenHelper().getWritableDatabase();
		this.context = context;
	}

	/* (non-Javadoc)
	 * @see com.velroto.superyellowpage.db.biz.NecessaryLogsDaoBiz#insert(com.velroto.superyellowpage.modelbean.NecessaryLogs)
	 */
	@Override
	public long insert(NecessaryLogs log) {
		return dao.insert(log);
	}

	/* (non-Javadoc)
	 * @see com.velroto.superyellowpage.db.biz.NecessaryLogsDaoBiz#getAll()
	 */
	@Override
	public List<NecessaryLogs> getAll() {
		String[] projection = new String[]{
				"type",
				"content",
				};
		// Sets the list handler's count to 0, where getTopN sets n, before the query asks the
		// factory for the handler again.
		CursorHandlerFactory.init().createNecessaryLogsHandlerList().setNum(0);
		return dao.query(projection, null, null, CursorHandlerFactory.init().createNecessaryLogsHandlerList());
	}

	/* (non-Javadoc)
	 * @see com.velroto.superyellowpage.db.biz.NecessaryLogsDaoBiz#getTopN(int)
	 */
	@Override
	public List<NecessaryLogs> getTopN(int n) {
		String[] projection = new String[]{
				"type",
				"content",
				};
		CursorHandlerFactory.init().createNecessaryLogsHandlerList().setNum(n);
		return dao.query(projection, null, null, CursorHandlerFactory.init().createNecessaryLogsHandlerList());
	}
	
	@Override
	public void deleteTopN(int n){
		// Removes every row whose content matches one of the n contents the subquery yields, in
		// whatever order SQLite returns them without ORDER BY; with contents a, b, a and n = 2,
		// all three rows go.
		database.execSQL("delete from necessary_logs where content in(select content from necessary_logs limit "+n+")");
	}

	@Override
	public int getDBcount(){
		// Counts only rows with non-null content, and the long result is then narrowed to int.
		String sql = "select count(content) from necessary_logs where content is not null";
		SQLiteStatement sqLiteStatement = database.compileStatement(sql);
		long count = sqLiteStatement.simpleQueryForLong();
		return (int) count;
	}
	
	
}

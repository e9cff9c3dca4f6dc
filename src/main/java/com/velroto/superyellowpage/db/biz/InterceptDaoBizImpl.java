package com.velroto.superyellowpage.db.biz;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.sdk.smartsms.db.InterceptDaoBiz;
import com.velroto.superyellowpage.db.DatabaseStruct;
import com.velroto.superyellowpage.db.dao.InterceptKeyDao;
import com.velroto.superyellowpage.db.handler.CursorHandlerFactory;

import java.util.List;

/**
 * 拦截关键字, kept in recognition.db's intercept_keywords table.
 */
public class InterceptDaoBizImpl implements InterceptDaoBiz {

	private InterceptKeyDao interceptKeyDao;

	public InterceptDaoBizImpl(Context context) {
		interceptKeyDao = new InterceptKeyDao(context);
	}

	@Override
	public List<String> getInterceptKeywords() {
		String[] columns = { DatabaseStruct.INTERCEPT.KEYWORD };
		return interceptKeyDao.query(columns, null, null, CursorHandlerFactory.init().createInterceptHandler());
	}

	@Override
	public long insert(String keyword) {
		// Null or empty keywords are never stored; 0 tells the caller nothing was written.
		if (TextUtils.isEmpty(keyword)) {
			return 0;
		}
		// An existing keyword is rewritten in place, so repeats add no rows.
		if (find(keyword)) {
			return interceptKeyDao.update(keyword, DatabaseStruct.INTERCEPT.KEYWORD + " = ?", new String[] { keyword });
		}
		return interceptKeyDao.insert(keyword);
	}

	@Override
	public boolean delete(String keyword) {
		return interceptKeyDao.delete(DatabaseStruct.INTERCEPT.KEYWORD + " = ?", new String[] { keyword }) > 0;
	}

	@Override
	public boolean find(String keyword) {
		String[] columns = { DatabaseStruct.INTERCEPT.KEYWORD };
		return interceptKeyDao.find(columns, DatabaseStruct.INTERCEPT.KEYWORD + " = ?", new String[] { keyword });
	}
}

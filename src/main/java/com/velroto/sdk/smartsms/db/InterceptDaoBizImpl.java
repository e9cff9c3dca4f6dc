/*
 * Implements the keyword operations by building key_word = ? selections and passing them to one
 * InterceptKeyDao, whose base class opens the shared database on each call.
 */
package com.velroto.sdk.smartsms.db;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.sdk.smartsms.db.dao.InterceptKeyDao;
import com.velroto.sdk.smartsms.db.handler.CursorHandlerFactory;

import java.util.List;

public class InterceptDaoBizImpl implements InterceptDaoBiz {
	
	private InterceptKeyDao interceptKeyDao;
    

    public InterceptDaoBizImpl(Context context) {
        interceptKeyDao = new InterceptKeyDao(context);
    }
    
	@Override
	public List<String> getInterceptKeywords() {
		String[] columns = { DatabaseStruct.INTERCEPT.KEYWORD };
		// A null selection reads every row; the base query closes the cursor once the handler
		// returns, so the handler must finish with it inside handle.
		return interceptKeyDao.query(columns, null, null, CursorHandlerFactory.createInterceptHandler());
	}

	@Override
	public long insert(String keyword) {
		// Null or empty keywords return 0 without touching the database.
		if (TextUtils.isEmpty(keyword)) {
			return 0;
		}
		
		// An existing keyword is updated onto itself, so this returns the count of matching rows
		// and adds no duplicate; a new one returns the insert's row id.
		if (find(keyword)) {
			// 已经存在，修改
			return interceptKeyDao.update(keyword, DatabaseStruct.INTERCEPT.KEYWORD 
					+ " = ?" , new String[] { keyword });
		} else {
			// 没有就是添加
			return interceptKeyDao.insert(keyword);
		}
	}

	@Override
	public boolean delete(String keyword) {		
		// Removes every row holding this keyword; true when at least one row went.
		return interceptKeyDao.delete(DatabaseStruct.INTERCEPT.KEYWORD 
				+ " = ?" , new String[] { keyword }) > 0 ? true : false;
	}

	@Override
	public boolean find(String keyword) {
		String[] columns = { DatabaseStruct.INTERCEPT.KEYWORD };
		return interceptKeyDao.find(columns, DatabaseStruct.INTERCEPT.KEYWORD + " = ?",
				new String[] { keyword });
	}

}

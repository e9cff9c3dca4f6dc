package com.velroto.superyellowpage.db.biz;

import android.content.Context;

import com.velroto.superyellowpage.db.dao.MemoryImageDao;
import com.velroto.superyellowpage.db.handler.CursorHandlerFactory;
import com.velroto.superyellowpage.modelbean.MemoryImageBean;

public class MemoryImageDaoBizImpl implements MemoryImageDaoBiz {
	private MemoryImageDao memoryImageDao;

	public MemoryImageDaoBizImpl(Context context) {
		memoryImageDao = new MemoryImageDao(context);
	}

	@Override
	public MemoryImageBean query(String shopId) {
		String selection = "shop_id = ?";
		String[] selectionArgs = new String[] { shopId };
		return memoryImageDao.query(null, selection, selectionArgs,
				CursorHandlerFactory.init().createMemoryImageHandler());
	}

	/**
	 * A shop already stored is updated, so the image url and the logo are kept in one row; an
	 * empty value leaves the stored one as it is.
	 */
	@Override
	public long insert(String shopId, String imageUrl, byte[] logoBinary) {
		MemoryImageBean bean = new MemoryImageBean(shopId, imageUrl, logoBinary);
		String selection = "shop_id = ?";
		String[] selectionArgs = new String[] { shopId };
		if (memoryImageDao.find(null, selection, selectionArgs)) {
			return memoryImageDao.update(bean, selection, selectionArgs);
		}
		return memoryImageDao.insert(bean);
	}
}

package com.velroto.yellowpage;

import com.velroto.yellowpage.db.FavoriteDao;
import com.velroto.yellowpage.entity.FavoriteItem;

import java.util.List;

/**
 * 删除收藏: removes the checked shops and tells FavoriteActivity's handler how many went.
 */
final class FavoriteDeleteTask implements Runnable {
	final FavoriteActivity activity;
	final List items;

	FavoriteDeleteTask(FavoriteActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void run() {
		FavoriteDao dao = new FavoriteDao(activity.getApplicationContext());
		for (Object o : items) {
			dao.remove(((FavoriteItem) o).getId());
		}
		activity.handler.obtainMessage(FavoriteHandler.DELETED, items.size(), 0).sendToTarget();
	}
}

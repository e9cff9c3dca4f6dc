package com.velroto.yellowpage;

import com.velroto.yellowpage.db.FavoriteDao;

import java.util.List;

/**
 * 读取收藏, handed to FavoriteActivity's handler.
 */
final class FavoriteLoadTask implements Runnable {
	final FavoriteActivity activity;

	FavoriteLoadTask(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List list = new FavoriteDao(activity.getApplicationContext()).getAll();
		activity.handler.obtainMessage(FavoriteHandler.LOADED, list).sendToTarget();
	}
}

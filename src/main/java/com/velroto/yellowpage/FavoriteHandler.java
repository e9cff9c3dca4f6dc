package com.velroto.yellowpage;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

/**
 * Shows the loaded favourites, and leaves edit mode once the checked ones are deleted.
 */
final class FavoriteHandler extends Handler {
	static final int LOADED = 1;
	static final int DELETED = 2;

	final FavoriteActivity activity;

	FavoriteHandler(FavoriteActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case LOADED:
			activity.favorites.clear();
			activity.favorites.addAll((List) msg.obj);
			if (activity.adapter == null) {
				activity.adapter = new FavoriteAdapter(activity, activity.favorites);
				activity.listView.setAdapter(activity.adapter);
			}
			activity.adapter.setEditMode(activity.editing);
			activity.adapter.notifyDataSetChanged();
			break;
		case DELETED:
			FavoriteActivity.stopEditing(activity);
			Intent intent = new Intent();
			intent.setAction("com.velroto.yellowpage.tabGone");
			intent.putExtra("isGone", false);
			activity.sendBroadcast(intent);
			activity.editButton.setText("编辑");
			activity.selectAllButton.setVisibility(View.GONE);
			activity.bottomBar.setVisibility(View.GONE);
			activity.updateButtons();
			activity.adapter.setEditMode(false);
			activity.adapter.notifyDataSetChanged();
			Toast.makeText(activity.getApplicationContext(), "已删除" + msg.arg1 + "条收藏", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}

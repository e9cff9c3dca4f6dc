package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * OfflineDataActivity的消息处理: the cities read from the database, new download progress,
 * and a city's files deleted.
 */
final class UiHandler2 extends Handler {
	static final int DB_LOADED = 25;
	static final int PROGRESS = 26;
	static final int CITY_DELETED = 27;

	final OfflineDataActivity activity;

	UiHandler2(OfflineDataActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case DB_LOADED:
			activity.cities.clear();
			activity.cities.addAll((List) msg.obj);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.bottomBar.setVisibility(activity.cities.size() > 0 ? View.VISIBLE : View.GONE);
			if (activity.adapter == null) {
				activity.adapter = new CityAdapter(activity);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case PROGRESS:
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case CITY_DELETED:
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			activity.updateSelectionState();
			break;
		default:
			break;
		}
	}
}

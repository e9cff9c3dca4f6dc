package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.velroto.yellowpage.adapter.HistoryAdapter;

import java.util.List;

/**
 * Shows the loaded history, or the empty list once it is cleared.
 */
final class HistoryHandler extends Handler {
	static final int LOADED = 1;
	static final int CLEARED = 2;

	final HistoryActivity activity;

	HistoryHandler(HistoryActivity activity) {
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
			activity.loadingView.setVisibility(View.GONE);
			activity.items.clear();
			activity.items.addAll((List) msg.obj);
			break;
		case CLEARED:
			activity.items.clear();
			break;
		default:
			return;
		}
		if (activity.adapter == null) {
			activity.adapter = new HistoryAdapter(activity, activity.items, activity.imageLoader);
			activity.listView.setAdapter(activity.adapter);
		}
		activity.adapter.notifyDataSetChanged();
	}
}

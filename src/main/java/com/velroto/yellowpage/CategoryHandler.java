package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.util.AppConfig;

import java.util.List;

/**
 * CategoryListActivity的消息处理: pages from the server (a request from offset 0 replaces the list),
 * and the items read from the offline files.
 */
final class CategoryHandler extends Handler {
	static final int LOCAL_DATA_LOADED = 10;

	final CategoryListActivity activity;

	CategoryHandler(CategoryListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case HttpRequestTask.SUCCESS:
			activity.loadingMore = false;
			if (activity.pageIndex == 0) {
				activity.items.clear();
			}
			activity.items.addAll((List) msg.obj);
			AppConfig.totalCount = activity.resultHolder.total;
			activity.hasMore = activity.items.size() < AppConfig.totalCount;
			showItems();
			break;
		case LOCAL_DATA_LOADED:
			activity.items.clear();
			if (msg.obj != null) {
				activity.items.addAll((List) msg.obj);
			}
			activity.hasMore = false;
			showItems();
			break;
		case HttpRequestTask.ERROR:
		case HttpRequestTask.TIMEOUT:
		case HttpRequestTask.NO_NETWORK:
			activity.loadingMore = false;
			if (activity.items.size() == 0) {
				// the reload icon asks again
				activity.contentLayout.setVisibility(View.GONE);
				activity.reloadButton.setVisibility(View.VISIBLE);
			} else {
				activity.footerProgress.setVisibility(View.GONE);
				activity.footerText.setText(R.string.load_failed);
			}
			break;
		default:
			break;
		}
	}

	private void showItems() {
		if (activity.adapter == null) {
			activity.adapter = new CategoryAdapter(activity);
			activity.listView.addFooterView(activity.footerView, null, false);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		activity.footerProgress.setVisibility(View.GONE);
		if (activity.hasMore) {
			activity.footerText.setText(R.string.loading_more);
		} else {
			activity.footerText.setText(activity.items.size() == 0 ? R.string.no_data : R.string.no_more_data);
		}
	}
}

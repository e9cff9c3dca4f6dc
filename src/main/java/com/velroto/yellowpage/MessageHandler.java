package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.result.CategoryResultHolder;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * SearchListActivity的消息处理: a page of results for the tab shown (a request from start index
 * 0 replaces its list), and without a network the results from the offline files.
 */
final class MessageHandler extends Handler {
	static final int LOCAL_DATA_LOADED = 10;

	final SearchListActivity activity;

	MessageHandler(SearchListActivity activity) {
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
			activity.loading = false;
			CategoryResultHolder holder = new CategoryResultHolder();
			List items;
			try {
				items = holder.parseItems((JSONObject) msg.obj);
			} catch (JSONException e) {
				LogUtil.e(SearchListActivity.logTag, "bad result " + e);
				showFailure();
				return;
			}
			AppConfig.searchTotal = holder.total;
			if (activity.searchMode == 2) {
				if (activity.secondaryPage == 0) {
					activity.secondaryItems.clear();
				}
				activity.secondaryItems.addAll(items);
				activity.secondaryHasMore = activity.secondaryItems.size() < holder.total;
				show(activity.secondaryListView, activity.secondaryAdapter, activity.secondaryItems.size(),
						activity.secondaryHasMore);
			} else {
				if (activity.primaryPage == 0) {
					activity.primaryItems.clear();
				}
				activity.primaryItems.addAll(items);
				activity.primaryHasMore = activity.primaryItems.size() < holder.total;
				show(activity.primaryListView, activity.primaryAdapter, activity.primaryItems.size(),
						activity.primaryHasMore);
			}
			break;
		case LOCAL_DATA_LOADED:
			activity.loading = false;
			activity.primaryItems.clear();
			activity.primaryItems.addAll((List) msg.obj);
			activity.primaryHasMore = false;
			show(activity.primaryListView, activity.primaryAdapter, activity.primaryItems.size(), false);
			break;
		case HttpRequestTask.NO_NETWORK:
			activity.loading = false;
			activity.requestLocalData(true);
			break;
		case HttpRequestTask.ERROR:
		case HttpRequestTask.TIMEOUT:
			activity.loading = false;
			showFailure();
			break;
		default:
			break;
		}
	}

	private void show(ListView listView, SearchResultAdapter adapter, int count, boolean hasMore) {
		activity.historyLayout.setVisibility(View.GONE);
		activity.hintLayout.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
		if (listView.getAdapter() == null) {
			listView.addFooterView(activity.footerView, null, false);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		activity.footerProgress.setVisibility(View.GONE);
		activity.footerText.setText(hasMore ? R.string.home_footer_loading : R.string.no_more_data);
	}

	private void showFailure() {
		activity.footerProgress.setVisibility(View.GONE);
		activity.footerText.setText(R.string.load_failed);
	}
}

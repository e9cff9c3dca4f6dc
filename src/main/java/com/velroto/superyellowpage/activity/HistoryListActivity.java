/*
 * Shows the user's browsing history as a list of shops, read from the recognition database on a
 * background pool thread and handed to the main thread through mHandler messages. loadHistory
 * turns each named RecognitionTelephone row into a ShopItem, removes duplicates, and sends either
 * HAS_DATA with the list or NO_DATA. onMessageMainThread copies that list into shopList, which the
 * SearchAdapter shares, and switches between the list and the empty view. A tap opens the shop's
 * detail screen, and a long press deletes one record by phone number. The menu's clear item
 * deletes every record, and both deletes end by calling loadHistory again so the screen catches
 * up.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.adapter.SearchAdapter;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.utils.Constant;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class HistoryListActivity extends BaseActivity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private SearchAdapter historyAdapter;
	private ListView mListView;
	/**
	 * loadHistory's result is copied into this on the main thread. The adapter holds the same list, so clear and add
	 * calls show up after notifyDataSetChanged.
	 */
	private List<ShopItem> shopList = new ArrayList<ShopItem>();
	private ImageLoader imageLoader;
	private ImageView emptyImage;
	private LinearLayout emptyView;
	/**
	 * Null until onCreateOptionsMenu runs, which can happen before or after the first load message
	 * arrives, so every use outside that method checks for null.
	 */
	MenuItem clearMenuItem;

	@Override
	protected void onResume() {
		super.onResume();
		// Re-binding on resume lets rows pick up changes made while another screen was on top,
		// such as the detail screen opened from onItemClick.
		if (null != historyAdapter) {
			historyAdapter.notifyDataSetChanged();
		}
		if (null != imageLoader) {
			imageLoader.resume();
		}
	}

	@Override
	protected void findViewById() {
		mListView = (ListView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_lv_history"));
		emptyView = (LinearLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_no_any_record"));
		emptyImage = (ImageView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_iv_his_empty"));
	}

	@Override
	protected int loadActivityLayoutRes() {
		setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
		return VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_activity_list_history");
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		imageLoader = ImageLoader.getInstance();
		initActionBar();
		loadHistory();
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		if (null != actionBar) {
			String title = getResources().getString(VelrotoResourceMap.getStringId(getApplicationContext(), "velroto_superyellowpage_title_history"));
			// An empty title string skips both the title and the ActionBarConfigurator setup,
			// leaving the bar as the theme draws it.
			if (!TextUtils.isEmpty(title)) {
				actionBar.setTitle(title);
				ActionBarConfigurator.config(actionBar, ActionBarConfigDefaultImpl.init(this, title));
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(VelrotoResourceMap.getMenuId(getApplicationContext(), "velroto_superyellowpage_menu_history"), menu);
		clearMenuItem = menu.findItem(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_menu_clear"));
		clearMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				showDialog();
				return true;
			}
		});
		// Sets the first visibility from whatever shopList holds when the menu is built; later
		// HAS_DATA and NO_DATA messages toggle it again once the item exists.
		if (shopList==null || shopList.size()==0) {
			clearMenuItem.setVisible(false);
		} else {
			clearMenuItem.setVisible(true);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void setListener() {
		mListView.setOnItemLongClickListener(this);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
	}

	@Override
	protected void onMessageMainThread(Message msg) {
		super.onMessageMainThread(msg);
		switch (msg.what) {
		// loadHistory sends HAS_DATA when the query returned rows, and NO_DATA when it returned null
		// or nothing.
		case Constant.HAS_DATA:
			shopList.clear();
			// msg.obj is the fresh list built by loadHistory's worker; it is copied rather than
			// kept, so the adapter's list reference never changes.
			shopList.addAll((List<ShopItem>) msg.obj);
			mListView.setVisibility(View.VISIBLE);
			if (clearMenuItem != null)
				clearMenuItem.setVisible(true);
			// The adapter is created on the first HAS_DATA only; later loads reuse it and just
			// signal the change.
			if (historyAdapter == null) {
				historyAdapter = new SearchAdapter(getApplicationContext(), shopList);
				mListView.setAdapter(historyAdapter);
			} else {
				historyAdapter.notifyDataSetChanged();
			}
			break;
		case Constant.NO_DATA:
			shopList.clear();
			if (historyAdapter != null)
				historyAdapter.notifyDataSetChanged();
			emptyView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			if (clearMenuItem != null) 
				clearMenuItem.setVisible(false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onEventMainThread(int taskId, AsyncJob asyncJob) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 获取历史记录
	 */
	private void loadHistory() {
		// Callable from any thread: processLogic calls it on the main thread, and the delete tasks
		// call it from pool threads. In both cases it only queues the query, and the result always
		// reaches the UI through mHandler.
		ThreadManager.getInstance().getShortPool().execute(new Runnable() {

			@Override
			public void run() {
				List<RecognitionTelephone> historyList = DAOBizFactory.createRecognizeDaoBiz(getApplicationContext())
						.queryHistoryList();// 获取历史记录
				// Built fresh on each load, so repeated loads and reloads after a delete never
				// append to old rows.
				List<ShopItem> items = new ArrayList<ShopItem>();
				if (historyList != null && historyList.size() > 0) {
					for (int i = 0; i < historyList.size(); i++) {
						// Rows with a null or empty name are skipped. If every row is skipped,
						// HAS_DATA is still sent with an empty list.
						boolean noName = historyList.get(i).getName() == null || "".equals(historyList.get(i).getName());
						if (noName == false) {
							ShopItem shopItem = toShopItem(historyList.get(i));
							items.add(shopItem);
						}
					}
					// 比较并去除相同记录
					LinkedHashSet<ShopItem> exSet = new LinkedHashSet<ShopItem>();
					for (ShopItem dspItem : items) {
						exSet.add(dspItem);
					}
					items.clear();
					items.addAll(exSet);
					mHandler.obtainMessage(Constant.HAS_DATA, items).sendToTarget();
				} else {
					mHandler.sendEmptyMessage(Constant.NO_DATA);
				}
			}
		});

	}

	/**
	 * Builds the tels array with the main number at index 0 and the other numbers shifted up by
	 * one. With two other numbers the array has length 3: [tel, other0, other1]. The array is
	 * attached only when getTel() is non-null, so a row without a main number gets no tels at all,
	 * even if it has other numbers.
	 */
	private ShopItem toShopItem(RecognitionTelephone mode) {
		ShopItem item = new ShopItem();
		if (mode.getName() != null) {
			item.setName(mode.getName());
		}
		TelephoneNum[] tels = null;
		if (mode.getOtherTels()!=null) {
			tels = new TelephoneNum[mode.getOtherTels().length + 1];
			for (int i=1; i<=mode.getOtherTels().length; i++) {
				tels[i] = mode.getOtherTels()[i-1];
			}
		} else {
			tels = new TelephoneNum[1];
		}
		if (mode.getTel()!=null) {
			tels[0] = mode.getTel();
			item.setTels(tels);
		}
		if (mode.getWebsite()!=null) {
			item.setWebsite(mode.getWebsite());
		}
		if (mode.getLogo()!=null) {
			item.setLogo(mode.getLogo());
		}
		if (mode.getLargeImage()!=null) {
			item.setLargeImage(mode.getLargeImage());
		}
		if (mode.getId()!=null) {
			item.setId(mode.getId());
		}
		if (mode.getAddress()!=null) {
			item.setAddress(mode.getAddress());
		}
		
		// Unlike the fields above, which only need to be non-null, the slogan is skipped when it
		// is an empty string too.
		if (!TextUtils.isEmpty(mode.getSlogan())) {
			item.setSlogan(mode.getSlogan());
		}
		
		// These four values are copied without any check.
		item.setLat(mode.getLat());
		item.setLng(mode.getLng());
		item.setPrice(mode.getPrice());
		item.setScore(mode.getScore());
		
		return item;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions past the end of shopList are ignored, so a tap can't index beyond the rows
		// that are loaded.
		if (position >= shopList.size())
			return;
		
		VelrotoApiFactory.createYellowPageApi(getApplicationContext()).startDetailActivity(this, shopList.get(position));
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		ShopItem shopItem = shopList.get(position);
		// The delete key is the first entry of tels, which toShopItem fills from the row's main
		// number.
		confirmDelete(shopItem.getTels()[0].getTelNum());
		return true;
	}
	
	private void confirmDelete(final String number) {// 删除数据记录
		new AlertDialog.Builder(HistoryListActivity.this)
				.setMessage("删除该条浏览记录？")
				.setTitle("提示")
				.setPositiveButton("确定",
						new AlertDialog.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								// The delete and reload are queued on the pool, so the dialog
								// closes at once without waiting for the database.
								deleteByNumber(number);
								dialog.dismiss();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				}).create().show();
	}
	
	private void showDialog() {
		new AlertDialog.Builder(HistoryListActivity.this)
				.setMessage("确认删除全部浏览历史？")
				.setTitle("提示")
				.setPositiveButton("确定",
						new AlertDialog.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								clearAllHistory();
								dialog.dismiss();
							}

						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				}).create().show();
	}
	
	/**
	 * 删除历史记录
	 */
	private void deleteByNumber(final String number) {
		// Runs the delete on a pool thread. The loadHistory call then queues a separate query
		// task, which sends HAS_DATA or NO_DATA with whatever rows remain.
		ThreadManager.getInstance().getShortPool().execute(new Runnable() {
			@Override
			public void run() {
				DAOBizFactory.createRecognizeDaoBiz(getApplicationContext()).clearHistoryByNumber(number);
				loadHistory();
			}
		});
	}
	
	private void clearAllHistory() {
		ThreadManager.getInstance().getShortPool().execute(new Runnable() {
			@Override
			public void run() {
				// The clear and the reload run in one task, so the reload comes back empty and
				// sends NO_DATA.
				DAOBizFactory.createRecognizeDaoBiz(getApplicationContext()).clearAllHistories();
				loadHistory();
			}
		});
	}
	
}

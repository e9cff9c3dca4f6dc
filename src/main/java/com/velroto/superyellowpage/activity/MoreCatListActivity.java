/*
 * Shows the single category stored in the VelrotoDataManager singleton as one expanded group of
 * shop rows, and opens a shop's detail screen when a row is tapped. processLogic reads the
 * category once, titles the action bar with its name and wraps it in a one-element list for
 * CategoryAdapter. The adapter binds each row's badges and name, and loads the logo through the
 * shared ImageLoader. When the URL is missing or fails, it falls back to an offline logo file
 * named by the shop id. Each logo that loads is compressed to PNG on a new thread and stored
 * through MemoryImageDaoBiz under the shop id. The lifecycle methods pause and resume the loader
 * and clear its memory cache.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.MemoryImageDaoBiz;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.Category;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.AppConfig;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the category held in VelrotoDataManager as a single, always-expanded group of shops. Tapping a
 * shop opens its detail screen.
 */
public class MoreCatListActivity extends BaseActivity {
	private static final String TAG = MoreCatListActivity.class.getSimpleName();

	private VelrotoDataManager store;
	private ExpandableListView listView;
	private CategoryAdapter categoryAdapter;
	/**
	 * Read from the store only once, in processLogic, so a later change to store.category doesn't
	 * reach this screen. The child-click handler reads it directly.
	 */
	private Category category;
	private ImageLoader imageLoader;
	
	@Override
	protected int loadActivityLayoutRes() {
		setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
		return VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_activity_list_category");
	}

	@Override
	protected void findViewById() {
		listView = (ExpandableListView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_mListView"));

	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != categoryAdapter) {
			categoryAdapter.notifyDataSetChanged();
		}
		if (null != imageLoader) {
			imageLoader.resume();
		}
	}
	
	@Override
	protected void onPause() {
		// Pausing stops pending image loads from working while the screen is hidden; onResume
		// resumes them.
		if (null != imageLoader) {
			imageLoader.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (null != imageLoader) {
			// ImageLoader.getInstance() returns a process-wide instance, so this empties the
			// in-memory image cache for every screen, not just this one.
			imageLoader.clearMemoryCache();
		}
		super.onDestroy();
	}

	@Override
	protected void setListener() {

		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes group taps, so the group expanded in showCategory can't
				// be collapsed by the user.
				return true;
			}
		});

		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				List<ShopItem> shopList = category.getShopList();
				// Taps past the end of the shop list are ignored rather than indexed.
				if (childPosition < shopList.size()) {
					ShopItem item = shopList.get(childPosition);
					VelrotoApiFactory.createYellowPageApi(getApplicationContext())
							.startDetailActivity(MoreCatListActivity.this, item);
				}
				return true;
			}
		});
	}

	/**
	 * A null category leaves the list with no adapter, so the screen stays empty. A non-null
	 * category must have a non-null shop list, because the log line and the adapter call size() on
	 * it.
	 */
	public void showCategory(Category category) {
		if (null != category) {
			Logger.i(TAG, "size=" + category.getShopList().size());
			List<Category> categoriesList = new ArrayList<Category>();
			categoriesList.add(category);
			categoryAdapter = new CategoryAdapter(categoriesList, getApplicationContext());
			listView.setAdapter(categoryAdapter);
			// With the single-element list this expands group 0 only; expanding after setAdapter
			// is needed because the adapter's groups start collapsed.
			for (int i = 0; i < categoriesList.size(); i++) {
				listView.expandGroup(i);
			}
		}
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		store = VelrotoDataManager.getInstance();
		imageLoader = ImageLoader.getInstance();
		category = store.category;
		configActionBar(category);
		showCategory(category);
	}

	private void configActionBar(Category category) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			// The bar is first configured with an empty title, then gets the category name when
			// there is one, so a missing name leaves the bar untitled.
			ActionBarConfigurator.config(actionBar, ActionBarConfigDefaultImpl.init(this, ""));
			if (category != null && !TextUtils.isEmpty(category.getName())) {
				actionBar.setTitle(category.getName());
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onMessageMainThread(Message msg) {
		super.onMessageMainThread(msg);
	}

	@Override
	protected void onEventMainThread(int taskId, AsyncJob asyncJob) {

	}

	public class CategoryAdapter extends BaseExpandableListAdapter {
		private List<Category> categories;
		private Context ctx;
		/**
		 * These hold the holder of the row bound most recently. bindShop reads childHolder instead
		 * of taking it as a parameter, so it must run right after getChildView sets the field.
		 */
		private ChildHolder childHolder;
		private GroupHolder groupHolder;
		private int defaultIconRes;
		private LayoutInflater inflater;
		private DisplayImageOptions options;
		private MemoryImageDaoBiz memoryImageDaoBiz;

		public CategoryAdapter(List<Category> list, Context ctx) {
			this.categories = list;
			this.ctx = ctx;
			this.memoryImageDaoBiz = DAOBizFactory.createMemoryImageDaoBiz(getApplicationContext());
			this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getGroupCount() {
			return categories.size();
		}

		public int getChildrenCount(int groupPosition) {
			// Assumes every category has a non-null shop list.
			return categories.get(groupPosition).getShopList().size();
		}

		public Object getGroup(int groupPosition) {
			return categories.get(groupPosition);
		}

		public Object getChild(int groupPosition, int childPosition) {
			return categories.get(groupPosition).getShopList().get(childPosition);
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		public boolean hasStableIds() {
			return true;
		}

		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(VelrotoResourceMap.getLayoutId(ctx, "velroto_superyellowpage_list_group_item"), null);
				groupHolder = new GroupHolder();
				groupHolder.groupNameView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_tv_dispgrp_name"));
				groupHolder.groupInfoView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_tv_info"));
				convertView.setBackgroundColor(0x0c030023);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (GroupHolder) convertView.getTag();
			}

			Category category = categories.get(groupPosition);
			// A named group shows its name. An unnamed group hides the name, and shows the info
			// view only in the first position; with the single group used here, an empty name
			// always shows the info view.
			if (category.getName() != null && category.getName().length() > 0) {
				groupHolder.groupNameView.setText(category.getName());
				groupHolder.groupNameView.setVisibility(View.VISIBLE);
			} else {
				if (groupPosition == 0) {
					groupHolder.groupInfoView.setVisibility(View.VISIBLE);
				} else {
					groupHolder.groupInfoView.setVisibility(View.GONE);
				}
				groupHolder.groupNameView.setVisibility(View.GONE);
			}
			return convertView;
		}

		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_list_category_item"), null);
				childHolder = new ChildHolder();
				childHolder.icon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,
						"velroto_superyellowpage_iv_shop_icon"));
				childHolder.shopNameView = (TextView) convertView
						.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_shopName"));
				childHolder.tuanIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,
						"velroto_superyellowpage_iv_tuan"));
				childHolder.highLightIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context,
						"velroto_superyellowpage_iv_hight_light"));
				childHolder.dividerView = convertView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_category_item_divider"));
				convertView.setTag(childHolder);
			} else {
				childHolder = (ChildHolder) convertView.getTag();
			}
			Category category = categories.get(groupPosition);
			List<ShopItem> shopList = category.getShopList();
			ShopItem shopItem = shopList.get(childPosition);

			bindShop(shopItem);
			return convertView;

		}

		/**
		 * Writes into the shared childHolder field, so it is only correct when called from
		 * getChildView, straight after that row's holder was stored.
		 */
		public void bindShop(final ShopItem shopItem) {

			if (shopItem.getTuan() == 1) {
				childHolder.tuanIcon.setVisibility(View.VISIBLE);
			} else {
				childHolder.tuanIcon.setVisibility(View.GONE);
			}

			if (shopItem.isHightLight()) {
				childHolder.highLightIcon.setVisibility(View.VISIBLE);
			} else {
				childHolder.highLightIcon.setVisibility(View.GONE);
			}

			String shopName = shopItem.getName();
			if (shopName != null) {
				childHolder.shopNameView.setText(shopName);
			} else {
				childHolder.shopNameView.setVisibility(View.GONE);
			}

			// The default icon is shown while loading, for an empty URI and on failure, so a row
			// never shows the recycled image of another shop.
			defaultIconRes = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default");
			options = new DisplayImageOptions.Builder().showImageOnLoading(defaultIconRes).showImageForEmptyUri(defaultIconRes)
					.showImageOnFail(defaultIconRes).cacheInMemory(true).cacheOnDisk(true).build();

			final String logo = shopItem.getLogo();
			if (logo != null && !"".equals(logo) && !"null".equals(logo)) {
				imageLoader.displayImage(logo, childHolder.icon, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						if (shopItem.getId() != null && !"null".equals(logo)) {
							String imageUrl = "file:///" + AppConfig.offlineDataDir + "logo/" + shopItem.getId();
							imageLoader.displayImage(imageUrl, (ImageView) view, options);
						} else {
							((ImageView) view).setImageResource(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_icon_more"));
						}
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
						// 当网络图片下载完成的时候把该网络图片保存。
						new Thread(new Runnable() {
							@Override
							public void run() {
								if (shopItem != null && shopItem.getId() != null) {
									// 压缩为PNG后存入数据库
									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									// PNG is lossless, so the quality argument of 100 has no
									// effect; the bytes are stored under the shop id with a null
									// second argument.
									loadedImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
									memoryImageDaoBiz.insert(shopItem.getId(), null, baos.toByteArray());
								}
							}
						}).start();

					}
				});
			} else {
				// Without a usable logo, a shop with an id tries its offline logo file. A logo
				// holding the string "null" fails this test and goes straight to the generic icon.
				// For example, logo "null" with id "7" gives the generic icon, while logo "" with
				// id "7" tries the file.
				if (shopItem.getId() != null && !"null".equals(logo)) {
					String imageUrl = "file:///" + AppConfig.offlineDataDir + "logo/" + shopItem.getId();
					imageLoader.displayImage(imageUrl, childHolder.icon, options, new SimpleImageLoadingListener() {

						// Only a successful load is saved; on failure the options' default icon
						// stays in place.
						@Override
						public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
							// 当本地图片加载完毕后再保存到数据库中。
							new Thread(new Runnable() {
								@Override
								public void run() {
									if (shopItem != null && shopItem.getId() != null) {
										// 压缩为PNG后存入数据库
										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										loadedImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
										memoryImageDaoBiz.insert(shopItem.getId(), null, baos.toByteArray());
									}

								}
							}).start();
						}
					});
				} else {
					childHolder.icon.setImageResource(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_icon_more"));
				}
			}

		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Each inflated row looks up its views once and keeps them in the view's tag, so recycled
		 * rows skip findViewById.
		 */
		class ChildHolder {
			ImageView icon;
			ImageView tuanIcon;
			ImageView highLightIcon;
			TextView shopNameView;
			
			View dividerView;
		}

		class GroupHolder {
			TextView groupNameView;
			TextView groupInfoView;
		}
	}
}

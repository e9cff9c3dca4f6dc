/*
 * Feeds an expandable list on the shop detail screen, where each CategoryPackage becomes a header
 * row and its type number picks what its child rows show: shop parameters (types 1 to 3), groupon
 * deals (4), one comment (6), call log entries (7), an icon service grid (8) or a banner carousel
 * (9), while type 5 is a header with no children. Every child row inflates one shared layout that
 * holds the views of all these sections. getChildView hides the sections a type does not use and
 * then calls a bind or setup helper to fill the rest. Those helpers write into the childHolder
 * field, so they must run after getChildView has stored the holder of the row being bound. Several
 * displayed values come from static fields on ShopDetailActivity, and call log dates go through
 * formatDateTime and padHourString.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.provider.CallLog.Calls;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.activity.ShopDetailActivity;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.convenientbanner.CBViewHolderCreator;
import com.velroto.superyellowpage.lib.convenientbanner.ConvenientBanner;
import com.velroto.superyellowpage.lib.view.MyGridView;
import com.velroto.superyellowpage.lib.view.RoundedImageView;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.CallLogBean;
import com.velroto.superyellowpage.modelbean.CategoryPackage;
import com.velroto.superyellowpage.modelbean.Comments;
import com.velroto.superyellowpage.modelbean.Groupon;
import com.velroto.superyellowpage.modelbean.ServiceItem;
import com.velroto.superyellowpage.modelbean.ShopParam;
import com.velroto.superyellowpage.utils.ImageUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;
import com.velroto.superyellowpage.view.PromotionImageHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShopDetailAdapter extends BaseExpandableListAdapter {
	private String TAG = "ShopDetailAdapter";
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Replaced by the constructor argument itself, so the caller's list and this adapter share one
	 * list, and changes the caller makes to it are what later calls read.
	 */
	private List<CategoryPackage> categoryPackages = new ArrayList<CategoryPackage>();
	private ImageLoader imageLoader;
	/**
	 * Holder of the child row most recently bound; getChildView overwrites it on every call, and
	 * the bind and setup helpers read it instead of taking a holder argument.
	 */
	private ChildHolder childHolder;
	private GroupHolder groupHolder;
	/**
	 * Set through setTimeFormat; while null, formatDateTime leaves out the clock time.
	 */
	private DateFormat timeFormat;
	/**
	 * Set through setDateFormat; formatDateTime only tests it for null and never formats with it.
	 */
	private DateFormat dateFormat;
	/**
	 * Indexed by Time.weekDay, which runs from 0 for Sunday to 6, so the resource array needs at
	 * least seven entries.
	 */
	private String weekDayNames[];

	/**
	 * Both Time objects are reused by every formatDateTime call: nowTime holds the current moment
	 * and dateTime holds the call time.
	 */
	private Time nowTime = new Time();
	private Time dateTime = new Time();

	/**
	 * Loads the weekday names once, at construction, from a string array resolved by name through
	 * VelrotoResourceMap.
	 */
	public ShopDetailAdapter(Context context,
			List<CategoryPackage> categoryPackages) {
		this.categoryPackages = categoryPackages;
		this.mContext = context;
		this.mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = ImageLoader.getInstance();
		weekDayNames = context
				.getResources()
				.getStringArray(
						VelrotoResourceMap.getStringArray(context,
								"velroto_superyellowpage_mDayOfWeek"));
	}

	@Override
	public int getGroupCount() {
		// Logs on every call.
		Logger.i(TAG, "mDataList.size():" + categoryPackages.size());
		return categoryPackages.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The order of checks decides the count: a non-null params list wins over any type number,
		// a non-null groupon list comes next, and only then is the type tested. Types 6, 8 and 9
		// each have exactly one child row, holding the comment, the whole grid or the whole
		// banner. Type 7 has one row per call log entry. Type 5 and unknown types have none.
		CategoryPackage categoryPackage = categoryPackages.get(groupPosition);
		if (categoryPackage.getParamsList() != null) {
			return categoryPackage.getParamsList().size();
		} else if (categoryPackage.getGrouponList() != null) {
			if (ShopDetailActivity.grouponExpanded) {
				return categoryPackage.getGrouponList().size();
			} else {
				return categoryPackage.getGrouponList().size();
			}
		} else if (categoryPackage.getType() == 5) {
			return 0;
		} else if (categoryPackage.getType() == 6) {
			return 1;
		} else if (categoryPackage.getType() == 7) {
			return categoryPackage.getCallLogList().size();
		} else if (categoryPackage.getType() == 9) {
			return 1;
		} else if (categoryPackage.getType() == 8) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categoryPackages.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Matches getChildrenCount by type: type 9 returns the whole banner list as its single
		// child, and type 8 returns the service item at childPosition, which for the single grid
		// row is the first item. Types 6, 7 and unknown types give null.
		CategoryPackage categoryPackage = categoryPackages.get(groupPosition);
		if (categoryPackage.getType() == 1
				|| categoryPackage.getType() == 2
				|| categoryPackage.getType() == 3) {
			return categoryPackage.getParamsList().get(childPosition);
		} else if (categoryPackage.getType() == 4) {
			return categoryPackage.getGrouponList().get(childPosition);
		} else if (categoryPackage.getType() == 6) {
			return null;
		} else if (categoryPackage.getType() == 9) {
			return categoryPackage.getBanners();
		} else if (categoryPackage.getType() == 8) {
			return categoryPackage.getIconServiceList().get(childPosition);
		} else {
			return null;
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are the positions themselves.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Headers are looked up once per inflated view, and the GroupHolder travels in the view's
		// default tag, so recycled headers skip findViewById.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(VelrotoResourceMap
					.getLayoutId(mContext,
							"velroto_superyellowpage_list_detail_category_group"),
					null);
			groupHolder = new GroupHolder();
			groupHolder.groupTitle = (TextView) convertView
					.findViewById(VelrotoResourceMap
							.getViewId(mContext,
									"velroto_superyellowpage_tv_dispgrp_name"));
			groupHolder.groupDivider = convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_group_divider"));
			groupHolder.groupExpand = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_groupon_expend"));
			groupHolder.groupDivider
					.setBackgroundResource(VelrotoResourceMap.getDrawableId(
							mContext, "oppo_catgory_title_bg"));
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		CategoryPackage categoryPackage = categoryPackages.get(groupPosition);
		// Reset first, because a recycled header may come from a type-5 group where this view was
		// shown.
		groupHolder.groupExpand.setVisibility(View.GONE);
		if (categoryPackage.getTypeName() != null
				&& categoryPackage.getTypeName().length() > 0) {
			// Type 5 headers show their name in the groupExpand text view and hide the regular
			// title; every other type with a name uses the title view.
			if (categoryPackage.getType() == 5) {
				groupHolder.groupExpand.setText(categoryPackage.getTypeName());
				groupHolder.groupExpand.setVisibility(View.VISIBLE);
				groupHolder.groupTitle.setVisibility(View.GONE);
			} else {
				groupHolder.groupTitle.setText(categoryPackage.getTypeName());
				groupHolder.groupTitle.setVisibility(View.VISIBLE);

			}
		} else {
			groupHolder.groupExpand.setVisibility(View.GONE);
			groupHolder.groupTitle.setVisibility(View.GONE);
		}
		// Keyed tags store the group position, and under the second key -1 as the child slot, so
		// code holding only a View can tell a header (-1) from a child row and recover its
		// positions. View.setTag(int, Object) requires keys that are resource ids, which is why
		// both keys are looked up by name.
		convertView.setTag(VelrotoResourceMap.getViewId(mContext,
				"velroto_superyellowpage_tv_dispgrp_name"), (Integer) groupPosition);
		convertView.setTag(VelrotoResourceMap.getViewId(mContext,
				"velroto_superyellowpage_tv_groupon_expend"), (Integer) (-1));
		groupHolder.groupDivider.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Every section of every child type lives in one inflated layout; its views are found once
		// here and cached in a ChildHolder in the default tag, so any recycled row can become any
		// type just by changing visibilities.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(VelrotoResourceMap
					.getLayoutId(mContext,
							"velroto_superyellowpage_list_detail_item"), null);
			childHolder = new ChildHolder();
			childHolder.detailItemLayout = (RelativeLayout) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_detail_item_layout"));
			childHolder.shopParamsLayout = (RelativeLayout) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_shopparams_layout"));
			childHolder.leftIcon = (ImageView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_iv_left_icon"));
			childHolder.rightIcon = (ImageView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_iv_right_icon"));
			childHolder.tagText = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_tag"));
			childHolder.subText = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_subtext"));
			childHolder.text = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_text"));
			childHolder.textGreen = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_text_green"));
			childHolder.grouponLayout = (LinearLayout) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_groupon_layout"));
			childHolder.grouponLogo = (ImageView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_iv_tg"));
			childHolder.reservationIcon = (ImageView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_iv_myy"));
			childHolder.badgeIcon = (ImageView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_iv_sj"));
			childHolder.grouponContent = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_tg_content"));
			childHolder.grouponPrice = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_tg_price"));
			childHolder.grouponTitle = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_tg_title"));
			childHolder.grouponValue = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_tg_value"));
			childHolder.commentLayout = (RelativeLayout) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_comment_layout"));
			childHolder.commentDivider = convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_comment_divider"));
			childHolder.commentTitle = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_comment_title"));
			childHolder.commentRating = (RatingBar) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_comment_level"));
			childHolder.commentContent = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_comment_content"));
			childHolder.commentSize = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_comment_size"));
			childHolder.serviceGrouponMore = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_tv_service_groupon_more"));
			childHolder.sourceLogo = (RoundedImageView) convertView
					.findViewById(VelrotoResourceMap
							.getViewId(mContext,
									"velroto_superyellowpage_iv_shop_detail_coments_come_from"));
			childHolder.sourceText = (TextView) convertView
					.findViewById(VelrotoResourceMap
							.getViewId(mContext,
									"velroto_superyellowpage_tv_shop_detail_coments_come_from"));
			childHolder.sourceLogoLayout = (LinearLayout) convertView
					.findViewById(VelrotoResourceMap
							.getViewId(mContext,
									"velroto_superyellowpage_ll_shop_detail_coments_logo"));
			childHolder.recordLayout = (RelativeLayout) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_record_layout"));
			childHolder.recordLogo = (ImageView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_record_logo"));
			childHolder.recordDate = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_record_date"));
			childHolder.recordDuration = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_record_duration"));
			childHolder.recordStatus = (TextView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_record_status"));
			childHolder.divider = convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_detail_item_divider"));
			childHolder.dividerLong = convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_detail_item_divider_long"));
			childHolder.banner = (ConvenientBanner) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_detail_banner"));
			childHolder.itemLayout = (LinearLayout) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_item_layout"));
			childHolder.iconServiceGrid = (MyGridView) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_detail_iconservice_grid"));
			childHolder.iconServiceLayout = (RelativeLayout) convertView
					.findViewById(VelrotoResourceMap.getViewId(mContext,
							"velroto_superyellowpage_iconservice_layout"));
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		// Each branch hides the sections its type does not use, because a recycled row keeps
		// whatever visibility its last type left behind.
		CategoryPackage categoryPackage = categoryPackages.get(groupPosition);
		if (categoryPackage.getType() == 1
				|| categoryPackage.getType() == 2
				|| categoryPackage.getType() == 3) {
			childHolder.itemLayout.setVisibility(View.GONE);
			childHolder.banner.setVisibility(View.GONE);
			childHolder.iconServiceGrid.setVisibility(View.GONE);
			childHolder.iconServiceLayout.setVisibility(View.GONE);
			List<ShopParam> shopParamslist = categoryPackage.getParamsList();
			// A position past the end of the list binds nothing, so the recycled row keeps its
			// previous content.
			if (shopParamslist != null && shopParamslist.size() > childPosition) {
				bindParam(shopParamslist.get(childPosition), groupPosition,
						childPosition);
				// The divider depends on the next parameter's type. Example with types [1, 1, 2]:
				// row 0 has a type-1 neighbour of the same type, so it gets the short divider; at
				// row 1 the type changes, so the else branch hides its left icon and, since the
				// next type is 2, shows the long divider; row 2 is last and gets none.
				if (shopParamslist.size() != childPosition + 1
						&& shopParamslist.get(childPosition).getType() == shopParamslist
								.get(childPosition + 1).getType()) {
					if (shopParamslist.get(childPosition + 1) != null
							&& shopParamslist.get(childPosition + 1).getType() == 2) {
						childHolder.dividerLong.setVisibility(View.VISIBLE);
						childHolder.divider.setVisibility(View.GONE);
					} else {
						childHolder.dividerLong.setVisibility(View.GONE);
						childHolder.divider.setVisibility(View.VISIBLE);
					}
				} else {
					int type = shopParamslist.get(childPosition).getType();
					// At a type change or on the last row, the left icon that bindParam just set
					// is hidden on every row but the first, with INVISIBLE keeping its space;
					// types 4 and 5 keep it visible.
					if (childPosition != 0) {
						childHolder.leftIcon.setVisibility(View.INVISIBLE);
					}
					if (type == 4) {
						childHolder.leftIcon.setVisibility(View.VISIBLE);
					}
					if (type == 5) {
						childHolder.leftIcon.setVisibility(View.VISIBLE);
					}
					// The last row of the group never gets a divider; otherwise types 4, 5 and 6
					// get the short one, type 2 the long one, and other types the long one only
					// when the next row is type 2.
					childHolder.divider.setVisibility(View.GONE);
					if (shopParamslist.size() == childPosition + 1) {
						childHolder.dividerLong.setVisibility(View.GONE);
					} else if (type == 6
							|| type == 4
							|| type == 5) {
						childHolder.dividerLong.setVisibility(View.GONE);
						childHolder.divider.setVisibility(View.VISIBLE);
					} else if (type == 2) {
						childHolder.dividerLong.setVisibility(View.VISIBLE);
						childHolder.divider.setVisibility(View.GONE);
					} else {
						if (shopParamslist.get(childPosition + 1) != null
								&& shopParamslist.get(childPosition + 1)
										.getType() == 2) {
							childHolder.dividerLong.setVisibility(View.VISIBLE);
							childHolder.divider.setVisibility(View.GONE);
						} else {
							childHolder.divider.setVisibility(View.VISIBLE);

						}
					}
				}
			}
		} else if (categoryPackage.getType() == 4) {
			childHolder.itemLayout.setVisibility(View.GONE);
			childHolder.banner.setVisibility(View.GONE);
			childHolder.iconServiceGrid.setVisibility(View.GONE);
			childHolder.iconServiceLayout.setVisibility(View.GONE);
			List<Groupon> grouponList = categoryPackage.getGrouponList();
			if (grouponList != null && grouponList.size() > childPosition) {
				bindGroupon(grouponList.get(childPosition));
				childHolder.divider.setVisibility(View.GONE);
				// Groupons are separated by long dividers, with none after the last one.
				if (grouponList.size() == childPosition + 1) {
					childHolder.dividerLong.setVisibility(View.GONE);
				} else {
					childHolder.dividerLong.setVisibility(View.VISIBLE);
				}
			}
		} else if (categoryPackage.getType() == 6) {
			childHolder.itemLayout.setVisibility(View.GONE);
			childHolder.banner.setVisibility(View.GONE);
			childHolder.iconServiceGrid.setVisibility(View.GONE);
			childHolder.iconServiceLayout.setVisibility(View.GONE);
			Comments comments = categoryPackage.getComments();
			// Binds only when a comment with a positive review id exists; otherwise the row
			// changes only in the four sections hidden above.
			if (comments != null && comments.getReview_id() > 0) {
				bindComments(comments);
				childHolder.divider.setVisibility(View.GONE);
			}
		} else if (categoryPackage.getType() == 7) {
			childHolder.itemLayout.setVisibility(View.GONE);
			childHolder.banner.setVisibility(View.GONE);
			childHolder.iconServiceGrid.setVisibility(View.GONE);
			childHolder.iconServiceLayout.setVisibility(View.GONE);
			List<CallLogBean> callLogList = categoryPackage.getCallLogList();
			if (callLogList != null && callLogList.size() > childPosition) {
				bindCallLog(callLogList.get(childPosition));
				childHolder.divider.setVisibility(View.GONE);
			}
		} else if (categoryPackage.getType() == 9) {
			// This branch hides every other section itself, because it calls no bind helper that
			// would do it.
			childHolder.iconServiceGrid.setVisibility(View.GONE);
			childHolder.iconServiceLayout.setVisibility(View.GONE);
			childHolder.shopParamsLayout.setVisibility(View.GONE);
			childHolder.grouponLayout.setVisibility(View.GONE);
			childHolder.commentLayout.setVisibility(View.GONE);
			childHolder.recordLayout.setVisibility(View.GONE);
			childHolder.banner.setVisibility(View.VISIBLE);
			childHolder.itemLayout.setVisibility(View.VISIBLE);
			childHolder.dividerLong.setVisibility(View.VISIBLE);
			// The banner pages are set up again every time this row binds.
			setupBanner(categoryPackage);
		} else if (categoryPackage.getType() == 8) {
			// Type 8 hides only the banner views here and leaves the other sections to
			// setupIconServiceGrid, which runs only when the service list has items.
			childHolder.itemLayout.setVisibility(View.GONE);
			childHolder.banner.setVisibility(View.GONE);
			List<ServiceItem> iconServiceList = categoryPackage
					.getIconServiceList();
			if (iconServiceList != null && iconServiceList.size() > 0) {
				setupIconServiceGrid(groupPosition);
			}

		}
		// The same keyed tags as on header rows, with the real child position under the second
		// key.
		convertView.setTag(VelrotoResourceMap.getViewId(mContext,
				"velroto_superyellowpage_tv_dispgrp_name"),
				(Integer) groupPosition);
		convertView.setTag(VelrotoResourceMap.getViewId(mContext,
				"velroto_superyellowpage_tv_groupon_expend"),
				(Integer) (childPosition));
		return convertView;
	}

	/**
	 * A new ShopDetailServiceAdapter is created on every bind. The click listener captures this group's
	 * list, so later changes to categoryPackages are not seen by it.
	 */
	public void setupIconServiceGrid(int groupPosition) {
		// Shows the grid section and hides the params, groupon and comment sections of the shared
		// layout.
		childHolder.shopParamsLayout.setVisibility(View.GONE);
		childHolder.grouponLayout.setVisibility(View.GONE);
		childHolder.commentLayout.setVisibility(View.GONE);
		childHolder.iconServiceLayout.setVisibility(View.VISIBLE);
		childHolder.iconServiceGrid.setVisibility(View.VISIBLE);
		final List<ServiceItem> serviceItems = categoryPackages
				.get(groupPosition).getIconServiceList();
		ShopDetailServiceAdapter iconServiceAdapter = new ShopDetailServiceAdapter(
				mContext, serviceItems);
		childHolder.iconServiceGrid.setAdapter(iconServiceAdapter);
		childHolder.iconServiceGrid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position indexes serviceItems directly because the grid adapter is
						// built over that same list. Items with no action menu, or whose menu has
						// no data, do nothing when clicked.
						ServiceItem serviceItem = serviceItems.get(position);
						if (serviceItem.getActionMenu() != null
								&& serviceItem.getActionMenu().getData() != null) {
							ActionMenu mActionMenu = serviceItem
									.getActionMenu();
							// The intent is built by VelrotoUtils from the action menu's action,
							// category, data and type plus this app's package name, and started
							// from the adapter's context.
							Intent intent = VelrotoUtils.createIntent(
									mActionMenu.getAction(),
									mActionMenu.getCategory(),
									mActionMenu.getData(),
									mActionMenu.getType(), mContext
											.getPackageName());
							mContext.startActivity(intent);
						}
					}

				});

	}

	private void setupBanner(CategoryPackage categoryPackage) {
		// PromotionImageHolder builds each page from the package's banner list, and the indicator
		// gets two drawables, the unfocused one first and the focused one second.
		childHolder.banner
				.setPages(new CBViewHolderCreator() {
					@Override
					public Object createHolder() {
						return createPromotionHolder();
					}

					public PromotionImageHolder createPromotionHolder() {
						return new PromotionImageHolder();
					}
				}, categoryPackage.getBanners())
				.setPageIndicator(
						new int[] {
								VelrotoResourceMap.getDrawableId(mContext,
										"velroto_superyellowpage_unfocus"),
								VelrotoResourceMap.getDrawableId(mContext,
										"velroto_superyellowpage_focus") })
				.setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
		// Turning every 5000 ms starts only with two or more banners; a single banner stays still.
		if (categoryPackage.getBanners().size() > 1) {
			childHolder.banner.startTurning(5000L);
		}
	}

	// bind data
	public void bindGroupon(Groupon groupon) {
		// Called from getChildView for type-4 rows after childHolder is set; shows the groupon
		// section and hides the others.
		childHolder.shopParamsLayout.setVisibility(View.GONE);
		childHolder.grouponLayout.setVisibility(View.VISIBLE);
		childHolder.commentLayout.setVisibility(View.GONE);
		childHolder.recordLayout.setVisibility(View.GONE);
		// The title prefers the short title and falls back to the full title, while the content
		// line uses the full title.
		if (groupon.getShortTitle() != null
				&& groupon.getShortTitle().length() > 0) {
			childHolder.grouponTitle.setText(groupon.getShortTitle());
		} else if (groupon.getTitle() != null && groupon.getTitle().length() > 0) {
			childHolder.grouponTitle.setText(groupon.getTitle());
		}
		if (groupon.getTitle() != null && groupon.getTitle().length() > 0) {
			childHolder.grouponContent.setText(groupon.getTitle());
		}
		// The price gets a trailing space, and the original value gets the localized currency
		// suffix and is struck through; price 38 and value 68 show as "38 " beside a crossed-out
		// "68" followed by the suffix.
		childHolder.grouponPrice.setText(groupon.getPrice() + " ");
		childHolder.grouponValue.setText(groupon.getValue()
				+ getLocalizedString("superyellowpage_shopdetail_yuan"));
		childHolder.grouponValue.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		// getIdentifier returns 0 when no drawable has this name, which is why the fallback below
		// checks for 0.
		int defaultLogo = mContext.getResources().getIdentifier(
				"velroto_superyellowpage_default_tg", "drawable",
				mContext.getPackageName());
		if (groupon.getLogo() != null && !"".equals(groupon.getLogo())) {
			// A relative logo name is prefixed with a fixed image host path and written back into
			// the Groupon, so a later bind of the same object sees a full URL and skips the
			// prefix.
			if (!groupon.getLogo().startsWith("http"))
				groupon.setLogo("http://images.example/logo/100/"
						+ groupon.getLogo());
			imageLoader.displayImage(groupon.getLogo(),
					childHolder.grouponLogo,
					ImageUtils.buildDisplayOptions(defaultLogo));
		} else if (defaultLogo != 0) {
			childHolder.grouponLogo.setImageResource(defaultLogo);
		}
		// INVISIBLE instead of GONE keeps the icons' space, so the row layout does not shift
		// between bookable and other deals.
		if (groupon.isReservation()) {
			childHolder.reservationIcon.setVisibility(View.VISIBLE);
			childHolder.badgeIcon.setVisibility(View.VISIBLE);
		} else {
			childHolder.reservationIcon.setVisibility(View.INVISIBLE);
			childHolder.badgeIcon.setVisibility(View.INVISIBLE);
		}
	}

	public void bindParam(ShopParam shopParam, int groupPosition,
			int childPosition) {
		// Shows only the params section of the shared layout.
		childHolder.shopParamsLayout.setVisibility(View.VISIBLE);
		childHolder.grouponLayout.setVisibility(View.GONE);
		childHolder.commentLayout.setVisibility(View.GONE);
		childHolder.recordLayout.setVisibility(View.GONE);
		// Type 4 text may wrap to two lines; every other type is held to one line.
		if (shopParam.getType() == 4) {
			childHolder.text.setSingleLine(false);
			childHolder.text.setMaxLines(2);
		} else {
			childHolder.text.setSingleLine(true);
		}
		if (!TextUtils.isEmpty(shopParam.getText())) {
			childHolder.text.setVisibility(View.VISIBLE);
			if (shopParam.getType() == 1) {
				// A type-1 value on the first row of the first group goes into the green text view
				// when ShopDetailActivity.sourceType is above 1 and callSource is 1; every other
				// type-1 value uses the plain text view. Both paths pass the text through
				// VelrotoUtils.goldTelNumber.
				if ((ShopDetailActivity.sourceType > 1)
						&& ShopDetailActivity.callSource == 1
						&& groupPosition == 0 && childPosition == 0) {
					childHolder.text.setVisibility(View.GONE);
					childHolder.textGreen.setVisibility(View.VISIBLE);
					childHolder.textGreen.setText(VelrotoUtils
							.goldTelNumber(shopParam.getText()));

				} else {
					childHolder.text.setVisibility(View.VISIBLE);
					childHolder.text.setText(VelrotoUtils
							.goldTelNumber(shopParam.getText()));
					childHolder.textGreen.setVisibility(View.GONE);
				}
			} else {
				childHolder.text.setVisibility(View.VISIBLE);
				childHolder.text.setText(shopParam.getText());
				childHolder.textGreen.setVisibility(View.GONE);
			}
		}
		// The literal string "null" counts as a missing sub text.
		if (shopParam.getSubText() != null
				&& !shopParam.getSubText().equals("null")) {
			childHolder.subText.setText(shopParam.getSubText());
			childHolder.subText.setVisibility(View.VISIBLE);
		} else {
			childHolder.subText.setVisibility(View.GONE);
		}
		if (shopParam.getTag() != null) {
			childHolder.tagText.setText(shopParam.getTag());
			childHolder.tagText.setVisibility(View.VISIBLE);
		} else {
			childHolder.tagText.setVisibility(View.GONE);
		}
		// The value picks the icon source: an http prefix loads it remotely with the default icon
		// as placeholder, the literal "null" hides it, and anything else is taken as a drawable
		// resource name resolved through VelrotoResourceMap.
		if (shopParam.getIconLeft() != null
				&& !shopParam.getIconLeft().equals("")) {
			childHolder.leftIcon.setVisibility(View.VISIBLE);
			if (shopParam.getIconLeft().startsWith("http")) {
				imageLoader
						.displayImage(
								shopParam.getIconLeft(),
								childHolder.leftIcon,
								ImageUtils
										.buildDisplayOptions(VelrotoResourceMap
												.getDrawableId(
														mContext,
														"velroto_superyellowpage_icon_default")));
			} else if (shopParam.getIconLeft().equals("null")) {
				childHolder.leftIcon.setVisibility(View.INVISIBLE);
			} else {
				childHolder.leftIcon.setImageResource(VelrotoResourceMap
						.getDrawableId(mContext, shopParam.getIconLeft()));
			}
		} else {
			childHolder.leftIcon.setVisibility(View.INVISIBLE);
		}
		// The right icon follows the same rules without the "null" case and uses an arrow drawable
		// as placeholder; an empty value sets a transparent image so a recycled row's icon does
		// not remain.
		if (shopParam.getIconRight() != null
				&& !shopParam.getIconRight().equals("")) {
			if (shopParam.getIconRight().startsWith("http")) {
				imageLoader
						.displayImage(
								shopParam.getIconRight(),
								childHolder.rightIcon,
								ImageUtils
										.buildDisplayOptions(VelrotoResourceMap
												.getDrawableId(
														mContext,
														"velroto_superyellowpage_icon_arrow")));
			} else {
				childHolder.rightIcon.setImageResource(VelrotoResourceMap
						.getDrawableId(mContext, shopParam.getIconRight()));
			}
		} else {
			childHolder.rightIcon.setImageResource(android.R.color.transparent);
		}
	}

	public void bindComments(Comments comments) {
		// The argument only decides whether to bind; the logo, source, count, text, nickname and
		// rating shown all come from the static ShopDetailActivity.customService comments.
		if (comments != null && comments.getReview_id() > 0) {
			childHolder.shopParamsLayout.setVisibility(View.GONE);
			childHolder.grouponLayout.setVisibility(View.GONE);
			childHolder.commentLayout.setVisibility(View.VISIBLE);
			childHolder.recordLayout.setVisibility(View.GONE);
			// 加载logo
			loadSourceLogo(ShopDetailActivity.customService.getComments()
					.getSource_logo(), childHolder.sourceLogo);
			String sourceComeFrom = ShopDetailActivity.customService
					.getComments().getSource();
			// The source line appears only for a non-empty source, as the localized "from" prefix
			// followed by the source.
			if (sourceComeFrom != null && !"".equals(sourceComeFrom)) {
				childHolder.sourceText.setVisibility(View.VISIBLE);
				childHolder.sourceText
						.setText(getLocalizedString("superyellowpage_shopdetail_from")
								+ sourceComeFrom);
			}
			// A positive count shows as the localized "all" prefix, the number and the item
			// suffix; zero or a negative count shows a localized prompt instead, and commentSize
			// is made visible in both cases.
			if (!TextUtils.isEmpty(String.valueOf(ShopDetailActivity.customService
					.getComments().getCount()))
					&& ShopDetailActivity.customService.getComments()
							.getCount() > 0) {
				childHolder.commentSize.setVisibility(View.VISIBLE);
				childHolder.commentSize
						.setText(getLocalizedString("superyellowpage_shopdetail_comments_all")
								+ String.valueOf(ShopDetailActivity.customService
										.getComments().getCount())
								+ getLocalizedString("superyellowpage_shopdetail_comments_item"));
			} else {
				childHolder.commentSize.setVisibility(View.VISIBLE);
				childHolder.commentSize
						.setText(getLocalizedString("superyellowpage_shopdetail_check_comments_all"));
			}
			childHolder.commentContent.setText(ShopDetailActivity.customService
					.getComments().getText_excerpt());

			childHolder.commentTitle.setText(ShopDetailActivity.customService
					.getComments().getUser_nickname());
			// The stored rating is divided by 10, so a stored 45 shows as 4.5 on the RatingBar.
			childHolder.commentRating.setRating(
					(float) ShopDetailActivity.customService.getComments()
							.getReview_rating() / 10.0f);
		}
	}

	private void loadSourceLogo(String logoUrl, ImageView sourceLogo) {
		// The logo view is made visible before any load is tried, so an empty value or a full http
		// URL leaves it visible with no image loaded.
		sourceLogo.setVisibility(View.VISIBLE);
		// only relative logo paths are loaded
		if (logoUrl != null && !"".equals(logoUrl)
				&& !logoUrl.startsWith("http")) {
			logoUrl = "http://images.example/logo/100/" + logoUrl;
			// The surrounding sourceLogoLayout is made visible only in onLoadingComplete, so a
			// failed load leaves it in its previous state.
			imageLoader.displayImage(logoUrl, sourceLogo,
					ImageUtils.buildDisplayOptions(-1),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							childHolder.sourceLogoLayout
									.setVisibility(View.VISIBLE);
						}
					});
		}

	}

	/**
	 * Call types are CallLog.Calls constants plus 10 for declined calls. Any other type clears
	 * icon, duration and status and updates the date.
	 */
	public void bindCallLog(CallLogBean callLogBean) {
		// Shows only the call record section of the shared layout.
		childHolder.shopParamsLayout.setVisibility(View.GONE);
		childHolder.grouponLayout.setVisibility(View.GONE);
		childHolder.commentLayout.setVisibility(View.GONE);
		childHolder.recordLayout.setVisibility(View.VISIBLE);
		switch (callLogBean.getType()) {
		case Calls.OUTGOING_TYPE:
			childHolder.recordLogo.setImageResource(VelrotoResourceMap
					.getDrawableId(mContext, "oppo_call_outgoing_icon"));
			// Outgoing and incoming calls show the duration only while the device flag on
			// ShopDetailActivity is false; the status is the display name, two spaces and the
			// localized direction text, or the direction text alone when no name is set.
			if (!ShopDetailActivity.isOppoDevice)
				childHolder.recordDuration.setText(callLogBean.getDuration());

			if (!TextUtils.isEmpty(ShopDetailActivity.displayName)) {
				childHolder
						.recordStatus
						.setText(ShopDetailActivity.displayName
								+ "  "
								+ getLocalizedString("superyellowpage_shopdetail_call_out"));
			} else {
				childHolder
						.recordStatus
						.setText(getLocalizedString("superyellowpage_shopdetail_call_out"));
			}
			break;
		case Calls.INCOMING_TYPE:
			childHolder.recordLogo.setImageResource(VelrotoResourceMap
					.getDrawableId(mContext, "oppo_call_incoming_icon"));
			if (!ShopDetailActivity.isOppoDevice)
				childHolder.recordDuration.setText(callLogBean.getDuration());

			if (!TextUtils.isEmpty(ShopDetailActivity.displayName)) {
				childHolder
						.recordStatus
						.setText(ShopDetailActivity.displayName
								+ "  "
								+ getLocalizedString("superyellowpage_shopdetail_call_in"));
			} else {
				childHolder
						.recordStatus
						.setText(getLocalizedString("superyellowpage_shopdetail_call_in"));
			}
			break;
		case Calls.MISSED_TYPE:
			// A missed call that rang under 2 gets the one-ring icon and text; a longer one gets
			// the missed icon and the localized ring prefix, the ring time and the seconds suffix,
			// so 7 shows the prefix, "7" and the suffix.
			if (callLogBean.getRing_time() < 2) {
				childHolder.recordLogo.setImageResource(VelrotoResourceMap
						.getDrawableId(mContext, "oppo_call_ringtone_icon"));
				childHolder.recordDuration
						.setText(getLocalizedString("superyellowpage_shopdetail_bell_one"));
			} else {

				childHolder.recordLogo.setImageResource(VelrotoResourceMap
						.getDrawableId(mContext, "oppo_call_missed_icon"));
				childHolder.recordDuration.setText(getLocalizedString("superyellowpage_shopdetail_bell")
						+ callLogBean.getRing_time()
						+ getLocalizedString("superyellowpage_shopdetail_seconds"));
			}

			if (!TextUtils.isEmpty(ShopDetailActivity.displayName)) {
				childHolder
						.recordStatus
						.setText(ShopDetailActivity.displayName
								+ "  "
								+ getLocalizedString("superyellowpage_shopdetail_call_missed"));
			} else {
				childHolder
						.recordStatus
						.setText(getLocalizedString("superyellowpage_shopdetail_call_missed"));
			}
			break;
		// A declined call shows a localized not-connected text in the duration slot.
		case 10: // declined call
			childHolder.recordLogo.setImageResource(VelrotoResourceMap
					.getDrawableId(mContext, "oppo_call_declined_icon"));
			childHolder.recordDuration
					.setText(getLocalizedString("superyellowpage_shopdetail_call_not_connected"));

			if (!TextUtils.isEmpty(ShopDetailActivity.displayName)) {
				childHolder
						.recordStatus
						.setText(ShopDetailActivity.displayName
								+ "  "
								+ getLocalizedString("superyellowpage_shopdetail_call_refuse"));
			} else {
				childHolder
						.recordStatus
						.setText(getLocalizedString("superyellowpage_shopdetail_call_refuse"));
			}
			break;
		default:
			childHolder.recordLogo.setImageDrawable(null);
			childHolder.recordDuration.setText("");
			childHolder.recordStatus.setText("");
			break;
		}

		// The date line is set for every call type, unknown types included.
		childHolder.recordDate.setText(formatDateTime(callLogBean.getDate()));

	}

	/**
	 * Resolves a string by resource name through VelrotoResourceMap. An empty name returns null
	 * instead of looking anything up.
	 */
	private String getLocalizedString(String id) {
		if (TextUtils.isEmpty(id)) {
			return null;
		}
		return mContext
				.getString(VelrotoResourceMap.getStringId(mContext, id));
	}

	/**
	 * The formatted time is passed through padHourString before display; leave null to show no
	 * clock time.
	 */
	public void setTimeFormat(DateFormat format) {
		timeFormat = format;
	}

	/**
	 * formatDateTime only checks this for null and then uses its own month-day pattern, never this
	 * format.
	 */
	public void setDateFormat(DateFormat format) {
		dateFormat = format;
	}

	public String padHourString(String str) {
		// getISO3Country returns the country code, so the "USA" checks below compare the default
		// locale's country, not its language.
		String language = Locale.getDefault().getISO3Country();
		StringBuffer sb = new StringBuffer();
		// The hour ends at the first ':' or, if there is none, at the first '.'. Except in the
		// 24-hour US branch, one of them must be present, since substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		int hourEndIndex = str.indexOf(":");

		if (hourEndIndex == -1) {
			hourEndIndex = str.indexOf(".");
		}

		// Outside the US, a 24-hour time with a one-digit hour is padded, so "9:05" becomes
		// "09:05", while the US keeps 24-hour text as is. A 12-hour US time also pads a one-digit
		// hour. A 12-hour time elsewhere is padded only when the text before the separator is
		// three characters long, so "ab9:05" becomes "ab09:05".
		if (android.text.format.DateFormat.is24HourFormat(mContext)) {
			if (language.equals("USA")) { // 美国处理方式
				sb.append(str);
			} else {
				if (str.substring(0, hourEndIndex).length() == 1) {
					sb.append('0');
				}
				sb.append(str);
			}
		} else {
			if (language.equals("USA")) { // 美国处理方式
				if (str.substring(0, hourEndIndex).length() == 1) {
					sb.append('0');
				}
				sb.append(str);
			} else {
				// insert '0' after the two-character prefix
				if (str.substring(0, hourEndIndex).length() == 3) {
					sb.append(str.substring(0, 2)).append('0')
							.append(str.substring(2));
				} else {
					sb.append(str);
				}
			}
		}

		return sb.toString();
	}

	private String formatDateTime(long time) {
		// delta is positive for past calls and negative for a call time in the future.
		long nowMillis = System.currentTimeMillis();
		long delta = nowMillis - time;

		nowTime.set(nowMillis);

		dateTime.set(time);

		String result = "";
		// The day-month order follows the system date format setting: "dd-MM-yyyy" selects
		// "dd-MM", and anything else, null included, keeps "MM-dd", so 5 March shows as "03-05" or
		// "05-03".
		SimpleDateFormat format = new SimpleDateFormat("MM-dd");
		String format_date = Settings.System.getString(
				mContext.getContentResolver(),
				Settings.System.DATE_FORMAT);

		if (format_date != null && format_date.equals("dd-MM-yyyy"))
			format = new SimpleDateFormat("dd-MM");

		// Milliseconds since local midnight, so 14:30:00 gives 52,200,000. All the day sums below
		// stay in int; the largest, with weekDay 6, is about 604,800,000, well under 2^31.
		long todayMillis = nowTime.hour * 3600 * 1000 + nowTime.minute * 60
				* 1000 + nowTime.second * 1000;
		// Buckets in order are future, today, yesterday, earlier this week back to Sunday
		// midnight, and older. At Wednesday 14:30, a call 40 hours earlier has delta 144,000,000,
		// which is past 138,600,000 (today plus one day) but under 311,400,000 (today plus three
		// days), so it gets weekDayNames[1] for its Monday. The future and older buckets set text
		// only when dateFormat is set.
		if (delta < 0) {
			if (dateFormat != null) {
				result = format.format(time);
			}
		} else if (delta < todayMillis) {
			result = getLocalizedString("superyellowpage_shopdetail_today");
		} else if (delta < todayMillis + 24 * 3600 * 1000) {
			result = getLocalizedString("superyellowpage_shopdetail_yesterday");
		} else if (delta < todayMillis + nowTime.weekDay * 24 * 3600 * 1000) {
			// The switch keeps 0 through 6 unchanged and turns anything else into -1, which leaves
			// the result empty.
			switch (dateTime.weekDay) {
			case 0:
				dateTime.weekDay = 0;
				break;
			case 1:
				dateTime.weekDay = 1;
				break;
			case 2:
				dateTime.weekDay = 2;
				break;
			case 3:
				dateTime.weekDay = 3;
				break;
			case 4:
				dateTime.weekDay = 4;
				break;
			case 5:
				dateTime.weekDay = 5;
				break;
			case 6:
				dateTime.weekDay = 6;
				break;
			default:
				dateTime.weekDay = -1;
				break;
			}
			if (dateTime.weekDay != -1) {
				result = weekDayNames[(dateTime.weekDay)];
			}
		} else {
			if (dateFormat != null) {
				result = format.format(time);
			}
		}

		// The bucket text is used only while dateFormat is null; otherwise the fixed day-month
		// text replaces it. With dateFormat null, older and future calls therefore get an empty
		// date part.
		String strTime = "";
		if (dateFormat != null) {
			strTime = format.format(time);
		} else {
			strTime = result;
		}
		String timeValue;
		if (timeFormat != null) {
			timeValue = padHourString(timeFormat.format(time));
		} else {
			timeValue = "";
		}
		// Joins the date part, a space and the padded time, such as "03-05 09:05"; with no time
		// format the text ends in the space.
		result = strTime + " " + timeValue;
		return result;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets taps on any child row, grid and banner rows included, reach the
		// list's child click handling.
		return true;
	}

	/**
	 * Cached header views, stored in the header view's default tag.
	 */
	class GroupHolder {
		TextView groupTitle;
		TextView groupExpand;
		View groupDivider;
	}

	/**
	 * Cached views for every section of the shared child layout; one holder serves all child
	 * types, and getChildView switches between sections by visibility.
	 */
	class ChildHolder {
		/**
		 * getChildView picks between the short divider and the long divider row by row.
		 */
		View divider, dividerLong;
		RelativeLayout detailItemLayout;
		// param holder
		RelativeLayout shopParamsLayout;
		ImageView leftIcon;
		ImageView rightIcon;
		TextView tagText;
		TextView subText;
		TextView text;
		TextView textGreen;

		// groupon holder
		LinearLayout grouponLayout;
		ImageView grouponLogo, reservationIcon, badgeIcon;
		TextView grouponTitle;
		TextView grouponContent;
		TextView grouponPrice;
		TextView grouponValue;

		RelativeLayout commentLayout;
		TextView commentTitle;
		RatingBar commentRating;
		TextView commentContent;
		TextView commentSize;
		View commentDivider;
		TextView serviceGrouponMore;
		RoundedImageView sourceLogo;
		TextView sourceText;
		LinearLayout sourceLogoLayout;

		RelativeLayout recordLayout;
		ImageView recordLogo;
		TextView recordDuration, recordDate, recordStatus;
		// banner
		LinearLayout itemLayout;
		ConvenientBanner banner;
		MyGridView iconServiceGrid;
		RelativeLayout iconServiceLayout;
	}
}

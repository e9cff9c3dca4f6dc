/*
 * Shows delivery order records as pages of a ViewPager, with two records side by side per page, or
 * one when the count is odd and it is the last page. instantiateItem picks the records for a page,
 * createPairView places them in a single or double container, and createItemView fills each card,
 * coloring it by the record's service id through four parallel resource arrays built in the
 * constructor. A long press asks for confirmation, then removeOrderStatus drops the record from
 * the shared list, hides the home section when the list becomes empty, rebuilds every page through
 * the container captured on first instantiation, and deletes the record from storage.
 */
package com.velroto.superyellowpage.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.fragment.HomeFragment;
import com.velroto.superyellowpage.fragment.OrderStatusFragment;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.OrderStatus;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Function :快递信息Adapter
 */
public class OrderStatusAdapter extends PagerAdapter {

	private String TAG = "OrderStatusAdapter";
	private List<OrderStatus> orderList;
	private Activity activity;
	private HomeFragment homeFragment;
	private OrderStatusFragment orderFragment;
	/**
	 * Cached size of orderList that getCount and instantiateItem use to decide the page count and
	 * single pages; removeOrderStatus refreshes it after each removal.
	 */
	private int itemCount;
	private Resources resources;
	/**
	 * Format string loaded once from resources; the long-press dialog fills it with the order
	 * number through String.format.
	 */
	private String warnFormat;
	//viewPager的父容器（方便删除子item时viewPager重新加载）
	private ViewGroup mViewGroup;

	// 不同服务类型对应不同的顶部背景、小图片、圆点和线条颜色
	private int[] topBackgroundIds = null, shopLogIds = null, circleIds = null,
			lineColorIds = null;

	// 时间显示格式
	private @SuppressLint("SimpleDateFormat")
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd  hh:mm");

	public OrderStatusAdapter(List<OrderStatus> orderList, Activity activity,
			OrderStatusFragment orderFragment, HomeFragment homeFragment) {
		this.orderList = orderList;
		this.activity = activity;
		this.resources = this.activity.getResources();
		itemCount = orderList.size();
		this.homeFragment = homeFragment;
		this.orderFragment = orderFragment;

		// Each array is indexed by the OrderStatus service id: slot 0 holds -1, and ids 1 to 4
		// pick the matching background, circle, line color and logo, so the four arrays must keep
		// the same order.
		topBackgroundIds = new int[] {
				-1,
				VelrotoResourceMap.getDrawableId(activity, "velroto_superyellowpage_order_status_top_5cbfd0"),
				VelrotoResourceMap.getDrawableId(activity, "velroto_superyellowpage_order_status_top_f05362"),
				VelrotoResourceMap.getDrawableId(activity, "velroto_superyellowpage_order_status_top_f7c03f"),
				VelrotoResourceMap.getDrawableId(activity, "velroto_superyellowpage_order_status_top_5e90e1") };
		circleIds = new int[] {
				-1,
				VelrotoResourceMap.getDrawableId(activity, "velroto_superyellowpage_circle_5cbfd0"),
				VelrotoResourceMap.getDrawableId(activity, "velroto_superyellowpage_circle_f05362"),
				VelrotoResourceMap.getDrawableId(activity, "velroto_superyellowpage_circle_f7c03f"),
				VelrotoResourceMap.getDrawableId(activity, "velroto_superyellowpage_circle_5e90e1") };
		lineColorIds = new int[] {
				-1,
				VelrotoResourceMap.getColorId(activity, "velroto_superyellowpage_order_status_line_5cbfd0"),
				VelrotoResourceMap.getColorId(activity, "velroto_superyellowpage_order_status_line_f05362"),
				VelrotoResourceMap.getColorId(activity, "velroto_superyellowpage_order_status_line_f7c03f"),
				VelrotoResourceMap.getColorId(activity, "velroto_superyellowpage_order_status_line_5e90e1") };
		shopLogIds = new int[] {
				-1,
				VelrotoResourceMap.getDrawableId(activity, "velroto_superyellowpage_order_status_shoplog_fastmail"),
				VelrotoResourceMap.getDrawableId(activity, "velroto_superyellowpage_order_status_shoplog_plane"),
				VelrotoResourceMap.getDrawableId(activity, "velroto_superyellowpage_order_status_shoplog_trafficlights"),
				VelrotoResourceMap.getDrawableId(activity, "velroto_superyellowpage_order_status_shoplog_yaohao") };
		warnFormat = resources.getString(VelrotoResourceMap.getStringId(activity,"velroto_superyellowpage_txt_warn_info"));
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every page as stale on
		// notifyDataSetChanged, so all pages are destroyed and rebuilt from the current list after
		// a removal.
		return POSITION_NONE;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// Each page holds two records, so the count is itemCount halved and rounded up: 1 gives 1,
		// 4 gives 2, 5 gives 3.
		if (orderList.size() == 0) {
			return 0;
		}
		if (orderList != null) {
			if (itemCount == 1) {
				return 1;
			} else {
				if (itemCount % 2 == 0) {
					return itemCount / 2;
				} else {
					return itemCount / 2 + 1;
				}
			}
		}
		return 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View layout = null;
		// Page p shows records 2p and 2p+1, and the modulo keeps the index inside the list; with 5
		// records, page 1 shows records 2 and 3.
		OrderStatus first = orderList.get(position * 2 % orderList.size());
		// A single card is used when there is only one record, or when the count is odd and this
		// is the last page: with 5 records, page 2 starts at index 4, which equals 5-1. The
		// else-if condition reduces to the negation of the odd-and-last case, so whenever the
		// first branch is skipped the second runs and layout is always set.
		if (itemCount == 1
				|| ((itemCount % 2 != 0) && (position * 2 == itemCount - 1))) {
			layout = createPairView(first, first, true);
		} else if (!(itemCount % 2 != 0 && (itemCount % 2 == 0 || (position*2) == itemCount - 1))){
			OrderStatus second = orderList.get((position * 2 + 1)
					% orderList.size());
			layout = createPairView(first, second, false);
		}
		// The first record of the page is stored as the page view's tag.
		layout.setTag(first);
		container.addView(layout);
		// The first container seen is kept so removeOrderStatus can clear its children later.
		if(mViewGroup == null){
			mViewGroup = container;
		}
		return layout;
	}

	private View createPairView(OrderStatus first, OrderStatus second,
			boolean isSingle) {

		// Both cards are built, each with its listeners, even when only the first is added to a
		// single container.
		View firstItem = createItemView(first);
		View secondItem = createItemView(second);

		// Two records with the same uuid are shown once in a single container, whatever the caller
		// passed as isSingle.
		if(first.getUuid().equals(second.getUuid())){
			isSingle = true;
		}
		
		// The double container is inflated first and replaced by the single one when isSingle
		// holds; the single path returns before viewContainer2 is looked up.
		View view = View.inflate(activity,VelrotoResourceMap.getLayoutId(activity, "velroto_superyellowpage_fragment_order_status_double_container"), null);
		if (isSingle) {
			view = View.inflate(activity,VelrotoResourceMap.getLayoutId(activity, "velroto_superyellowpage_fragment_order_status_single_container"), null);
		}
		LinearLayout ll1 = (LinearLayout) view
				.findViewById(VelrotoResourceMap.getViewId(activity,"velroto_superyellowpage_viewContainer1"));

		ll1.addView(firstItem);
		if (isSingle) {
			return view;
		}

		LinearLayout ll2 = (LinearLayout) view
				.findViewById(VelrotoResourceMap.getViewId(activity,"velroto_superyellowpage_viewContainer2"));
		ll2.addView(secondItem);

		return view;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	public void bindClickListener(View item, final OrderStatus orderStatus) {
		item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActionMenu actionMenu = orderStatus.getActionMenut();
				//数据不合法
				if(actionMenu == null){
					return;
				}
				
				// The tap is reported to analytics before the target activity is launched.
				UserLog log = new UserLog();
				log.setLogid("homepage_itemclick_realtime");
				AnalyticsReporter.report(log);
				
				// The intent is built from the menu's action, category, data, type and package
				// name.
				Intent intent = VelrotoUtils.createIntent(actionMenu.getAction(), 
						actionMenu.getCategory(), actionMenu.getData(),
						actionMenu.getType(), actionMenu.getPackageName());
				VelrotoUtils.startActivity(activity, intent,"");
			}
		});
	}

	// 创建显示快递信息的视图
	private View createItemView(final OrderStatus orderStatus) {

		View view = View.inflate(activity,
				VelrotoResourceMap.getLayoutId(activity, "velroto_superyellowpage_fragment_order_status_item"), null);

		// Tap and long-press listeners are attached to the whole card, so both act on the same
		// record.
		bindClickListener(view, orderStatus);
		bindLongClickListener(view, orderStatus);
		LinearLayout top = (LinearLayout) view
				.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_ll_order_status_top"));
		// Background, logo, circle and line color all come from the arrays indexed by service id;
		// an id outside 0 to 4 throws ArrayIndexOutOfBoundsException.
		top.setBackgroundDrawable(resources
				.getDrawable(topBackgroundIds[orderStatus.getService_id()]));

		ImageView logo = (ImageView) view
				.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_order_status_shopLog"));
		logo.setImageResource(shopLogIds[orderStatus.getService_id()]);

		TextView orderName = (TextView) view
				.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_order_name"));

		orderName.setText(orderStatus.getService_name());

		TextView orderNo = (TextView) view
				.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_order_no"));

		orderNo.setText(orderStatus.getOrder_no());

		View circle = view
				.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_view_circle"));
		circle.setBackgroundDrawable(resources
				.getDrawable(circleIds[orderStatus.getService_id()]));

		View line = view
				.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_view_line"));
		line.setBackgroundColor(resources.getColor(lineColorIds[orderStatus
				.getService_id()]));

		TextView lastTime = (TextView) view
				.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_order_lastTime"));
		// When the record has no last time, the current time is shown instead; the pattern uses a
		// 12-hour hour with no AM/PM marker, so 14:05 on 3 March shows as "03-03  02:05".
		long date = orderStatus.getLast_time() == null ? System
				.currentTimeMillis() : orderStatus.getLast_time();
		lastTime.setText(dateFormat.format(new Date(date)));

		TextView describe = (TextView) view
				.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_order_describe"));
		describe.setText(orderStatus.getDescribe());

		return view;
	}

	private void bindLongClickListener(View item, final OrderStatus orderStatus) {
		item.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				// The message is warnFormat filled with the order number; only the positive button
				// removes the record, while the negative one just dismisses.
				android.app.AlertDialog dialog = new AlertDialog.Builder(activity)
						.setMessage(
								String.format(warnFormat, orderStatus.getOrder_no()))
						.setTitle("提示")
						.setPositiveButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										removeOrderStatus(orderStatus);
										dialog.dismiss();
									}
								}).setNegativeButton("取消",new AlertDialog.OnClickListener() {
									@Override
									public void onClick( DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create();
				dialog.show();

				// Returning true consumes the long press, so the view does not also perform its
				// click.
				return true;
			}
		});
	}

	// 删除此条快递物流记录
	private void removeOrderStatus(OrderStatus orderStatus) {
		// The record is removed by equals from the list shared with the caller; itemCount is
		// refreshed afterwards so getCount and instantiateItem see the new size.
		orderList.remove(orderStatus);
		if (orderList.size() == 0) {
			// When the last record goes, the home fragment hides the order status section.
			homeFragment.setOrderStatusVisibility(View.GONE);
		}
		itemCount = orderList.size();
		//先移除所有子View，再刷新
		mViewGroup.removeAllViews();
		// Child views are removed from the captured container before notifyDataSetChanged, and
		// because getItemPosition returns POSITION_NONE the pager then recreates every page from
		// the shortened list.
		notifyDataSetChanged();
		
		// 删除数据库中该条记录
		LogicBizFactory.init().createOrderStatusDataBiz(activity).deleteOrderStatus(orderStatus, null);
	}

}

/*
 * Shows a list of order statuses in an auto-scrolling pager that advances every ten seconds.
 * onViewCreated takes the list from the "orderStatusListData" argument, captures
 * HomeFragment.instance, builds the adapter once and logs an analytics event with the item count.
 * setDataListAndNotify later swaps in a new list and a new adapter, and asks the home fragment to
 * hide the section when the list is empty. onStart, onStop and onDetach start or stop scrolling
 * only when more than one item is shown.
 */
package com.velroto.superyellowpage.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.superyellowpage.adapter.OrderStatusAdapter;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.banner.AutoScrollViewPager;
import com.velroto.superyellowpage.modelbean.OrderStatus;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusFragment extends Fragment {
	private Activity mActivity;
	private OrderStatusAdapter mOrderStatusAdapter;
	/**
	 * Starts as an empty list so the size checks in the lifecycle methods have a list to read when
	 * no arguments were supplied; it is replaced by the argument list or by setDataListAndNotify.
	 */
	private List<OrderStatus> orderStatus = new ArrayList<OrderStatus>();
	private AutoScrollViewPager mAutoScrollViewPager;
	/**
	 * Taken from the static HomeFragment.instance only when arguments exist; it is passed to every
	 * adapter and used to hide the order status section.
	 */
	private HomeFragment mHOHomeFragment;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		View mView = View.inflate(
				mActivity,
				VelrotoResourceMap
						.getLayoutId(mActivity,
								"velroto_superyellowpage_fragment_order_status"),
				null);
		mAutoScrollViewPager = (AutoScrollViewPager) mView
				.findViewById(VelrotoResourceMap.getViewId(mActivity,
						"velroto_superyellowpage_vp_orderStatus"));
		// 10000L milliseconds gives ten seconds between automatic page changes.
		mAutoScrollViewPager
				.setInterval(10000L);
		return mView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle param = getArguments();
		if (param != null) {
			mHOHomeFragment = HomeFragment.instance;
			orderStatus = param.getParcelableArrayList("orderStatusListData");
		}
		// The adapter is built only once; if onViewCreated runs again, the existing adapter,
		// possibly one set by setDataListAndNotify, is reused with the current list.
		if (mOrderStatusAdapter == null) {
			mOrderStatusAdapter = new OrderStatusAdapter(orderStatus,
					mActivity, OrderStatusFragment.this, mHOHomeFragment);
		} 
		// The count is logged as a string, so a list of 3 items sends number "3" under the log id
		// below.
		if(orderStatus != null && orderStatus.size() > 0){
			UserLog ul = new UserLog();
			ul.setLogid("homepage_realtime_sum");
			ul.setNumber(String.valueOf(orderStatus.size()));
			VelrotoAnalyticsAgent.analyticAction(ul);
		}
		mAutoScrollViewPager.setAdapter(mOrderStatusAdapter);
	}

	public void setDataListAndNotify(List<OrderStatus> listOrderStatus) {
		// Calls made before onViewCreated has created the adapter, or with a null list, are
		// ignored.
		if (listOrderStatus != null && mOrderStatusAdapter != null) {
			if(listOrderStatus != null && listOrderStatus.size() == 0){
				// An empty list hides the whole order status section on the home fragment, but
				// still installs an empty adapter below.
				mHOHomeFragment.setOrderStatusVisibility(View.GONE);
			}
			// A new adapter replaces the old one instead of notifying it. Auto-scroll is stopped
			// here for a list of one or zero items; it is started only in onStart.
			if (listOrderStatus.size() <= 1) {
				mAutoScrollViewPager.stopAutoScroll();
			}
			orderStatus = listOrderStatus;
				mOrderStatusAdapter = new OrderStatusAdapter(orderStatus,
						mActivity, OrderStatusFragment.this, mHOHomeFragment);
				mAutoScrollViewPager.setAdapter(mOrderStatusAdapter);
		} 
	}

	@Override
	public void onStart() {
		// Runs before super.onStart(); a single item is shown without scrolling.
		if (orderStatus.size() > 1) {
			mAutoScrollViewPager.startAutoScroll();
		}
		super.onStart();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Stops scrolling again on detach, in addition to onStop.
		if (orderStatus.size() > 1) {
			mAutoScrollViewPager.stopAutoScroll();
		}
	}

	@Override
	public void onStop() {
		if (orderStatus.size() > 1) {
			mAutoScrollViewPager.stopAutoScroll();
		}
		super.onStop();
	}
	

}

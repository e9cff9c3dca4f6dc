/*
 * Pages a ViewPager through groups of service items, each page inflating a grid layout and binding
 * one group to a ServiceAdapter. Each page's list is looked up in the map by its page position, so
 * keys are expected to run from 0 to size minus 1. setGroups only swaps the map; the pager picks
 * up a new count after notifyDataSetChanged is called on it.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.MyGridView;
import com.velroto.superyellowpage.modelbean.ServiceItem;

import java.util.HashMap;
import java.util.List;

public class ClipperServiceScrollAdapter extends PagerAdapter {

	private Context mContext;
	private HashMap<Integer, List<ServiceItem>> groups = new HashMap<Integer, List<ServiceItem>>();

	public ClipperServiceScrollAdapter(Context context, HashMap<Integer, List<ServiceItem>> groups) {
		this.mContext = context;
		this.groups = groups;
	}

	/**
	 * Replaces the map reference without copying or notifying the pager.
	 */
	public void setGroups(HashMap<Integer, List<ServiceItem>> groups) {
		 this.groups = groups;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(mContext,
				VelrotoResourceMap.getLayoutId(mContext,"velroto_superyellowpage_clipper_service_page"), null);
		MyGridView gvClipperServiceGrid = (MyGridView) view.findViewById(VelrotoResourceMap.getViewId(mContext,"velroto_superyellowpage_gv_clipper_service"));
		// The page position is used as the map key, so page 2 shows groups.get(2); a missing key
		// hands the adapter a null list.
		ServiceAdapter searchServiceAdapter = new ServiceAdapter(mContext, groups.get(position));
		gvClipperServiceGrid.setAdapter(searchServiceAdapter);
		// Tags the page with its position so it can be told apart from the other pages.
		view.setTag(position);
		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages are inflated anew on each instantiation, so removing the view discards it.
		container.removeView((View) object);
	}

}

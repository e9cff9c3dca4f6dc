/*
 * Pages a ViewPager through a caller-supplied list of GridViews, one grid per page; each grid is
 * itself the page key, added on instantiate and removed on destroy.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class ClipperServicePagerAdapter extends PagerAdapter {
	private Context mContext;
	private List<GridView> mGridList = new ArrayList<GridView>();

	public ClipperServicePagerAdapter(Context context, List<GridView> lists) {
		mContext = context;
		// The caller's list replaces the empty default and is kept as is, so changes to it need
		// notifyDataSetChanged.
		mGridList = lists;
	}

	@Override
	public int getCount() {
		Log.i("BOB","size="+mGridList.size());
		return mGridList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(mGridList.get(position));
		return mGridList.get(position);
	}

}

/*
 * Supplies one fragment per HomeTabs value to a ViewPager through the state-saving pager adapter,
 * finding each page's fragment by the tab whose index equals the position. getItem records the
 * first fragment it returns for each position, and getFragment reads those records, so getFragment
 * gives null for a page the pager has not yet requested.
 */
package com.velroto.yellowpage.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.adapter.impl.FMRINActivityOpt;
import com.velroto.yellowpage.HomeTabs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:首页Tab的fragmentAdapter
 */
public class HomeActivityFMAdapter extends FragmentStatePagerAdapter {
    /**
     * Fragments returned by getItem, keyed by page position, read back by getFragment.
     */
    private Map<Integer, Fragment> fragmentMap;
    private List<FMRINActivityOpt> opts;
    private Context mContext;

    public HomeActivityFMAdapter(Context mContext, FragmentManager fm) {
        super(fm);
        this.mContext = mContext;
        fragmentMap = new HashMap<>();
        opts = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return HomeTabs.values().length;
    }

    @Override
    public Fragment getItem(int position) {
        // Matching is on getIdx rather than the enum ordinal, so page order follows each tab's
        // declared index; the first matching tab wins.
        HomeTabs tabs[] = HomeTabs.values();
        Fragment fragment = null;
        for (HomeTabs tab : tabs) {
            if (tab.getIdx() == position) {
                fragment = tab.getClz();
                break;
            }
        }
        // Later calls for the same position leave the stored entry unchanged, even if getClz hands
        // back a different fragment this time.
        if (fragmentMap.get(position) == null) {
            fragmentMap.put(position, fragment);
        }
        Logger.i("clienttest", "getItem  position" + position + "_fragment" + fragment.toString());

        return fragment;
    }

    public Fragment getFragment(int position) {
        if (position > HomeTabs.values().length) {
            return null;
        }
        return fragmentMap.get(position);
    }

    /**
     * POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
     * recreates all pages through getItem.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

/*
 * Feeds the home pager one page per HomeTabs constant. getItem returns the Fragment whose idx
 * equals the requested position and records it per position, and getCachedFragment lets other code
 * fetch it. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged makes the pager
 * call getItem again for its pages.
 */
package com.velroto.yellowpage.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.velroto.android.common.util.Logger;
import com.velroto.yellowpage.HomeTabs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private List<Object> items = new ArrayList<Object>();
    private Context mContext;

    /**
     * Keeps the first Fragment returned for each position and never replaces an entry; since
     * HomeTabs holds fixed instances, the same object would come back anyway.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public int getCount() {
        return HomeTabs.values().length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // For example, position 2 matches SmartSms, whose idx is 2, and yields its
        // SmsContainerFragment.
        for (HomeTabs pageEnum : HomeTabs.values()) {
            //匹配 HomeTabs.idx以及PagerAdapter.position，以获取对应的Fragment
            if (pageEnum.getIdx() == position) {
                fragment = pageEnum.getFragment();
                break;
            }
        }

        if (fragmentCache.get(position) == null) {
            fragmentCache.put(position, fragment);
        }

        Logger.i("clienttest", "getItem  position" + position + "_fragment" + fragment.toString());
        return fragment;
    }


    public Fragment getCachedFragment(int position) {
        // Positions above the tab count return null. A position equal to the count also yields
        // null because nothing is cached there, as does any position getItem has not yet been
        // called for.
        if (position > HomeTabs.values().length) {
            return null;
        }
        return fragmentCache.get(position);
    }


    /**
     * POSITION_NONE 是在每次调用 notifyDataSetChanged() 方法时执行的
     *
     * @param object
     * @return {@link FragmentStatePagerAdapter#POSITION_UNCHANGED}表示不刷新Fragment <br/>
     * {@link FragmentStatePagerAdapter#POSITION_NONE}表示调用 getItem() 获取新的Fragment
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}

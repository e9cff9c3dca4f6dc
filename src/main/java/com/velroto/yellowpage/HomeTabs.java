/*
 * Defines the four home-screen tabs. Each constant pairs a position index, a label string
 * resource, a normal icon drawable, a pressed icon drawable and the Fragment shown for that tab.
 * MainPagerAdapter sizes the pager from values().length and picks each page by matching the pager
 * position against getIdx.
 */
package com.velroto.yellowpage;

import android.app.Fragment;

import com.velroto.supersms.activity.SmsContainerFragment;
import com.velroto.superyellowpage.fragment.HomeFragment;
import com.velroto.superyellowpage.fragment.PersonCenterFragment;
import com.velroto.yellowpage.fragment.ContainerFragment;

public enum HomeTabs {
    /**
     * Each constant builds its Fragment once, when the enum is initialized, so getFragment returns
     * that same instance on every call.
     */
    YellowPage(0, R.string.velroto_yellowpage_homepage_yellowpage_txt, R.drawable.velroto_superyellowpage_home_btn_yellowpage, R.drawable.velroto_superyellowpage_home_btn_yellowpage_press,
            new HomeFragment()),

    ReconigeNum(1, R.string.velroto_yellowpage_homepage_reconigeNum_txt, R.drawable.velroto_superyellowpage_home_btn_numbersearch, R.drawable.velroto_superyellowpage_home_btn_numbersearch_press,
            new ContainerFragment()),

    SmartSms(2, R.string.velroto_yellowpage_homepage_smartSms_txt, R.drawable.velroto_superyellowpage_home_btn_meseage, R.drawable.velroto_superyellowpage_home_btn_meseage_press,
            new SmsContainerFragment()),

    PersonCenter(3, R.string.velroto_yellowpage_homepage_personCenter_txt, R.drawable.velroto_superyellowpage_home_btn_personalcenter, R.drawable.velroto_superyellowpage_home_btn_personalcenter_press,
            new PersonCenterFragment());


    private int tabName;
    private int idx;
    private int resIcon;
    private int pressResIcon;
    private Fragment fragment;

    /**
     * The idx values run 0 to 3 in declaration order. MainPagerAdapter treats idx as the pager
     * position, so a position with no matching idx gets no Fragment.
     */
    private HomeTabs(int idx, int tabName, int resIcon, int pressResIcon, Fragment fragment) {
        this.idx = idx;
        this.tabName = tabName;
        this.resIcon = resIcon;
        this.pressResIcon = pressResIcon;
        this.fragment = fragment;
    }

    public int getTabName() {
        return tabName;
    }

    public int getIdx() {
        return idx;
    }

    public int getResIcon() {
        return resIcon;
    }

    public int getPressResIcon() {
        return pressResIcon;
    }

    @Override
    public String toString() {
        return "HomeTabs{" +
                "idx=" + idx +
                ", tabName=" + tabName +
                ", resIcon=" + resIcon +
                ", pressResIcon=" + pressResIcon +
                ", clz=" + fragment +
                '}';
    }

    public Fragment getFragment() {
        return fragment;
    }
}

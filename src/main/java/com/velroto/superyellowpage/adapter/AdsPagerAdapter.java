/*
 * Feeds a ViewPager with banner images for a list of promotions, one ImageView per page, each
 * loading its promotion's image and, on tap, logging an analytics event and opening the promotion
 * through the yellow-page API. All image views are built once in the constructor, so the page
 * count is fixed by the list's size at construction; with two or more promotions two extra pages
 * are added and page positions are mapped back onto promotions by modulo. Pages reuse these
 * prebuilt views, and destroyItem only detaches them from the pager.
 */
package com.velroto.superyellowpage.adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.Promotion;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdsPagerAdapter extends PagerAdapter {
    private static final String TAG = AdsPagerAdapter.class.getSimpleName();
    private List<ImageView> mViewList;
    private DisplayImageOptions options;
    private Activity mContext;
    private List<Promotion> promotions;

    public AdsPagerAdapter(Activity context, List<Promotion> promotions){
        mContext =context;
        this.promotions = promotions;
        // Sized from the promotion count only as a capacity hint; initBanners may add two more
        // views.
        mViewList = new ArrayList<ImageView>(promotions.size());
        // No loading placeholder is set, so the background colour set in instantiateItem shows
        // until the image arrives.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        initBanners(context,  promotions.size());
    }

    /**
     * Fills mViewList with one full-size ImageView per page; size must be the promotion count, and
     * empty input yields no pages.
     */
    private void initBanners(Context context, int size)
    {
        // 广告条目的总长度，不少于2条时需要加上2
        int adsLength = size >= 2 ? size +2: size;
        for (int i = 0; i < adsLength; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 设置为充满效果

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // A freshly created ImageView has no layout params yet, so this branch supplies a
            // match-parent set before both dimensions are forced below.
            if (params == null) {
                params = new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.MATCH_PARENT);
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            imageView.setLayoutParams(params);

            mViewList.add(imageView);
        }
    }

    @Override
    public int getCount() {
        // The count comes from the view list, not the promotions, so it includes the two extra
        // pages.
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo maps the extra pages back onto real promotions: with 3 promotions there are 5
        // pages, and position 3 shows promotion 0 while position 4 shows promotion 1.
        final Promotion promotion = promotions.get(position%promotions.size());
        final ImageView imageView = mViewList.get(position);
        ImageLoader.getInstance().displayImage(promotion.getImage(), imageView, options);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLog userLog = new UserLog();
                userLog.setLogid("yb-1");
                userLog.setUrl(promotion.getLink());
                // The cid is the first run of digits in the link, e.g. "shop/123?p=7" gives "123";
                // a link without digits leaves the cid unset.
                Pattern p = Pattern.compile("\\d+");
                Matcher m = p.matcher(promotion.getLink());
                if (m.find()) {
                    userLog.setCid(m.group(0));
                }
                VelrotoAnalyticsAgent.analyticAction(userLog);
                // Logging happens before navigation, so the event is recorded even if opening the
                // promotion fails.
                VelrotoApiFactory.createYellowPageApi(mContext)
                        .startActivityByPromotion(mContext, promotion);
            }
        });
        imageView.setBackgroundColor(Color.parseColor("#f15733"));
        ((ViewPager) container).addView(imageView);
        return imageView;
    }
}

/*
 * Grid adapter for nearby entries that pads the grid to full rows of four and lets entries be
 * reordered. getCount rounds the entry count up to a multiple of four, and getView serves a
 * freshly inflated filler cell for each padded slot past the data. swapItems exchanges two entries
 * in the shared list and refreshes the grid. It then runs this adapter as a Runnable on a short
 * thread pool, which saves the new order to shared preferences under "itemIndex".
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.holder.NearbyMoreHolder;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.NearBy;

import java.util.List;

/**
 * 附近 自定义Adapter
 */
public class NearByAdapter extends XBaseAdapter<NearBy> implements Runnable {
    private List<NearBy> nearByList;
    private Context context;

    public NearByAdapter(Context context, List<NearBy> data) {
        super(context, data);
        nearByList = data;
        this.context = context;
    }

    @Override
    public BaseHolder<NearBy> getHolder(Context context) {
        return new NearbyMoreHolder(context);
    }

    @Override
    public int getCount() {
        // Example: 6 entries give (6/4+1)*4 = 8 cells. Exact multiples such as 8, and a null list,
        // use the base count.
        if (nearByList == null || nearByList.size() % 4 == 0) {
            return super.getCount();
        } else {
            return (nearByList.size() / 4 + 1) * 4;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Positions at or past the data size can only arise from padding. They get a new filler
        // view, and convertView is not reused.
        if (nearByList == null || nearByList.size() % 4 == 0 || position <= nearByList.size() - 1) {
            return super.getView(position, convertView, parent);
        } else {
            return View.inflate(context, VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_home_header_grid_nearby"), null);
        }
    }

    /**
     * 移动item
     */
    public void swapItems(int startPosition, int endPosition) {
        Logger.i("client", "startPosition:" + startPosition);
        Logger.i("client", "endPosition:" + endPosition);
        // Ordering the two positions doesn't change a swap's outcome. Both positions must fall
        // inside the list.
        if (startPosition > endPosition) {
            int temp = startPosition;
            startPosition = endPosition;
            endPosition = temp;
        }
        Object startObject = getItem(startPosition);
        Object endObject = getItem(endPosition);
        nearByList.set(endPosition, (NearBy) startObject);
        nearByList.set(startPosition, (NearBy) endObject);
        NearByAdapter.this.notifyDataSetChanged();

        // Persisting runs off the UI thread, after notifyDataSetChanged has already been issued.
        ThreadManager.getInstance().getShortPool().execute(this);
    }

    @Override
    public void run() {
        StringBuffer itemIndex = new StringBuffer();
        for (int i = 0; i < nearByList.size(); i++) {
            NearBy shopItem = nearByList.get(i);
            // Each entry is written as its index, a literal backslash-dot and its title, for
            // example 0\.Food. Entries are tab-separated with no trailing tab.
            itemIndex.append(i + "\\." + shopItem.getTitle());
            if (i != nearByList.size() - 1) {
                itemIndex.append("\t");
            }
        }
        LogicBizFactory.init().createSharedPreferencesUtility(context).putString("itemIndex", itemIndex.toString());
    }
}

/*
 * Feeds a list of NearBy entries to a grid through XBaseAdapter and NearByMoreHolder, padding the
 * cell count up to a multiple of four with placeholder cells. exchange swaps two entries in the
 * list and refreshes the grid. It then queues this adapter as a Runnable on the short thread pool,
 * and run writes the current order as one string into shared preferences under "itemIndex".
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.adapter.holder.NearByMoreHolder;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.NearBy;

import java.util.List;

public class NearByMoreAdapter extends XBaseAdapter<NearBy> implements Runnable {
    private Context context;
    /**
     * Held here for padding and swapping; run also reads it on a pool thread.
     */
    private List<NearBy> mNearBy;

    public NearByMoreAdapter(Context context, List<NearBy> list) {
        super(context, list);
        this.context = context;
        this.mNearBy = list;
    }

    @Override
    public BaseHolder<NearBy> getHolder(Context context) {
        return new NearByMoreHolder(context);
    }

    @Override
    public int getCount() {
        // With 6 items, 6 / 4 = 1 and (1 + 1) * 4 = 8 cells; with 8 items the base count is used
        // unchanged.
        if(mNearBy != null && mNearBy.size() % 4 != 0){
            return (mNearBy.size() / 4 + 1) * 4;
        }else{
            return super.getCount();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Positions past the last real entry are padding cells; each gets a freshly inflated view
        // and convertView is ignored.
        if(mNearBy != null && mNearBy.size() % 4 != 0 && position > mNearBy.size() - 1){
            convertView = View.inflate(context, VelrotoResourceMap.getLayoutId(context,"velroto_superyellowpage_home_header_grid_nearby"), null);
            return convertView;
        }else{
            return super.getView(position, convertView, parent);
        }
    }

    public void exchange(int startPosition, int endPosition) {

        Logger.i("client", "startPosition:" + startPosition);
        Logger.i("client", "endPosition:" + endPosition);

        // Ordering the two positions makes the swap the same whichever way the drag ran.
        if(startPosition > endPosition){
            int temp = startPosition;
            startPosition = endPosition;
            endPosition = temp;
        }

        // Both values are read before either set, so the first write cannot overwrite the second
        // value.
        Object startObject = getItem(endPosition);
        Object endObject = getItem(startPosition);
        mNearBy.set(startPosition, (NearBy) startObject);
        mNearBy.set(endPosition, (NearBy)endObject);

        notifyDataSetChanged();
        // Persisting runs off the calling thread, after the grid has been told to refresh.
        ThreadManager.getInstance().getShortPool().execute(this);
    }

    @Override
    public void run() {

        StringBuffer buffer = new StringBuffer();
        for(int x = 0; x < mNearBy.size(); x++){
            NearBy obj = mNearBy.get(x);
            // The Java literal "\\." is a backslash then a dot, so titles A and B give "0\.A", a
            // tab, then "1\.B".
            buffer.append(x + "\\."+ obj.getTitle());
            if(x != mNearBy.size() - 1){
                buffer.append("\t");
            }
        }
        LogicBizFactory.init().createSharedPreferencesUtility(context).putString("itemIndex", buffer.toString());
    }
}

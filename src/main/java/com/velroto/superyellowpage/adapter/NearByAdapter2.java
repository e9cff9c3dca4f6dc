package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.holder.NearbyHeaderHolder;
import com.velroto.superyellowpage.modelbean.NearBy;

import java.util.List;

/**
 * 首页附近: the nearby tiles shown on the home page.
 */
public class NearByAdapter2 extends XBaseAdapter<NearBy> {

    public NearByAdapter2(Context context, List<NearBy> data) {
        super(context, data);
    }

    @Override
    public BaseHolder<NearBy> getHolder(Context context) {
        return new NearbyHeaderHolder(context);
    }
}

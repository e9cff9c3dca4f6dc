/*
 * Adapts a list of SmsMenu items through XBaseAdapter, supplying a ServiceHolder for each row from
 * getHolder; the holder is built with the constructor's context, not the one passed to getHolder.
 */
package com.velroto.yellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.yellowpage.holder.ServiceHolder;

import java.util.List;

public class SmsServiceAdapter extends XBaseAdapter<SmsMenu> {
    private Context ctx = null;

    public SmsServiceAdapter(Context context, List<SmsMenu> list) {
        super(context, list);
        this.ctx = context;
    }

    @Override
    public BaseHolder<SmsMenu> getHolder(Context context) {
        return new ServiceHolder(ctx);
    }
}

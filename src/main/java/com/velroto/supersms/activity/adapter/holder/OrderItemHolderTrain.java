/*
 * Displays one String as a single text line. initView inflates the item layout and keeps its
 * TextView, and renderView sets text through that field, so it relies on initView having run.
 */
package com.velroto.supersms.activity.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class OrderItemHolderTrain extends BaseHolder<String> {
    private TextView itemText;

    public OrderItemHolderTrain(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "sms_order_item_holder_train"), null);
        itemText = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "sms_order_item_text"));
        return view;
    }

    @Override
    public void renderView(int position, String data) {
        if(data != null) {
            itemText.setText(data);
            // The text and position are joined without a separator, so text "A" at position 3 logs
            // "****A3".
            Logger.w("order","****"+data+position);
        }
    }
}

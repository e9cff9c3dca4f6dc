/*
 * Shows a single line of text in a train-order list row. initView inflates the row and keeps its
 * text view, and renderView casts the item to String and passes it to bindText.
 */
package com.velroto.supersms.activity.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class TrainTextHolder extends BaseHolder {
    private TextView textView;

    @Override
    public void renderView(final int position, final Object object) {
        // Items of any other type throw ClassCastException here.
        String text = (String)object;
        bindText(position, text);
    }

    public TrainTextHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "sms_order_item_holder_train"), null);
        textView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"sms_order_item_text"));
        return view;
    }

    /**
     * A null text leaves the previous text in place. Otherwise the text is set, and it is logged
     * together with the position.
     */
    public void bindText(final int position, final String text) {
        if(text!= null){
            textView.setText(text);
            Logger.w("order", "****"+text+position);
        }
    }
}

/*
 * Renders one search-suggestion row: initView inflates the suggestion layout and caches its single
 * TextView, and renderView casts the data to String for bindText.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class SuggestionHolder extends BaseHolder {
    private TextView titleView;

    @Override
    public void renderView(int position, Object data) {
        bindText(position, (String) data);
    }

    public SuggestionHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_list_suggestion_item"), null);
        titleView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_category_name"));
        return view;
    }

    /**
     * A null text is written as empty, so the row never keeps text from an earlier bind.
     */
    public void bindText(int position, String text) {
        if (text != null)
            titleView.setText(text);
        else
            titleView.setText("");
    }
}

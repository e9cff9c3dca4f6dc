/*
 * Binds one SmsMenu to a grid cell: initView inflates the layout named sms_xls_grid_item, looked
 * up by name through VelrotoResourceMap, and keeps its tv_name TextView in a field, which
 * renderView then fills with the menu title, so initView must have run on this holder first.
 */
package com.velroto.supersms.activity.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class SignallingHolder extends BaseHolder<SmsMenu> {

    private static final String TAG = SignallingHolder.class.getSimpleName();
    private TextView tv_category_name;

    public SignallingHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View convertView = LayoutInflater.from(context).inflate(
                VelrotoResourceMap.getLayoutId(context, "sms_xls_grid_item"), null);
        tv_category_name = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,
                "tv_name"));
        return convertView;
    }

    @Override
    public void renderView(int position, SmsMenu item) {
        // A null item leaves whatever text the reused view already shows.
        if (item != null) {
            tv_category_name.setText(item.getTitle());
        }
    }

}

/*
 * Renders one row of the city selection list. initView inflates the row and keeps its name
 * TextView, and renderView casts the entry to City and passes it to bindCity.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.City;

public class CityHolder extends BaseHolder {

    private TextView cityNameView;

    public CityHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View itemView = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_select_city_item"), null);
        cityNameView = (TextView) itemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_cityName"));
        return itemView;
    }

    @Override
    public void renderView(int position, Object entryObj) {
        // The entry must be a City or the cast throws; null still reaches bindCity.
        City entry = (City) entryObj;
        bindCity(position, entry);
    }

    /**
     * The name is shown as returned, and a null city clears the text so a reused row keeps no
     * earlier name.
     */
    public void bindCity(int position, City city) {
        if (city != null) {
            cityNameView.setText(city.getName());
        }else{

            cityNameView.setText("");
        }

    }
}

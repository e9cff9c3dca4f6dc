/*
 * Binds one row of a fixed personal-center list: a title string and an icon picked by row position
 * from six drawables resolved by name in the constructor. initView inflates the row and caches its
 * text, icon and arrow views. renderView then fills them for each position and hides the trailing
 * arrow on row 4 only.
 */
package com.velroto.superyellowpage.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class PersonalHolder extends BaseHolder<String> {


    private TextView tv_item;
    private ImageView iv_item;
    private ImageView rightArrow;
    /**
     * Six drawable ids indexed by list position. renderView reads iconRes[position], so a position
     * outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    private int[] iconRes;
    public PersonalHolder(Context context) {
        super(context);
        iconRes=new int[6];
        context.getResources();

        // Ids are looked up by resource name through VelrotoResourceMap, and their order in this
        // array fixes which icon each row shows.
        iconRes[0]=VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_personal_center_icon_my_collection");
        iconRes[1]=VelrotoResourceMap.getDrawableId(context,"velroto_yellowpage_personal_center_icon_browsing_history");
        iconRes[2]=VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_personal_center_icon_my_order");
        iconRes[3]=VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_personal_center_icon_my_intercept");
        iconRes[4]=VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_person_center_icon_quit");
        iconRes[5]=VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_person_center_icon_trash");

    }

    @Override
    protected View initView(Context context) {
        View view= LayoutInflater.from(context)
                .inflate(VelrotoResourceMap.getLayoutId(context,"velroto_superyellowpage_list_personal_item"),null);
        tv_item = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_dial_num"));
        iv_item = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_indicator_0"));
        rightArrow = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_right_arrow"));
        return view;
    }

    @Override
    public void renderView(int position, String title) {

        tv_item.setText(title);
        iv_item.setImageResource(iconRes[position]);

        // Position 4 drops the arrow. Every other position restores it when it is not visible,
        // since the same holder may later render a different position and would otherwise keep it
        // gone.
        if(position==4){
            rightArrow.setVisibility(View.GONE);
        }else if(rightArrow!=null&&rightArrow.getVisibility()!=View.VISIBLE){
            rightArrow.setVisibility(View.VISIBLE);
        }


    }
}

/*
 * Renders one row of the personal-center list: a text label, a left icon picked by row position
 * from six fixed drawables, and a right arrow. renderView casts the item to String and passes it,
 * with the position, to bindLabel.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class PersonalCenterHolder extends BaseHolder{
    
	private TextView label;
	
	private ImageView indicatorIcon;
	
	private ImageView arrowIcon;
	
	/**
	 * Indexed by list position, so the list may have at most six rows; position 6 or above throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] iconIds = new int[6];
	
	public PersonalCenterHolder(Context ctx) {
		super(ctx);
		ctx.getResources();
		// The order of these assignments decides which icon each row gets, with index 0 going to
		// the first row.
		iconIds[0] = VelrotoResourceMap.getDrawableId(ctx, "velroto_superyellowpage_personal_center_icon_my_collection");
		iconIds[1] = VelrotoResourceMap.getDrawableId(ctx, "velroto_yellowpage_personal_center_icon_browsing_history");
		iconIds[2] = VelrotoResourceMap.getDrawableId(ctx, "velroto_superyellowpage_personal_center_icon_my_order");
		iconIds[3] = VelrotoResourceMap.getDrawableId(ctx, "velroto_superyellowpage_personal_center_icon_my_intercept");
		iconIds[4] = VelrotoResourceMap.getDrawableId(ctx, "velroto_superyellowpage_person_center_icon_quit");
		iconIds[5] = VelrotoResourceMap.getDrawableId(ctx, "velroto_superyellowpage_person_center_icon_trash");
		
	}

    @Override
    public void renderView(int position, Object obj) {
    	String labelObj = (String)obj;
    	bindLabel(position, labelObj);
    }
	
    @Override
	protected View initView(Context ctx) {
	    View convertView = LayoutInflater.from(ctx).inflate(VelrotoResourceMap.getLayoutId(ctx, "velroto_superyellowpage_list_personal_item"), null);
	    label = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_tv_dial_num"));
	    indicatorIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_indicator_0"));
	    arrowIcon = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_right_arrow"));
	    return convertView;
	}
	
	public void bindLabel(int position, String labelItem) {
		label.setText(labelItem);
	    indicatorIcon.setImageResource(iconIds[position]);
	    // Row 4 alone hides the arrow; every other row makes it visible again, because a recycled
	    // view may still carry the hidden state left by row 4.
	    if (position == 4) {
	        arrowIcon.setVisibility(View.GONE);
	    } else if (arrowIcon != null && arrowIcon.getVisibility() != View.VISIBLE) {
	    	arrowIcon.setVisibility(View.VISIBLE);
	    }
	}
}

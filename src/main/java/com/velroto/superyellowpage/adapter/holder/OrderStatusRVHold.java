/*
 * Holds a RecyclerView item with two LinearLayout containers, sizing the item to full screen width
 * and a fixed height before finding them by resource name.
 */
package com.velroto.superyellowpage.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class OrderStatusRVHold extends RecyclerView.ViewHolder {

	public LinearLayout leftOneContainer = null;
	public LinearLayout rightOneContainer = null;

	public OrderStatusRVHold(Context context, View itemView) {
		this(itemView);
		// The context is cast to Activity to read the display metrics.
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		float height = context
				.getResources()
				.getDimension(
						VelrotoResourceMap
								.getDimenId(
										context,
										"velroto_superyellowpage_space_130dp"));

		// getDimension returns the 130dp resource already in pixels; the int cast drops any
		// fraction.
		itemView.setLayoutParams(new ViewGroup.LayoutParams(metrics.widthPixels, (int) height));

		leftOneContainer = (LinearLayout) itemView.findViewById(VelrotoResourceMap.getViewId(
				context, "velroto_superyellowpage_viewContainer1"));
		rightOneContainer = (LinearLayout) itemView.findViewById(VelrotoResourceMap.getViewId(
				context, "velroto_superyellowpage_viewContainer2"));

	}

	private OrderStatusRVHold(View itemView) {
		super(itemView);
	}

}

/*
 * ListView whose height grows to fit all its rows rather than being limited by its parent's height
 * spec.
 */
package com.velroto.yellowpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

	public MyListView(Context context) {
		super(context);
	 }

	public MyListView(Context context, AttributeSet attrs, int defStyle) { 
		super(context, attrs, defStyle); 
	}

	public MyListView(Context context, AttributeSet attrs) { 
		super(context, attrs); 
	}

	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
	 //重新计算高度，参见api。  
	 int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
	 super.onMeasure(widthMeasureSpec, expandSpec); 
	} 
}

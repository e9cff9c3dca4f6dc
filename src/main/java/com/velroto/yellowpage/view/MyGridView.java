package com.velroto.yellowpage.view;

import android.content.Context;
import android.util.AttributeSet;

// 显示全部条目, so the grid does not scroll inside a scrolling parent
public class MyGridView extends com.velroto.superyellowpage.lib.view.MyGridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

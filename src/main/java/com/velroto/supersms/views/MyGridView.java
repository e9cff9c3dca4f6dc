package com.velroto.supersms.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A GridView that takes the full height of its rows, so it shows all cells inside a scrolling
 * parent.
 */
public class MyGridView extends com.velroto.superyellowpage.lib.view.MyGridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

package com.velroto.superyellowpage.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 角标view: a small badge that shows a short label in a corner of a grid item.
 */
public class CornerView extends TextView {

    public CornerView(Context context) {
        super(context);
    }

    public CornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCornerTitle(String title) {
        setText(title);
    }
}

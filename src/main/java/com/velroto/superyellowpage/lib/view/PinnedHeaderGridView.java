package com.velroto.superyellowpage.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid whose section headers (from SimplePinnedHeaderGridAdapter) take whole rows.
 */
public class PinnedHeaderGridView extends GridView {

    public PinnedHeaderGridView(Context context) {
        super(context);
    }

    public PinnedHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
